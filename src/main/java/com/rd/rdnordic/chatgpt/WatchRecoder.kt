/*
 * Relays decode events from the watch system manager to one optional callback and tracks whether
 * decoding is in progress. Construction registers the instance as a listener. Start sets the flag
 * and calls onStart. Each non-empty stream chunk is forwarded with isFinished false. Completion
 * and error both clear the flag, then send an empty final chunk before onComplete.
 */
package com.rd.rdnordic.chatgpt

import com.rd.rdnordic.listener.RecordDecodeListener
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdutils.LogUtils
import java.io.InputStream

/**
 * chatgpt录音录制
 *
 */
class WatchRecoder : RecordDecodeListener {

    companion object{
        private const val TAG = "WatchRecoder"
    }
    /**
     * Only onDecodeStart sets this to true, and completion or error sets it back to false; stream
     * chunks leave it unchanged.
     */
    var decoding: Boolean = false
    private var callback: OnWatchRecordCallback? = null

    init {
        var instance = JLWatchSystemManager.getInstance()
        instance.registerListener(this)
    }

    fun clearCallback() {
        this.callback = null
    }

    fun setCallback(callback: OnWatchRecordCallback?) {
        this.callback = callback
    }

    interface OnWatchRecordCallback {
        fun onData(data: ByteArray?, isFinished: Boolean)
        fun onStart();
        fun onComplete();
        fun onInputStream(inputStream: InputStream?)
    }

    override fun onDecodeComplete(code: Int, message: String?) {
        LogUtils.logDebug("WatchRecoder onDecodeComplete code:$code message:$message")
        this.decoding = false
        if (callback != null) {
            // A zero-length array with isFinished true marks the end of the data, and the error
            // path sends the same signal.
            callback!!.onData(ByteArray(0), true)
            callback!!.onComplete()
        }
    }

    override fun onDecodeError(errorCode: Int, errorMsg: String?) {
        this.decoding = false
        LogUtils.logDebug("WatchRecoder onDecodeError errorCode:$errorCode errorMsg:$errorMsg")
        if (callback != null) {
            callback!!.onData(ByteArray(0), true)
            callback!!.onComplete()
        }
    }

    override fun onDecodeStart() {
        this.decoding = true
        LogUtils.logDebug("WatchRecoder onDecodeStart")
        if (callback != null) {
            callback!!.onStart()
        }
    }

    override fun onDecodeStream(bytes: ByteArray?) {
        // Null or empty chunks are only logged, so an empty array reaches onData only as the final
        // marker.
        if (bytes == null || bytes.size == 0){
            LogUtils.logDebug("WatchRecoder onDecodeStream bytes = null")
        }else{
            if (callback != null) {
                callback!!.onData(bytes, false)
            }
        }
    }

}
