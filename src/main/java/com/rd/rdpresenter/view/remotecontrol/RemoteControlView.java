/*
 * Callback contract for remote-control screens, extended by FanControlView. It covers device load,
 * key and key-event results, model lists, file-send progress, and device rename or delete notices.
 * Getters supply the device name and the Ir device id. Unlike AirConditionerControlView, it also
 * receives a KeyBean through onKeyBeanLoaded.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdhttp.bean.http.remotecontrol.KeyBean;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdpresenter.base.BaseDownloadView;

import java.util.List;

public interface RemoteControlView extends BaseDownloadView {

    void onDeviceLoaded();

    void onKeyEventSent(KeyEventRes keyEventRes);

    void onKeyBeanLoaded(KeyBean keyBean);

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
