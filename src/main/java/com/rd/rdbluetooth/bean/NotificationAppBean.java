/*
 * Wraps a single byte array, which each instance creates fresh as a four-byte default.
 */
package com.rd.rdbluetooth.bean;

public class NotificationAppBean {
    private byte[] notificationApp = {(byte) 0x80, 0x00, (byte) 0xff, (byte) 0xff};

    /**
     * Returns the array itself, so writes into it change this bean.
     */
    public byte[] getNotificationApp() {
        return notificationApp;
    }

    public void setNotificationApp(byte[] notificationApp) {
        this.notificationApp = notificationApp;
    }
}
