/*
 * Passes each value the flow emits, unchanged, to the service's eventHandler through callEvent.
 */
package com.rd.rdbluetooth.main

import kotlinx.coroutines.flow.FlowCollector

internal class EventHandlerCollector<T : Any>(private val service: BluetoothLeService) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        service.eventHandler.callEvent(value)
    }

}
