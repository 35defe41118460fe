/*
 * Search callback with a per-device method taking a BleBase and a finish method.
 */
package com.rd.rdbluetooth.listener;

import com.rd.rdbluetooth.bean.ble.BleBase;

//搜索监听
public interface OnSearch {
    void onDeviceFound(BleBase bluetoothDevice);

    void onSearchFinished();
}
