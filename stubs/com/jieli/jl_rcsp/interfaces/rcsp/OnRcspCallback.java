/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.CommandBase;

/** Told of commands the watch sends to the phone. */
public abstract class OnRcspCallback {
    public void onRcspCommand(BluetoothDevice device, CommandBase<?, ?> command) {
    }
}
