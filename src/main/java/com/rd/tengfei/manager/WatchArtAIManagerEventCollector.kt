/*
 * Collects a flow by handing each emitted value, in emission order, to
 * manager.eventHandler.callEvent.
 */
package com.rd.tengfei.manager

import kotlinx.coroutines.flow.FlowCollector

class WatchArtAIManagerEventCollector<T>(private val manager:WatchArtAIManager):FlowCollector<T>{
    override suspend fun emit(value:T){
        manager.eventHandler.callEvent(value)
    }
}
