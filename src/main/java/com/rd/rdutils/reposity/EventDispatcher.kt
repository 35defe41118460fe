/*
 * Process-wide event bus: post pushes any object into a hot shared flow, and collectors of
 * sendEvent get only events emitted after they start collecting, since nothing is replayed.
 */
package com.rd.rdutils.reposity

import com.rd.rdutils.LogUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventDispatcher private constructor()  {
    companion object {
        val TAG: String = "EventDispatcher"
        @get:JvmName("instance")
        val instance: EventDispatcher by lazy {
            EventDispatcher()
        }

        // Kotlin and Java callers both ask for it as getInstance().
        @JvmStatic
        fun getInstance(): EventDispatcher = instance
    }

    private val _sendEvent = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val sendEvent: SharedFlow<Any> = _sendEvent.asSharedFlow()

    fun post(any: Any)
    {
        LogUtils.logDebug("$TAG post: any=$any")
        // With no collectors the value is dropped; otherwise up to 10 events wait in the buffer
        // and the oldest are discarded on overflow, so this never suspends or fails.
        _sendEvent.tryEmit(any)
    }

}
