/*
 * Names a device by name and address, typed GATT or A2DP.
 */
package com.rd.blelibrary.bean

class BluetoothInfo {
    var name: String? = null
    var address: String? = null
    var type = GATT
    companion object{
        const val GATT=0
        const val A2DP=1
    }
}
