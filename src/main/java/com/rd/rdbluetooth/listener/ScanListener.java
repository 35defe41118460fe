/*
 * Callback interface whose single method receives a scanned device as a BleBase.
 */
package com.rd.rdbluetooth.listener;

import com.rd.rdbluetooth.bean.ble.BleBase;

public interface ScanListener {
    void onDeviceScanned(BleBase bleBase);
}
