package com.rd.rdnordic.main

import com.rd.blelibrary.bean.BleSendBean
import com.rd.blelibrary.main.BLE
import com.rd.rdutils.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BleMcuHelper {

    val sendTag = "BleMcuHelper"
    lateinit var mBleProxy: BLE

    inner class DefaultDataHandler {

        private val scope = CoroutineScope(Dispatchers.IO)

        // 等待回复的发送记录
        val callbackMap = ConcurrentHashMap<String, BleSendBean>()

        fun consumeQueue(key: String, reason: String) {
            callbackMap.remove(key)
        }

        // 5秒后检查回复，超过重发次数则按超时结束，否则重发
        private fun timeoutCheck(bean: BleSendBean) {
            scope.launch {
                delay(5000)
                LogUtils.logDebug("${sendTag} timeoutCheck bean=${bean.hashCode()}")
                LogUtils.logDebug("${sendTag} timeoutCheck callbackMap.size=${callbackMap.size}")

                // 超时处理逻辑
                if (bean.reSendIndex > 3) {
                    // 处理超时情况
                    LogUtils.logDebug("${sendTag} consumeQueue timeout bean.key=${bean.key}")
                    consumeQueue(bean.key, "timeout 5s")
                } else {
                    scope.launch(Dispatchers.Default) {
                        resend(bean)
                    }
                }
            }
        }

        // 重发数据并重新开始超时检测
        private suspend fun resend(bean: BleSendBean) {
            // The index is raised before sending. A bean starting at 0 is resent four times (index
            // 1 to 4), and the next check sees 4 > 3 and removes it, 25 s after the first check
            // began.
            bean.reSendIndex = bean.reSendIndex + 1
            mBleProxy.sendData(bean.serviceUUID, bean.characteristicUUID, 0, bean.data)
            timeoutCheck(bean)
        }
    }

    inner class JLDataHandler {

        private val scope = CoroutineScope(Dispatchers.IO)

        // 待发送的数据队列
        val queue = ConcurrentLinkedQueue<BleSendBean>()

        private var putQueueJob: Job? = null

        fun putQueue() {
            putQueueJob = scope.launch {
                while (isActive && queue.isNotEmpty()) { // 检查协程是否处于活动状态
                    // The bean is peeked and then polled only after sendData returns, so it stays
                    // at the head while it is being sent. The loop ends once the queue is empty,
                    // so items added later need another putQueue call.
                    val bean = queue.peek()
                    bean?.let {
                        mBleProxy.sendData(it.serviceUUID, it.characteristicUUID, 1, it.data)
                        queue.poll()
                    }
                }
            }
            startTimeoutChecker()
        }

        private fun startTimeoutChecker() {
            scope.launch {
                val TIMEOUT_MS = 5000L

                // 每隔5秒检查一次，队列已空但发送任务仍在运行时取消该任务
                while (isActive) {
                    delay(TIMEOUT_MS)
                    // Cancels only when the queue has drained and the send job is still active.
                    // Otherwise it keeps checking every 5 s.
                    if (queue.isEmpty() && (putQueueJob?.isActive == true)) {
                        putQueueJob?.cancel()
                        break
                    }
                }
            }
        }

        suspend fun close() {
            // Wait for the send loop to stop before clearing, so no peek or poll runs against the
            // cleared queue.
            putQueueJob?.cancelAndJoin()
            queue.clear()
        }
    }

    inner class WePayDataHandler {

        private val scope = CoroutineScope(Dispatchers.IO)

        // 待发送的数据队列
        val queue = ConcurrentLinkedQueue<BleSendBean>()

        private var putQueueJob: Job? = null

        fun putQueue() {
            putQueueJob = scope.launch {
                while (isActive && queue.isNotEmpty()) { // 检查协程是否处于活动状态
                    // Same peek-then-poll order as JLDataHandler, so the head is removed only
                    // after sendData returns.
                    val bean = queue.peek()
                    bean?.let {
                        LogUtils.logDebug("WePayDataHandler putQueue ")
                        mBleProxy.sendData(it.serviceUUID, it.characteristicUUID, 2, it.data)
                        queue.poll()
                    }
                }
            }
            startTimeoutChecker()
        }

        private fun startTimeoutChecker() {
            scope.launch {
                val TIMEOUT_MS = 5000L

                // 每隔5秒检查一次，队列已空但发送任务仍在运行时取消该任务
                while (isActive) {
                    delay(TIMEOUT_MS)
                    if (queue.isEmpty() && (putQueueJob?.isActive == true)) {
                        putQueueJob?.cancel()
                        break
                    }
                }
            }
        }

        suspend fun close() {
            // Wait for the send loop to stop before clearing the queue.
            putQueueJob?.cancelAndJoin()
            queue.clear()
        }
    }
}
