/*
 * Runs the sender loop over queue. Each pass sends into channel, stops when the queue is empty,
 * and writes the head bean with no GATT write response. A bean expecting a reply stays at the head
 * until consumeQueue polls it. If timeoutCheck drops its callback instead, the next pass registers
 * and writes it again. Other beans are polled after a 5 ms delay.
 */
package com.rd.rdnordic.main

import android.bluetooth.BluetoothGattCharacteristic
import com.rd.rdutils.LogUtils
import com.rd.rdutils.callback.BleCallback
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

//3：写数据
internal  suspend  fun  BleMcuHelper.DefaultDataHandler.putQueue(scope: CoroutineScope, helper: BleMcuHelper) {
    val own = channel // a sender started after this one ends has its own
    try {
        while (scope.isActive) {
            channel?.send(1)
            // senderDone records the emptiness seen here, and both are read and set inside one
            // lock on queue.
            if (synchronized(queue) { queue.isEmpty().also { senderDone = it } }) {
                break
            }
            // peek can be null if clearKey removed the bean after the emptiness check.
            val bean = queue.peek() ?: continue
            // 如果不存在则保存对应的回调并发送数据
            if (!helper.notInCallbackMap.contains(bean.key)) {
                LogUtils.logDebug(helper.sendTag + " putQueue in callbackMap " + bean.key)

                callbackMap[bean.key] = bean.block as (BleCallback<*>) -> Unit
                var c: Class<*>
                 // Finds the type argument of the BleCallback interface the block implements; for
                 // example, BleCallback<List<X>> gives List. No such interface, another kind of
                 // argument or a reflection error gives Any.
                 c = kotlin.runCatching {
                    val type = bean.block::class.java.genericInterfaces
                        .firstOrNull {
                            it is ParameterizedType && it.rawType == BleCallback::class.java
                        }
                    if (type != null) {
                        val t = (type as ParameterizedType).actualTypeArguments[0]
                        when (t) {
                            is Class<*> -> {
                                t
                            }

                            is ParameterizedType -> t.rawType as Class<*>
                            else -> Any::class.java
                        }
                    } else {
                        null
                    }
                }.getOrElse {
                    it.printStackTrace()
                    Any::class.java
                } ?: Any::class.java
                classMap[bean.key] = c

            }
            // The reply's timer starts before the write: a watch may answer before sendData returns,
            // and consumeQueue then cancels it (checked after the write, such an answer stalled the queue).
            val awaitsReply = callbackMap[bean.key] != null
            if (awaitsReply) timeoutCheck(bean)
            val res = helper.mBleProxy.sendData(
                bean.serviceUUID, bean.characteristicUUID, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, bean.data
            )
            LogUtils.logDebug("sendData s = ${bean.serviceUUID}, c = ${bean.characteristicUUID},data.size=${bean.data.size}, b=$res")
            LogUtils.logDebug(helper.sendTag + " putQueue send bean=" + bean.hashCode() + "," + bean.key)
            if (awaitsReply) {
                LogUtils.logDebug(helper.sendTag + " putQueue timeoutCheck " + bean.key)
            } else {
                // No reply will take back the channel value, so it is received here before the
                // bean is polled.
                delay(5L)
                channel?.receive()
                queue.poll()
            }
        }
    } finally {
        // Runs on break and on cancellation alike, closing only the channel captured at entry.
        own?.close()
    }
}
