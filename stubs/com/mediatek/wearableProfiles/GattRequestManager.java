// Stand-in for com.mediatek.wearableProfiles.GattRequestManager of the MediaTek SmartDevice SDK (no
// registry serves it): queues GATT reads/writes. j() = getInstance(), k = readCharacteristic,
// n = writeCharacteristic, o = writeDescriptor; here each request goes straight to the gatt.
package com.mediatek.wearableProfiles;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

@SuppressLint("MissingPermission")
public final class GattRequestManager {
    private static final GattRequestManager INSTANCE = new GattRequestManager();

    public static GattRequestManager j() {
        return INSTANCE;
    }

    public static GattRequestManager getInstance() {
        return INSTANCE;
    }

    public boolean k(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.readCharacteristic(characteristic);
    }

    public boolean n(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }

    public boolean o(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        return gatt != null && descriptor != null && gatt.writeDescriptor(descriptor);
    }

    public boolean readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return k(gatt, characteristic);
    }

    public boolean writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        return o(gatt, descriptor);
    }
}
