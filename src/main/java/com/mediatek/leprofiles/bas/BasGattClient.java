/*
 * Singleton Battery Service client. It registers a callback with the wearable client profile
 * manager for the battery level characteristic and its client configuration descriptor. It queues
 * reads and notification-enable writes through the shared GattRequestManager and hands parsed
 * levels to a single BatteryChangeListener. readCharacteristic and writeDescriptor do nothing
 * while gatt or their target is null.
 */
package com.mediatek.leprofiles.bas;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.mediatek.leprofiles.BleGattUuid;
import com.mediatek.wearableProfiles.GattRequestManager;
import com.mediatek.wearableProfiles.WearableClientProfileManager;

import java.util.TreeSet;

class BasGattClient {
    private static final String TAG = "BasGattClient";
    public boolean enabled = true;
    public static BasGattClient instance = null;
    public BluetoothGatt gatt = null;
    public BluetoothGattCharacteristic batteryCharacteristic = null;
    public BluetoothGattDescriptor notificationDescriptor = null;
    public BatteryChangeListener batteryListener = null;
    // Written to the client configuration descriptor to enable notifications
    public byte[] descriptorValue = new byte[] { 1, 0 };
    public BasGattCallback callback = null;
    /**
     * Starts at -1 so that a first level in the usual 0 to 100 range is never treated as a repeat.
     */
    public int lastBatteryLevel = -1;

    public BasGattClient() {
        callback = new BasGattCallback(this, null);
        TreeSet uuids = new TreeSet();
        uuids.add(BleGattUuid.Char.BATTERY_LEVEL);
        uuids.add(BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG);
        callback.setUuids(uuids);
        WearableClientProfileManager.getInstance().registerWearableClientProfile(callback, null);
    }

    public static BasGattClient getInstance() {
        if (instance == null) {
            instance = new BasGattClient();
        }
        return instance;
    }

    public void setListener(BatteryChangeListener listener) {
        batteryListener = listener;
    }

    public void clearListener() {
        batteryListener = null;
    }

    public final void notifyListener(int batteryLevel, boolean isNotification) {
        if (batteryListener != null) {
            // A repeated level is still delivered but flagged as not from a notification. For
            // example, 80 then 80 gives (80, true) then (80, false).
            if (lastBatteryLevel == batteryLevel) {
                isNotification = false;
            }
            // Updated only while a listener is set, so levels that arrive with no listener do not
            // count as the previous value.
            lastBatteryLevel = batteryLevel;
            batteryListener.onBatteryLevelChanged(batteryLevel, isNotification);
        }
    }

    public final void onBatteryCharacteristic(BluetoothGattCharacteristic c) {
        if (c != null) {
            BluetoothGattService service = c.getService();
            // Only the Battery Service's level characteristic is accepted; anything else is
            // ignored.
            if (service != null && service.getUuid().equals(BleGattUuid.Service.BATTERY_SERVICE)) {
                if (c.getUuid().equals(BleGattUuid.Char.BATTERY_LEVEL)) {
                    byte[] value = c.getValue();
                    if (value != null && value.length > 0) {
                        // Only the first byte is used, widened to int as a signed value.
                        notifyListener(value[0], true);
                    }
                }
            }
        }
    }

    public final void readCharacteristic() {
        if (gatt != null && batteryCharacteristic != null) {
            GattRequestManager.getInstance().readCharacteristic(gatt, batteryCharacteristic);
        }
    }

    public final void writeDescriptor() {
        if (gatt != null && notificationDescriptor != null) {
            notificationDescriptor.setValue(descriptorValue);
            GattRequestManager.getInstance().writeDescriptor(gatt, notificationDescriptor);
        }
    }

}
