/*
 * Exposes an AIWatchDialStyleEvent callback as Function1<Any,Unit>; invoke casts its argument, so
 * any other type throws ClassCastException.
 */
package com.rd.tengfei.manager

import com.rd.rdbluetooth.event.AIWatchDialStyleEvent

internal class AiWatchDialStyleEventHandler(val h:(AIWatchDialStyleEvent)->Unit):Function1<Any,Unit>{
    fun handleEvent(baseEvent:Any){h.invoke(baseEvent as AIWatchDialStyleEvent)}
    override fun invoke(event:Any) =handleEvent(event)
}
