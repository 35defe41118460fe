// Stand-in for com.mediatek.leprofiles.proximity.FmpGattClient of the MediaTek SmartDevice SDK (no
// registry serves it): the Find Me client. Registers the in-tree FmpGattClientCallback, keeps the gatt,
// Immediate Alert service and alert characteristic it reports, and writes alert levels to the watch.
package com.mediatek.leprofiles.proximity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.mediatek.wearableProfiles.WearableClientProfileManager;

@SuppressLint("MissingPermission")
public class FmpGattClient {
    private static FmpGattClient instance;
    private BluetoothGatt gatt;
    private BluetoothGattService gattService;
    private BluetoothGattCharacteristic alertChar;
    private long lastCallback;

    public static synchronized FmpGattClient getInstance() {
        if (instance == null) {
            instance = new FmpGattClient();
            WearableClientProfileManager.getInstance()
                    .registerWearableClientProfile(new FmpGattClientCallback(instance), null);
        }
        return instance;
    }

    public static void onGattCallback(FmpGattClient client) {
        client.lastCallback = System.currentTimeMillis();
    }

    public static void setGatt(FmpGattClient client, BluetoothGatt gatt) {
        client.gatt = gatt;
    }

    public static void setGattService(FmpGattClient client, BluetoothGattService service) {
        client.gattService = service;
    }

    public static BluetoothGattService getGattService(FmpGattClient client) {
        return client.gattService;
    }

    public static void setAlertChar(FmpGattClient client, BluetoothGattCharacteristic c) {
        client.alertChar = c;
    }

    public static BluetoothGattCharacteristic getAlertChar(FmpGattClient client) {
        return client.alertChar;
    }

    public void onLevelChanged() {
    }

    public boolean writeAlertLevel(int level) {
        if (gatt == null || alertChar == null) {
            return false;
        }
        alertChar.setValue(level, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        alertChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        return gatt.writeCharacteristic(alertChar);
    }
}
