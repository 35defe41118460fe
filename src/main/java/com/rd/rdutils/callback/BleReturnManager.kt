/*
 * Uses the same key-plus-command lookup and type check as the request manager, but the
 * registration is never removed on invocation. A callback fires on every matching parameter until
 * unregister or clear drops it.
 */
package com.rd.rdutils.callback

import kotlin.reflect.KClass

object BleReturnManager {
    /**
     * Maps each key to its current command, and the callbacks are stored under key concatenated
     * with that command.
     */
    private val commands: MutableMap<String, String> = mutableMapOf()
    private val callbacks: MutableMap<String, TypedCallback<*>> = mutableMapOf()

    fun <T : Any> register(
        key: String,
        cmd: String,
        paramType: KClass<out T>,
        callback: (T) -> Unit
    ) {
        commands[key] = cmd
        callbacks[key + cmd] = TypedCallback(callback, paramType) // 将回调和特定的参数类型封装在 TypedCallback 数据类中。
    }

    fun unregister(
        key: String,
        cmd: String
    ) {
        commands.remove(key)
        callbacks.remove(key + cmd)
    }

    fun <T> invokeCallback(key: String, param: T) {
        val cmd = commands[key] ?: run {
            println("BleReturnManager: No callback registered for key '$key'")
            return
        }
        val typedCallback = callbacks[key + cmd] ?: run {
            println("BleReturnManager: No callback registered for key '$key'")
            return
        }

        val callback = typedCallback.callback
        // A null parameter fails isInstance, so it is reported with type "null" instead of
        // reaching the callback.
        if (typedCallback.paramType.isInstance(param)) {
            @Suppress("UNCHECKED_CAST")
            val typedFunction = callback as (T) -> Unit
            typedFunction(param)
        } else {
            println("BleReturnManager: Callback for key '$key' expected type '${typedCallback.paramType.simpleName}', but received type '${param?.let { it::class.simpleName }}'")
        }
    }

    fun clear() {
        commands.clear()
        callbacks.clear()
    }
}
