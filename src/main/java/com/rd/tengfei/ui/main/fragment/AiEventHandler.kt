/*
 * Adapts a typed AIEvent callback to an untyped function, casting each event before forwarding it.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdnordic.ai.AIEvent

class AiEventHandler(private val handler: (AIEvent) -> Unit) : Function1<Any, Unit> {

    override fun invoke(baseEvent: Any) {
        handler(baseEvent as AIEvent)
    }
}
