/*
 * View contract for Rtk firmware updates. It extends BaseDownloadView and receives version info, a
 * DfuProgressInfo for progress from the imported SDK model, and start, pause, finish and failure
 * events.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdpresenter.base.BaseDownloadView;
import com.rd.rdutils.firmware.FirmwareInfoBean;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

public interface RtkOtaView extends BaseDownloadView {

    void showDfuVersion(FirmwareInfoBean normalFirmwareInfo,FirmwareInfoBean watchFirmwareInfo);

    void showDfuPrepare();

    void showDfuProgress(DfuProgressInfo info);

    void onDfuStarted();
    void onDfuFinished();

    void onDfuPaused();

    void onDfuFailed();

}
