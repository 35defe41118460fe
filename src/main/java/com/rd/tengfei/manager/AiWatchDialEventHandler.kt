/*
 * Wraps a typed AIWatchDialEvent callback as Function1<Any,Unit>, casting each value before
 * calling h; any other type throws ClassCastException.
 */
package com.rd.tengfei.manager

import com.rd.rdbluetooth.event.AIWatchDialEvent

internal class AiWatchDialEventHandler(val h:(AIWatchDialEvent)->Unit):Function1<Any,Unit>{
    fun handleEvent(baseEvent:Any){h.invoke(baseEvent as AIWatchDialEvent)}
    override fun invoke(event:Any) =handleEvent(event)
}
