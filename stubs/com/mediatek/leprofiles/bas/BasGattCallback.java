// Stand-in for com.mediatek.leprofiles.bas.BasGattCallback of the MediaTek SmartDevice SDK (no registry
// serves it): the Battery Service client profile of the in-tree BasGattClient.
package com.mediatek.leprofiles.bas;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.mediatek.wearableProfiles.WearableClientProfile;

import java.util.TreeSet;
import java.util.UUID;

public class BasGattCallback extends WearableClientProfile {
    public final BasGattClient client;

    public BasGattCallback(BasGattClient client, Object unused) {
        this.client = client;
    }

    public void setUuids(TreeSet<UUID> uuids) {
        a(uuids);
    }

    @Override
    public void f(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        client.onBatteryCharacteristic(characteristic);
    }
}
