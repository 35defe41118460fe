/*
 * Singleton relay for device changes. notifyDevice stores the latest event and forwards it to the
 * single registered listener, if there is one.
 */
package com.rd.rdbluetooth.reposity

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent

class DeviceRepo private constructor() {
    private var listener: IDeviceRepo? = null

    private var changesDeviceEvent: ChangesDeviceEvent? = null

    companion object {
        private val lazyInstance: DeviceRepo by lazy { DeviceRepo() }

        @JvmStatic
        fun getInstance(): DeviceRepo = lazyInstance
    }

    /**
     * Overwrites any earlier listener rather than adding to a list.
     */
    fun addDeviceRepoListener(l: IDeviceRepo) {
        this.listener = l
    }

    fun interface IDeviceRepo {
        fun notifyDevice(changesDeviceEvent: ChangesDeviceEvent)
    }

    fun notifyDevice(changesDeviceEvent: ChangesDeviceEvent) {
        this.changesDeviceEvent = changesDeviceEvent
        // With no listener registered, the event is only stored.
        listener?.notifyDevice(changesDeviceEvent)
    }


}
