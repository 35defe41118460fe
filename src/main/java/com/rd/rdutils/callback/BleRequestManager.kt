/*
 * Holds one-shot callbacks keyed by a string. register saves the key's command and a type-tagged
 * callback under key plus command. invokeCallback looks up both, runs the callback only if the
 * parameter matches the stored type, and then removes the registration.
 */
package com.rd.rdutils.callback

import kotlin.reflect.KClass

object BleRequestManager {
    /**
     * Holds one command per key, so registering a key again replaces its command and the older
     * callback can no longer be found.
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
        // isInstance returns false for null, so a null parameter is never delivered and is logged
        // as a mismatch instead.
        if (typedCallback.paramType.isInstance(param)) {
            @Suppress("UNCHECKED_CAST")
            val typedFunction = callback as (T) -> Unit
            typedFunction(param)
        } else {
            println("BleReturnManager: Callback for key '$key' expected type '${typedCallback.paramType.simpleName}', but received type '${param?.let { it::class.simpleName }}'")
            return
        }
        // Registration is removed only after the callback has run, so a type mismatch returns
        // early and leaves it in place.
        unregister(key, cmd)
    }

    fun clear() {
        commands.clear()
        callbacks.clear()
    }
}
