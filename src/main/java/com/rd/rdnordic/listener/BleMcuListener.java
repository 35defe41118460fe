/*
 * Callback for connection status, notification-bar state and each received NordicBean.
 */
package com.rd.rdnordic.listener;

import com.rd.rdnordic.bean.agreement.NordicBean;

/**
 * 设备 返回数据回调
 */
public interface BleMcuListener {

    void onConnectChange(int status);

    void notifyDeviceEnableNotification(int state);

    void onReceive(NordicBean bean);
}
