/*
 * Tracks one heart rate GATT link and turns its measurement notifications into heart rate values
 * for a single HRListener. The constructor builds a HeartRateProfile that points back to this
 * object and registers it. That profile fills gatt, service and measurementCharacteristic through
 * the static accessors as the link connects and services are found, and clears them on disconnect.
 * Once the characteristic is known, enableNotifications switches notifications on. Each notified
 * value then comes back through handleNotification to dispatchValue and the listener.
 */
package com.mediatek.leprofiles.hr;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.mediatek.wearableProfiles.GattRequestManager;
import com.mediatek.wearableProfiles.WearableClientProfileManager;

import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Heart Rate Data manager.
 *
 */
class HeartRateClient {
    private static final String TAG = "[wearable][Fit]HeartRateClient";
    private static final boolean DEBUG = false;
    public static final UUID heartRateServiceUuid =
        UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    public static final UUID heartRateMeasurementUuid =
        UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    public static final UUID clientConfigUuid =
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static HeartRateClient instance = null;
    public BluetoothGattService service = null;
    public BluetoothGatt gatt = null;
    public HeartRateProfile profile = null;
    public BluetoothGattCharacteristic  measurementCharacteristic;
    public HRListener listener = null;

    public static HeartRateClient getInstance() {
        if (instance == null) {
            instance = new HeartRateClient();
        }
        return instance;
    }

    /**
     * Creating an instance does more than set up this object: its new profile, given the
     * measurement and descriptor UUIDs through a, is passed to WearableClientProfileManager.k().l.
     */
    public HeartRateClient() {
        profile = new HeartRateProfile(this);
        TreeSet<UUID> notifyCharacteristics = new TreeSet<UUID>();
        notifyCharacteristics.add(heartRateMeasurementUuid);
        notifyCharacteristics.add(clientConfigUuid);
        profile.a(notifyCharacteristics);
        WearableClientProfileManager.k().l(profile, null);
    }

    public void setListener(HRListener hr) {
        listener = hr;
    }
    public void clearListener() {
    	listener = null;
    }

    /**
     * Accepts only a payload of exactly two bytes, and null or any other length is dropped without
     * a callback. value[0] is not read. value[1] is masked to an unsigned 0 to 255, so {0x00,
     * 0x48} gives 72 and {0x00, 0xB4} gives 180 rather than -76.
     */
    public final void dispatchValue(byte[] value) {
        if (value == null || value.length != 2) {
            if (DEBUG) Log.e(TAG, "ERROR notifyToComsumer, data protocol invalid");
            return;
        }
        int hrValue = value[1] & 0xFF;
        if (DEBUG) Log.v(TAG, "notifyToComsumer, heart rate value = " + hrValue + ";" + listener);
        // With no listener set, the value is discarded, not queued.
        if (listener != null) {
            listener.onHeartRate(hrValue);
        }
    }

    /**
     * Needs gatt and measurementCharacteristic set, and HeartRateProfile calls it only after
     * storing a non-null characteristic. Notifications are first enabled locally.
     * ENABLE_NOTIFICATION_VALUE is then written only to the first descriptor whose UUID equals
     * clientConfigUuid. If no descriptor matches, no descriptor write is issued.
     */
    public final void enableNotifications() {
        gatt.setCharacteristicNotification(measurementCharacteristic, true);
        List<BluetoothGattDescriptor> descriptors = measurementCharacteristic.getDescriptors();
        if (DEBUG) Log.d(TAG, "enableNotifications: descriptors.size() = " + descriptors.size());
        for (int i = 0; i < descriptors.size(); i++) {
            BluetoothGattDescriptor descriptor = descriptors.get(i);
            UUID uuid = descriptor.getUuid();
            if (DEBUG) Log.d(TAG, "enableNotifications: descriptor.getUuid() = " + uuid);
            if (uuid != null && clientConfigUuid.equals(uuid)) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                GattRequestManager.j().o(gatt, descriptor);
                return;
            }
        }
    }

    public static BluetoothGattService getService(HeartRateClient tgt) {
        return tgt.service;
    }

    public static void setGatt(HeartRateClient tgt, BluetoothGatt value) {
        tgt.gatt = value;
    }

    public static void setCharacteristic(HeartRateClient tgt,
            BluetoothGattCharacteristic value) {
        tgt.measurementCharacteristic = value;
    }

    public static void setService(HeartRateClient tgt, BluetoothGattService value) {
        tgt.service = value;
    }

    public static void handleNotification(HeartRateClient tgt, byte[] data) {
        tgt.dispatchValue(data);
    }

    public static BluetoothGattCharacteristic getCharacteristic(HeartRateClient tgt) {
        return tgt.measurementCharacteristic;
    }

    public static void enableNotificationsOn(HeartRateClient tgt) {
        tgt.enableNotifications();
    }
}
