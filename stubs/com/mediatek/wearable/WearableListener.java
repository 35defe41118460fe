// Stand-in for com.mediatek.wearable.WearableListener of the MediaTek SmartDevice SDK (not served).
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;

public abstract class WearableListener {
    /** Connection state changed. */
    public abstract void a(int oldState, int newState);

    /** Remote device changed. */
    public abstract void b(BluetoothDevice device);

    /** Device found while scanning. */
    public abstract void c(BluetoothDevice device);

    /** Working mode switched. */
    public abstract void d(int newMode);
}
