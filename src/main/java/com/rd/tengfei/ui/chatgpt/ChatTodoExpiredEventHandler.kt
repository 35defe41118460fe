/*
 * Wraps a typed callback as an (Any) -> Unit listener and casts each event to
 * ChatTodoExpiredEvent, so any other type throws ClassCastException.
 */
package com.rd.tengfei.ui.chatgpt

import com.rd.tengfei.ui.event.ChatTodoExpiredEvent

class ChatTodoExpiredEventHandler(private val h: (ChatTodoExpiredEvent) -> Unit) :
    (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        h(baseEvent as ChatTodoExpiredEvent)
    }

    override fun invoke(event: Any) {
        handleEvent(event)
    }

}
