/*
 * Base callback for BLE events. Every method is open with an empty body, so subclasses override
 * only the events they need: received data, connection status, notification enabling, MTU changes
 * and write results.
 */
package com.rd.blelibrary.listener

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

abstract class BleListener {

    /**
     * 数据返回监听
     */
    open fun onReceiveData(bluetoothDevice: BluetoothDevice?, uuid: UUID?, bytes: ByteArray?) {}


    /**
     * 连接状态更改监听
     */
    open fun onConnectChange(bluetoothDevice: BluetoothDevice?, status: Int) {}


    open fun notifyDeviceEnableNotification(platform:Int){

    }

    open fun onMtuChange(gatt: BluetoothGatt?, mtu: Int, status: Int){

    }

    open fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {

    }
}
