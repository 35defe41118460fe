/*
 * Decodes pedometer notifications into summary and session callbacks, and sends small commands to
 * the device over the same data characteristic. Its PedometerProfile fills gatt, service and
 * characteristic as the link connects and services are found, then triggers enableNotifications,
 * which turns notifications on and sends the report interval. Incoming 20-byte values reach
 * handleData through handleNotification. requestData and setReportInterval write commands only
 * while all three link fields are set.
 */
package com.mediatek.leprofiles.pdms;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.mediatek.wearableProfiles.GattRequestManager;
import com.mediatek.wearableProfiles.WearableClientProfileManager;

import java.util.TreeSet;
import java.util.UUID;

/**
 * Pedometer Data manager.
 *
 */
class PedometerClient {
    private static final String TAG = "[wearable][Fit]PedometerClient";
    private static final boolean DEBUG = false;
    public static final UUID pedometerServiceUuid =
        UUID.fromString("000018aa-0000-1000-8000-00805f9b34fb");
    public static final UUID dataUuid =
        UUID.fromString("00002aaa-0000-1000-8000-00805f9b34fb");

    /**
     * Command codes go in byte 2 of an outgoing frame. TYPE_ values go in bytes 0 and 1 of both
     * outgoing and incoming frames, low byte first.
     */
    private static final int COMMAND_SET_INTERVAL = 1;
    private static final int COMMAND_RESERVED = 2;
    private static final int COMMAND_REQUEST_DATA = 3;

    private static final int TYPE_SUMMARY = 10;
    private static final int TYPE_SESSION = 11;

    public static PedometerClient instance = null;
    public BluetoothGattService service = null;
    public BluetoothGatt gatt = null;
    public PedometerProfile profile = null;
    public BluetoothGattCharacteristic characteristic = null;
    public PDMSListener listener = null;

    public static PedometerClient getInstance() {
        if (instance == null) {
            instance = new PedometerClient();
        }
        return instance;
    }

    public PedometerClient() {
        profile = new PedometerProfile(this);
        TreeSet<UUID> notifyCharacteristics = new TreeSet<UUID>();
        notifyCharacteristics.add(dataUuid);
        profile.a(notifyCharacteristics);
        WearableClientProfileManager.k().l(profile, null);
    }

    public static UUID getPedometerServiceUuid() {
        return pedometerServiceUuid;
    }

    public static UUID getDataUuid() {
        return dataUuid;
    }

    /**
     * Needs at least 20 bytes, since the summary branch reads up to index 19, and PedometerProfile
     * passes only 20-byte values. Multi-byte fields are little-endian, so bytes 0x0A 0x00 give
     * type 10, a summary. Any type other than 10 or 11 is ignored.
     */
    public final void handleData(byte[] value) {
        int type = (value[0] & 0xFF) + ((value[1] & 0xFF) << 8);
        // remaining header bytes, not evaluated here
        byte command = value[2];
        byte subType = value[3];
        byte subVersion = value[4];
        byte reserved = value[5];
        if (type == TYPE_SUMMARY) {
            // Summary layout is steps in bytes 6 to 9, exercise in bytes 14 to 17, and calories as
            // an unsigned 16-bit value in bytes 18 and 19. Bytes 10 to 13 are not read. Steps
            // bytes E8 03 00 00 give 1000.
            int steps = (value[6] & 0xFF) + ((value[7] & 0xFF) << 8)
                    + ((value[8] & 0xFF) << 16) + ((value[9] & 0xFF) << 24);
            int exercise = (value[14] & 0xFF) + ((value[15] & 0xFF) << 8)
                    + ((value[16] & 0xFF) << 16) + ((value[17] & 0xFF) << 24);
            int calories = (value[18] & 0xFF) + ((value[19] & 0xFF) << 8);
            if (DEBUG) Log.d(TAG, "steps=" + steps + ",exercise=" + exercise + ",calories=" + calories);
            if (DEBUG) Log.v(TAG, "notifyToComsumer, handlePedometer=" + listener);
            if (listener != null) {
                listener.onSummary(steps, exercise, calories);
                return;
            }
        } else if (type == TYPE_SESSION) {
            int startTimestamp = (value[6] & 0xFF) + ((value[7] & 0xFF) << 8)
                    + ((value[8] & 0xFF) << 16) + ((value[9] & 0xFF) << 24);
            int endTimestamp = (value[10] & 0xFF) + ((value[11] & 0xFF) << 8)
                    + ((value[12] & 0xFF) << 16) + ((value[13] & 0xFF) << 24);
            int steps = (value[14] & 0xFF) + ((value[15] & 0xFF) << 8)
                    + ((value[16] & 0xFF) << 16) + ((value[17] & 0xFF) << 24);
            if (DEBUG) {
                Log.d(TAG, "notifyToComsumer, start:" + startTimestamp);
                Log.d(TAG, "notifyToComsumer, end:" + endTimestamp);
                Log.d(TAG, "notifyToComsumer, steps:" + steps);
                Log.v(TAG, "notifyToComsumer, handlePedometer=" + listener);
            }
            if (listener != null) {
                // Timestamps are widened to long before being scaled by 1000, so a start of
                // 3,000,000 becomes 3,000,000,000 instead of overflowing int.
                listener.onSession((long) startTimestamp * 1000, (long) endTimestamp * 1000, steps);
            }
        }
    }

