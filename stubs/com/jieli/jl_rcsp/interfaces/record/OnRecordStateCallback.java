/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.interfaces.record;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.RecordState;

public interface OnRecordStateCallback {
    void onRecordStateChange(BluetoothDevice device, RecordState state);
}
