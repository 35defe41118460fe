/*
 * Callbacks for a remote-control screen, covering device loading, key and key-event results, model
 * lists, file-send progress, and renaming or deleting a device. Two getters supply the device name
 * and the Ir device id. It repeats RemoteControlView's methods except onKeyBeanLoaded but extends
 * BaseDownloadView directly, so it is not a RemoteControlView subtype.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdpresenter.base.BaseDownloadView;

import java.util.List;

public interface AirConditionerControlView extends BaseDownloadView {

    void onDeviceLoaded();

    void onKeyEventSent(KeyEventRes keyEventRes);

    void onCommandSent(String keyId);

    void showModelList(List<ModelRes> modelResList);

    String getDeviceName();

    void onSendFileFail();

    void onSendFileProgress(int max, int progress);

    void onSendFileSuccess();

    void onKeySent(KeyRes keyRes, String modelId);

    void onKeyEventResult(KeyEventRes keyEventRes);

    String getIrDeviceId();

    void onDeviceDeleted();

    void onDeviceNameChanged(String deviceName);
}