    /**
     * Needs gatt and characteristic set, and PedometerProfile calls it only after storing a
     * non-null characteristic. Notifications are switched on locally only, with no descriptor
     * write. After a 100 ms pause the report interval is sent, and an interrupted sleep just ends
     * the pause early.
     */
    public final void enableNotifications() {
        gatt.setCharacteristicNotification(characteristic, true);
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            if (DEBUG) Log.e(TAG, "enableNotifications error, thread sleep fail");
        }
        int interval = PDMSClientProxy.reportInterval;
        // Clamps the shared field in place, so PDMSClientProxy.reportInterval itself is corrected:
        // 0 becomes 1 and 90 becomes 60.
        if (interval <= 0) {
            // at least 1 s report once
            PDMSClientProxy.reportInterval = 1;
        } else if (interval > 60) {
            // report at least once a minute
            PDMSClientProxy.reportInterval = 60;
        }
        if (DEBUG) Log.d(TAG, "enableNotifications, report interval="
                + PDMSClientProxy.reportInterval + " seconds");
        // The six-byte frame is {10, 0, 1, 0, interval, 0}, and the interval fits in byte 4 since
        // it is at most 60. An interval of 10 sends {10, 0, 1, 0, 10, 0}.
        byte[] cmd = new byte[6];
        cmd[0] = TYPE_SUMMARY;
        cmd[2] = COMMAND_SET_INTERVAL;
        cmd[4] = (byte) PDMSClientProxy.reportInterval;
        characteristic.setValue(cmd);
        GattRequestManager.j().n(gatt, characteristic);
    }

    public static BluetoothGattService getService(PedometerClient tgt) {
        return tgt.service;
    }

    public static void setGatt(PedometerClient tgt, BluetoothGatt value) {
        tgt.gatt = value;
    }

    public static void setCharacteristic(PedometerClient tgt,
            BluetoothGattCharacteristic value) {
        tgt.characteristic = value;
    }

    public static void setService(PedometerClient tgt, BluetoothGattService value) {
        tgt.service = value;
    }

    public static void handleNotification(PedometerClient tgt, byte[] data) {
        tgt.handleData(data);
    }

    public static BluetoothGattCharacteristic getCharacteristic(PedometerClient tgt) {
        return tgt.characteristic;
    }

    public static void enableNotificationsOn(PedometerClient tgt) {
        tgt.enableNotifications();
    }

    public void setListener(PDMSListener pedometer) {
        listener = pedometer;
    }

    public void clearListener() {
    	listener = null;
    }

    public void requestData() {
        if (DEBUG) Log.v(TAG, "requestData: gatt=" + gatt + ",service=" + service
                + ",characteristic=" + characteristic);
        // Does nothing, silently, until connected and discovered. Otherwise it sends {10, 0, 3, 0,
        // 0, 0}, the request-data command.
        if (gatt == null || service == null || characteristic == null) {
            return;
        }
        byte[] cmd = new byte[6];
        cmd[0] = TYPE_SUMMARY;
        cmd[2] = COMMAND_REQUEST_DATA;
        characteristic.setValue(cmd);
        GattRequestManager.j().n(gatt, characteristic);
    }

    public void setReportInterval(int seconds) {
        if (DEBUG) Log.d(TAG, "reportInterval=" + seconds);
        // Clamps to 1..60 and stores the result even while disconnected, so enableNotifications
        // sends it after the next discovery. With a link present, the set-interval frame is also
        // sent at once.
        if (seconds < 1) {
            seconds = 1;
        } else if (seconds > 60) {
            seconds = 60;
        }
        PDMSClientProxy.reportInterval = seconds;
        if (gatt == null || service == null || characteristic == null) {
            return;
        }
        byte[] cmd = new byte[6];
        cmd[0] = TYPE_SUMMARY;
        cmd[2] = COMMAND_SET_INTERVAL;
        cmd[4] = (byte) PDMSClientProxy.reportInterval;
        characteristic.setValue(cmd);
        GattRequestManager.j().n(gatt, characteristic);
    }
}
