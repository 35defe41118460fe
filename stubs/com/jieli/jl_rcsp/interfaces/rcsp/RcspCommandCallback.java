/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface RcspCommandCallback<T> {
    void onCommandResponse(BluetoothDevice device, T cmd);

    void onErrCode(BluetoothDevice device, BaseError error);
}
