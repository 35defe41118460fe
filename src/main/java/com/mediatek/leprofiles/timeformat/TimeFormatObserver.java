/*
 * Keeps the server's cached time format in step with the TIME_12_24 setting and pushes changes to
 * the client. On each callback it rereads the setting and stores only a value that differs from
 * the cache. The new value is written into the characteristic and notified only when notifications
 * are on, a client is connected and the service has been built.
 */
package com.mediatek.leprofiles.timeformat;

import android.bluetooth.BluetoothGattCharacteristic;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Sync Settings.System with local cache and notify the connected client
 */
class TimeFormatObserver extends ContentObserver {
    public final TimeFormatGattServer server;

    public TimeFormatObserver(TimeFormatGattServer server, Handler handler) {
        super(handler);
        this.server = server;
    }

    @Override
    public void onChange(boolean selfChange) {
        int format = TimeFormatGattServer.readSystemTimeFormatOf(server);

        // An unchanged value sends nothing; selfChange is never consulted.
        if (format != TimeFormatGattServer.getTimeFormatValue(server)) {
            TimeFormatGattServer.setTimeFormat(server, format);

            if (TimeFormatGattServer.isNotificationsEnabled(server) &&
                    TimeFormatGattServer.getConnectedDevice(server) != null &&
                    TimeFormatGattServer.getTimeCharacteristic(server) != null) {
                TimeFormatGattServer.getTimeCharacteristic(server).setValue(
                        TimeFormatGattServer.getTimeFormatValue(server),
                        BluetoothGattCharacteristic.FORMAT_UINT8,
                        0);
                // With confirm set to false this sends a notification, not an indication.
                TimeFormatGattServer.getGattServer(server).notifyCharacteristicChanged(
                        TimeFormatGattServer.getConnectedDevice(server),
                        TimeFormatGattServer.getTimeCharacteristic(server),
                        false);
            }
        }
    }
}
