// Stand-in for com.mediatek.wearableProfiles.WearableClientProfile of the MediaTek SmartDevice SDK (no
// registry serves it): a GATT client callback registered with WearableClientProfileManager. The SDK's
// obfuscated members are kept by the names the in-tree profiles use: a = set the characteristic UUIDs
// of interest, b = also wants RSSI, f = characteristic changed, g/h = characteristic read/write failed,
// i = connection state changed, j/k = descriptor write ok/failed, l = connection update / RSSI,
// m = service discovery failed, n = services discovered.
package com.mediatek.wearableProfiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.TreeSet;
import java.util.UUID;

public abstract class WearableClientProfile extends BluetoothGattCallback {
    private TreeSet<UUID> characteristics = new TreeSet<UUID>();
    private boolean wantsRssi;

    public void a(TreeSet<UUID> uuids) {
        characteristics = uuids == null ? new TreeSet<UUID>() : uuids;
    }

    public void b(boolean rssi) {
        wantsRssi = rssi;
    }

    public TreeSet<UUID> getCharacteristics() {
        return characteristics;
    }

    public boolean isWantsRssi() {
        return wantsRssi;
    }

    public void f(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public void g(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void h(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void i(BluetoothGatt gatt, int status, int newState) {
    }

    public void j(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void k(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void l(BluetoothGatt gatt, int a, int b) {
    }

    public void m(BluetoothGatt gatt, int status) {
    }

    public void n(BluetoothGatt gatt, int status) {
    }
}
