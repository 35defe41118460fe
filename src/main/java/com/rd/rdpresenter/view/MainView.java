/*
 * View contract for the main screen. The presenter can ask isConnecting and push version info,
 * firmware info and Met settings to it.
 */
package com.rd.rdpresenter.view;

import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.other.MetSettingData;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface MainView extends BaseView {

    void showLoading2();
    void showVersionInfo(String mac,String audioKey);

    void showFirmwareInfo(JLFirmwareRes jlFirmwareRes);

    boolean isConnecting();

    void showMetSettings(List<MetSettingData> metSettingData);

}
