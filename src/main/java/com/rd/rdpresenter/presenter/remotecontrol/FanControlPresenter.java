package com.rd.rdpresenter.presenter.remotecontrol;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.http.remotecontrol.RcDetail;
import com.rd.rdpresenter.view.remotecontrol.FanControlView;

import java.util.List;

public class FanControlPresenter  extends RemoteControlPresenter{

    public FanControlPresenter(FanControlView view) {
        super(view);
    }

    /**
     * Empty override, so the parent's onDestroy is not called from here.
     */
    @Override
    public void onDestroy() {

    }

    // The fan screen's names for the remote-control steps its siblings run.

    public void loadModelList(String type, String deviceId, String brandId) {
        fetchModelList(type, deviceId, brandId);
    }

    public boolean isIrSupported() {
        return hasIrEmitter();
    }

    public boolean isBuiltInIr(String modelId) {
        return isKfidInList(modelId);
    }

    public boolean isIrAdded(List<RcDetail> rcDetails, String deviceId, String brandId, String modelId) {
        return hasMatchingDetail(rcDetails, deviceId, brandId, modelId);
    }

    public void loadKeyList(String kfId, String keyPath, String brandId, String deviceId) {
        fetchKeyList(kfId, keyPath, brandId, deviceId);
    }

    public boolean isShowPrompt() {
        return canStartRemoteControl();
    }

    public void sendIrFile(String kfId, String brandId, String deviceId) {
        startDownload3(kfId, brandId, deviceId);
    }

    public void checkSendResult(ChangesDeviceEvent event) {
        onDeviceChanged(event);
    }

    /** Phone IR: the key's code comes back through onKeyEventSent and is sent by the phone. */
    public void getIrKeyEvent(String keyId, String kfId) {
        fetchKeyEvent(keyId, kfId);
    }

    /** Watch IR: the key's code comes back through onKeyEventResult and goes to saveIrData. */
    public void getKeyEvent(String keyId, String kfId) {
        fetchDeviceKeyEvent(keyId, kfId);
    }

    public void saveIrData(String irData) {
        sendWatchData(irData);
    }
}
