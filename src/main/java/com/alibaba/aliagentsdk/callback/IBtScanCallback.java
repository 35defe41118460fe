/*
 * Scan listener that gets the device map keyed by string, or an error message with a code.
 */
package com.alibaba.aliagentsdk.callback;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

public interface IBtScanCallback {

    void onScanResultUpdate(HashMap<String, BluetoothDevice> result);

    void onError(String msg,int code);

}
