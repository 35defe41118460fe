/*
 * Wraps a typed callback as an (Any) -> Unit listener and casts each event to ChatGPTDbEvent, so
 * any other type throws ClassCastException.
 */
package com.rd.tengfei.ui.chatgpt

import com.rd.tengfei.ui.event.ChatGPTDbEvent

class ChatGPTDbEventHandler(private val h: (ChatGPTDbEvent) -> Unit) :
    (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        h(baseEvent as ChatGPTDbEvent)
    }

    override fun invoke(event: Any) {
        handleEvent(event)
    }

}
