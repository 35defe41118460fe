package com.rd.rdbluetooth.listener;

import android.bluetooth.BluetoothDevice;

//绑定状态改变监听
public interface BleBondListener {
    /**
     * @param isBonding true绑定，false 解绑
     * */
    void onBondChanged(BluetoothDevice bluetoothDevice, boolean isBonding);
}
