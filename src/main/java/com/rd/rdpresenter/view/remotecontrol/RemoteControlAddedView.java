/*
 * Receives loaded IrData and the RemoteControlDeviceBean list to show. A file send is tracked
 * through progress given as a max and a current value, ending in success or failure.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdhttp.bean.http.remotecontrol.IrData;
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface RemoteControlAddedView extends BaseView {

    void onIrDataLoaded(IrData irData);

    void showDeviceList(List<RemoteControlDeviceBean> remoteControlDeviceBeans);

    void onSendFileFail();

    void onSendFileProgress(int max, int progress);

    void onSendFileSuccess();
}
