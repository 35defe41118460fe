/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

/** The watch session's events. */
public abstract class OnWatchCallback {
    public void onConnectStateChange(BluetoothDevice device, int status) {
    }

    public void onRcspInit(BluetoothDevice device, boolean isOk) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }

    public void onResourceUpdateUnfinished(BluetoothDevice device) {
    }

    public void onWatchSystemInit(int code) {
    }
}
