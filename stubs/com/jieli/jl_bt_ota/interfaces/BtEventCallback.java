/*
 * Stand-in for the JieLi Bluetooth OTA SDK (jl_bt_ota vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BtEventCallback {
    /** status 1: connected, 3: connecting, 0: disconnected. */
    void onConnection(BluetoothDevice device, int status);
}
