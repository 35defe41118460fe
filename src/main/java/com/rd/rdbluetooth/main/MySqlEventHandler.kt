/*
 * Turns a MySqlEvent callback into a Function1<Any, Unit>; invoke casts its argument and throws
 * ClassCastException when it is not a MySqlEvent.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.MySqlEvent

class MySqlEventHandler(val handler: (MySqlEvent) -> Unit) : Function1<Any, Unit> {
    private fun handleMySqlEvent(baseEvent: Any) {
        handler(baseEvent as MySqlEvent)
    }

    override fun invoke(event: Any) {
        handleMySqlEvent(event)
    }
}
