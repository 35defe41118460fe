/*
 * Forwards each emitted flow value to service.handleChangesDeviceEvent after casting it to
 * ChangesDeviceEvent, so any other type throws.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ChangesDeviceEventCollector<T>(private val service: BluetoothLeService) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        service.handleChangesDeviceEvent(value as ChangesDeviceEvent)
    }

}
