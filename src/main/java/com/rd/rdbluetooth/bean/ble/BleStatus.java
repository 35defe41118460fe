/*
 * Tracks a single connection state code for a device, starting at the unbound value -2, and
 * answers whether the link has reached the usable stage.
 */
package com.rd.rdbluetooth.bean.ble;

import androidx.annotation.NonNull;

public class BleStatus {
    private int state = -2;//蓝牙状态-1：断开；0：连接中；1：已连接；2：已连接+服务发现；3：已发绑定，认证通过；-2: 未绑定
    public static final int state_disconnect = -1;//-1：断开
    public static final int state_connecting = 0;//0：连接中
    public static final int state_connected = 1;
    public static final int state_ServicesDiscovered = 2;
    public static final int state_authenticated = 3;
    public static final int state_Unbind = -2;

    /**
     * Services-discovered (2) already counts as authenticated, along with 3; every other code,
     * including unbound and disconnected, gives false.
     */
    public boolean isAuthenticated() {
        final int state = getState();
        return state == BleStatus.state_ServicesDiscovered || state == BleStatus.state_authenticated;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @NonNull
    @Override
    public String toString() {
        return "BleStatus{" +
                "state=" + state +
                '}';
    }
}
