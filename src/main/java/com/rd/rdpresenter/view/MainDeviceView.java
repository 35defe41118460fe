/*
 * View contract for the device page. The presenter asks isDeviceConnected and pushes connection,
 * name, status, dial-list and firmware-update events to the screen.
 */
package com.rd.rdpresenter.view;

import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.base.BaseView;
import com.rd.rdutils.firmware.FirmwareInfoBean;

import java.util.ArrayList;

public interface MainDeviceView extends BaseView {

    boolean isDeviceConnected();

    //用于刷新设备列表
    void refreshDeviceList();

    //固件更新提示
    void showFirmwareUpdateDialog(int otaType, String path, FirmwareInfoBean normalFirmwareInfo, FirmwareInfoBean watchFirmwareInfo);

    void onConnectSuccess();

    void showDialList(ArrayList<DialData> dialDatas);

    void showDeviceName(String deviceNumber);

    void showDeviceStatus(String address);

    /**
     * 显示固件升级进度
     */
    void showFirmwareUpdateProgress(int otaType, String path, FirmwareInfoBean normalFirmwareInfo, FirmwareInfoBean watchFirmwareInfo, int progress);

    /**
     * Takes the same four firmware arguments as showFirmwareUpdateDialog and
     * showFirmwareUpdateProgress, so a presenter can pass one set of values through the tip,
     * dialog and progress calls.
     */
    void showFirmwareUpgradeTip(int otaType, String path, FirmwareInfoBean normalFirmwareInfo, FirmwareInfoBean watchFirmwareInfo);

    void hideLoading();

}
