/*
 * Lets a caller treat GATT server profiles alike: each exposes its service list and callback, and
 * accepts a BluetoothGattServer through attachServer.
 */
package com.mediatek.leprofiles;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;

import java.util.List;

public abstract interface LeServer
{
    public abstract void attachServer(BluetoothGattServer server);

    public abstract BluetoothGattServerCallback getCallback();

    public abstract List getServices();

}
