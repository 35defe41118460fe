/*
 * Exposes one lazily created BLE instance whose constructor runs the base init. Its setters return
 * the same proxy so calls can be chained, and destroy forwards to the base teardown.
 */
package com.rd.blelibrary.main

import java.util.UUID

class BleProxy private constructor():BLE() {

    init {
        super.init()
    }
    companion object {

        // JVM静态方式
        private val lazyInstance by lazy {
            BleProxy()
        }

        @JvmStatic
        fun getInstance(): BleProxy = lazyInstance
    }

    fun destroy(){
        super.onDestroy()
    }

    fun addNotificationUUID(serverUUID: UUID?,charUUID: UUID?):BleProxy{
        addNotification(serverUUID, charUUID)
        return this
    }

    fun setMtuSize(mtuSET:Int):BleProxy{
        super.setMtuSET(mtuSET)
        return this
    }
    fun sendDelay(
        sendPakDelay: Boolean,
        sendPakDelayTime: Long
    ) {
    }

}
