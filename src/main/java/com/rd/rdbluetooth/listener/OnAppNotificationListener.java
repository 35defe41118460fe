/*
 * Callback interface with one no-argument method, onNotification, for implementers.
 */
package com.rd.rdbluetooth.listener;

//通知监听
public interface OnAppNotificationListener {
    void onNotification();
}
