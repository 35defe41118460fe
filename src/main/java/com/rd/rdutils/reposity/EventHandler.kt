/*
 * Keeps one handler per event class; callEvent looks up the handler by the event's exact runtime
 * class and calls it, so events of subclasses or of unregistered types are ignored.
 */
package com.rd.rdutils.reposity

import java.util.function.Consumer

/**
 * desc   : 事件的处理与监听，包括 类型过滤、注册
 */
class EventHandler {
    private val TAG = "EventHandler"
    val eventHandlers = mutableMapOf<Class<*>, (Any) -> Unit>()

    /**
     * 注册事件处理函数
     * @param handler 事件的回调函数
     */
    inline fun <reified T> registerEventHandler(noinline handler: (T) -> Unit) {
        // Registering the same type again replaces the earlier handler; this cast is reached
        // through callEvent only for events whose class equals the key.
        eventHandlers[T::class.java] = { baseEvent ->
            handler(baseEvent as T)
        }
    }

    /**
     * 解注册事件
     */
    inline fun <reified T> removeEventHandler() {
        eventHandlers.remove(T::class.java)
    }

    /**
     * 注册事件处理函数
     * @param eventClass 事件类型
     * @param handler 事件的回调函数
     */
    fun <T> registerEventHandler(eventClass: Class<T>, handler: Consumer<T>) {
        eventHandlers[eventClass] = { baseEvent ->
            if (eventClass.isInstance(baseEvent)) {
                handler.accept(eventClass.cast(baseEvent))
            }
        }
    }

    /**
     * 解注册事件
     * @param eventClass 事件类型
     */
    fun <T> removeEventHandler(eventClass: Class<T>) {
        eventHandlers.remove(eventClass)
    }

    fun callEvent(event: Any) {
        val handler = eventHandlers[event::class.java]
        if (handler != null) {
            handler(event)
        }
    }
}
