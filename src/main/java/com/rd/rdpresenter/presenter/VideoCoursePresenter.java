/*
 * Presenter for the video course screen that encodes the current device's feature support as a
 * string of 0/1 flags.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.VideoCourseView;

public class VideoCoursePresenter extends BasePresenter<VideoCourseView, VideoCoursePresenter> {

    public VideoCoursePresenter(VideoCourseView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns "" when there is no device event or platform. Otherwise it returns one character per
     * feature in a fixed order of 14 flags, so the position carries the meaning and reordering
     * these lines changes the code for every later feature.
     */
    public String getDeviceSupportCode() {
        ChangesDeviceEvent event = view.getChangesDeviceEvent3();
        if (event == null) {
            return "";
        }
        DevicePlatform platform = event.getDevicePlatform();
        if (platform == null) {
            return "";
        }
        // For example, a platform that supports only music and GPS gives "00100000001000": music
        // is the third character and GPS is the eleventh.
        StringBuffer buffer = new StringBuffer();
        //按固定顺序把每项功能是否支持拼成 0/1 字符串

        //AI表盘
        buffer.append(platform.isAiWatchDial() ? "1" : "0");
        //ChatGPT
        buffer.append(platform.isChatGPT() ? "1" : "0");
        buffer.append(platform.isMusic() ? "1" : "0");
        //电话
        buffer.append(platform.isBluetoothCall() ? "1" : "0");
        buffer.append(platform.isEbook() ? "1" : "0");
        buffer.append(platform.isPhoto() ? "1" : "0");
        //导航
        buffer.append(platform.isNavi() ? "1" : "0");
        buffer.append(platform.isSupportWePayCert() ? "1" : "0");
        buffer.append(platform.isAliAgent() ? "1" : "0");
        buffer.append(platform.isSupportRemoteCotrol() ? "1" : "0");
        buffer.append(platform.isSupportGPS() ? "1" : "0");
        //Apn
        buffer.append(platform.isApnSettings() ? "1" : "0");
        //离线语音
        buffer.append(platform.isSupportOfflineSpeech() ? "1" : "0");
        buffer.append(platform.isSupportWhatApp() ? "1" : "0");
        return buffer.toString();
    }
}
