/*
 * Public singleton facade over the package-private BasGattClient. It obtains that client on first
 * use, which registers the client's callback, and forwards only listener set and clear calls.
 */
package com.mediatek.leprofiles.bas;

public class BasGattClientProxy {
    public static BasGattClientProxy instance = null;
    public BasGattClient client = null;

    public BasGattClientProxy() {
        client = BasGattClient.getInstance();
    }

    public static BasGattClientProxy getInstance() {
        if (instance == null) {
            instance = new BasGattClientProxy();
        }
        return instance;
    }
    public void setBatteryChangeListener(BatteryChangeListener listener) {
        if (client != null) {
            client.setListener(listener);
        }
    }

    public void clearBatteryChangeListener() {
        if (client != null) {
            client.clearListener();
        }
    }
}
