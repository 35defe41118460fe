// Stand-in for com.mediatek.leprofiles.proximity.FmpGattServerCallback of the MediaTek SmartDevice SDK
// (no registry serves it): the GATT server callback of the in-tree FmpGattServer (Immediate Alert writes).
package com.mediatek.leprofiles.proximity;

import android.bluetooth.BluetoothGattServerCallback;

public class FmpGattServerCallback extends BluetoothGattServerCallback {
    public final FmpGattServer server;

    public FmpGattServerCallback(FmpGattServer server) {
        this.server = server;
    }
}
