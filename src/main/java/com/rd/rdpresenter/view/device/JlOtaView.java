/*
 * View contract for Jl firmware updates. It extends BaseDownloadView with calls for version
 * display, preparation, progress, status, retry, pause, failure and completion.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdpresenter.base.BaseDownloadView;
import com.rd.rdutils.firmware.FirmwareInfoBean;

public interface JlOtaView extends BaseDownloadView {

    void showOtaVersion(FirmwareInfoBean normalFirmwareInfo,FirmwareInfoBean watchFirmwareInfo);

    void showOtaPrepare();

    void showOtaProgress(int code,int total);

    void showOtaStatus(int code,int total,int status);

    void onOtaRetry();

    void onOtaFailed();

    void onUpdateComplete();

    void onOtaPaused();

    void onStartOTA();

}
