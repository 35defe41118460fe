/*
 * Singleton that republishes device changes from DeviceRepo. On first access it registers as the
 * repo's listener. It keeps the latest event for direct reads through changesDeviceEvent and emits
 * a copy on deviceEvent for flow collectors.
 */
package com.rd.rdbluetooth.reposity

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdutils.LogUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DeviceEventCenter private constructor() {
    /**
     * A replay of one hands each new collector the latest event. With DROP_OLDEST, tryEmit never
     * fails; the oldest value is discarded instead.
     */
    private val _changesDeviceEvent = MutableSharedFlow<ChangesDeviceEvent>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var mChangesDeviceEvent: ChangesDeviceEvent? = null
    val deviceEvent: SharedFlow<ChangesDeviceEvent> = _changesDeviceEvent.asSharedFlow()

    companion object {
        val TAG = "DeviceEventCenter"
        private val lazyInstance: DeviceEventCenter by lazy { DeviceEventCenter() }

        @JvmStatic
        fun getInstance(): DeviceEventCenter = lazyInstance
    }

    val changesDeviceEvent: ChangesDeviceEvent?
        get() = mChangesDeviceEvent

    init {
        // DeviceRepo holds a single listener, so this replaces any other. Events sent before this
        // singleton is first accessed are not seen here.
        DeviceRepo.getInstance().addDeviceRepoListener(object : DeviceRepo.IDeviceRepo {
            override fun notifyDevice(changesDeviceEvent: ChangesDeviceEvent) {
                mChangesDeviceEvent = changesDeviceEvent
                LogUtils.logDebug(TAG + " changesDeviceEvent.bleStatus.state=" + changesDeviceEvent.bleStatus.state)
                // Emits a new object that shares bleBase, bleStatus and devicePlatform, so the
                // flowed value is not the stored instance.
                _changesDeviceEvent.tryEmit(ChangesDeviceEvent().apply {
                    bleBase = changesDeviceEvent.bleBase
                    bleStatus = changesDeviceEvent.bleStatus
                    devicePlatform = changesDeviceEvent.devicePlatform
                })
            }
        })
    }
}
