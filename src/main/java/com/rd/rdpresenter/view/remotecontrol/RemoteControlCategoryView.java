/*
 * Receives the DeviceRes list for a category, to be shown as that category's devices.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdhttp.bean.http.remotecontrol.DeviceRes;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface RemoteControlCategoryView extends BaseView {

    void showCategoryDevices(List<DeviceRes> deviceResList);
}
