/*
 * Connects a watch's recording state events to decoding and to the shared RecordDecodeListener
 * list. A state 1 event stores the RecordParam, arms a 30-second timeout and starts an Opus or
 * Speex decode stream, or only signals start for PCM. State 2 events feed each voice block to the
 * running decoder, or pass it straight to listeners for PCM. State 0 stops the decoders and, for
 * PCM, reports completion. Decoded Opus output is also written to a dump file by coroutines
 * chained so they run in call order. init must run before events arrive, and release detaches the
 * callback.
 */
package com.rd.rdnordic.platform.jieli

import android.content.Context
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback
import com.jieli.jl_audio_decode.exceptions.OpusException
import com.jieli.jl_audio_decode.exceptions.SpeexException
import com.jieli.jl_audio_decode.opus.OpusManager
import com.jieli.jl_audio_decode.speex.SpeexManager
import com.jieli.jl_rcsp.impl.RecordOpImpl
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback
import com.jieli.jl_rcsp.model.RecordParam
import com.rd.rdnordic.listener.RecordDecodeListener
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchOn
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class JLWatchRecordManager {

    companion object {
        private val TAG = JLWatchRecordManager::class.java.simpleName
    }

    /**
     * Created once by init and reused on later init calls; release sets it back to null.
     */
    private var recordOp: RecordOpImpl? = null
    /**
     * Stays null if the OpusManager constructor throws in init, and then the Opus branches below
     * skip decoding without any report.
     */
    private var opusManager: OpusManager? = null
    private var speexManager: SpeexManager? = null
    /**
     * Set only by a state 1 event; getVoiceType needs it, so state 0 or 2 handling assumes a start
     * event came first.
     */
    private var recordParam: RecordParam? = null
    /**
     * Set to false when recording starts and to true only by the Opus decoder's onComplete; the
     * Speex and PCM paths never set it.
     */
    var recordFinished: Boolean = false

    // 定义录音超时任务
    private var timeoutJob: Job? = null

    // Last queued dump-file operation; each new one waits for it, so they run in call order.
    private var fileWriteJob: Job? = null

    /**
     * The synchronized block makes reading the previous job and storing the new one a single step,
     * so two callers can't both chain onto the same job. Each new coroutine joins the one before
     * it, which keeps the clear and the appends in the order they were queued.
     */
    private fun enqueueFileWrite(block: suspend () -> Unit) {
        synchronized(this) {
            val previous = fileWriteJob
            fileWriteJob = coroutineScope.launchOn {
                previous?.join()
                block()
            }
        }
    }


    /**
     * The list is owned by the JLWatchSystemManager singleton, and its copy-on-write iteration
     * lets forEach walk a snapshot while other code adds or removes listeners. Entries may be
     * null: most dispatches skip them with ?.let, but the PCM paths use !!.
     */
    private val listeners: CopyOnWriteArrayList<RecordDecodeListener?> =
        JLWatchSystemManager.getInstance().mListeners


    /**
     * Holds -1 until the first state event, and afterwards the state value of the last event
     * handled.
     */
    var curRecordState = -1 // 当前录音状态


    private fun getVoiceType(): Int = recordParam!!.voiceType

    /**
     * Reads the shared AndroidScope scope on each access and keeps no copy of it.
     */
    private val coroutineScope: CoroutineScope
        get() = AndroidScope.instance.coroutineScope


    // 启动录音超时任务
    private fun startRecordTimeout() {
        // Cancelling first leaves at most one timer pending. Because state 2 calls this for every
        // data block, the timer fires only after 30 seconds with no start or data event.
        timeoutJob?.cancel() // 先取消之前的任务

        timeoutJob = coroutineScope.launchOn {
            // 30000 ms is the 30-second idle limit.
            delay(30000)
            // This stops only the Opus decoder, because stopDecodeStream does nothing with
            // speexManager; it then asks the connected device to stop recording.
            stopDecodeStream()
            recordOp?.let { it.stopRecord(it.connectedDevice, 1, false, false, false, null) }

        }
    }

    // 取消录音超时任务
    private fun cancelRecordTimeout() {
        timeoutJob?.cancel()
    }


    // 录音状态改变
    private val recordStateCallback =
        OnRecordStateCallback { bluetoothDevice, recordState ->
            recordState?.let {
                // Only states 1, 0 and 2 are handled; any other value is only logged and stored in
                // curRecordState.
                when (it.state) {
                    // 开始录音
                    1 -> {
                        // This must be assigned before the getVoiceType calls below, which read
                        // it.
                        recordParam = it.recordParam
                        recordFinished = false
                        // 启动超时任务
                        startRecordTimeout()
                        LogUtils.logDebug(TAG + " OnRecordStateCallback: VoiceType = " + getVoiceType() + "---recordFinished=" + recordFinished)

                        if (getVoiceType() == RecordParam.VOICE_TYPE_OPUS) {
                            opusManager?.startDecodeStream(object : OnDecodeStreamCallback {
                                override fun onStart() {
                                    // The clear is queued when decoding starts, so it runs before
                                    // every append that onDecodeStream queues later.
                                    enqueueFileWrite {
                                        // Empties the dump file when Opus decoding starts, so it
                                        // collects PCM from the new recording only. The clear is
                                        // queued in order with the appends below.
                                        clearFile(AppProvider.application, "audio_test.pcm")
                                    }
                                    LogUtils.logDebug("$TAG 111 onStart--------->>>")
                                    listeners.forEach { listener ->
                                        listener?.let { listener.onDecodeStart() }
                                    }
                                }

                                // Listeners get each block synchronously on the decoder's callback
                                // thread, while the file append runs later on the write queue; a
                                // null block is only logged.
                                override fun onDecodeStream(bytes: ByteArray?) {
                                    LogUtils.logDebug("onDecodeStream thread=" + Thread.currentThread())
                                    bytes?.let {
                                        LogUtils.logDebug(
                                            "$TAG voice:VOICE_TYPE_OPUS,onDecodeStream: " + String.format(
                                                Locale.getDefault(),
                                                "decode data length: %d",
                                                bytes.size
                                            )
                                        )
                                        listeners.forEach { listener ->
                                            listener?.let { listener.onDecodeStream(bytes) }
                                        }

                                        // Each block reopens the dump file in append mode, so the
                                        // file grows by exactly the decoded bytes of this
                                        // recording.
                                        enqueueFileWrite {
                                            writeBytesToFile(AppProvider.application, "audio_test.pcm", bytes, true)
                                        }
                                    } ?: LogUtils.logDebug("$TAG onDecodeStream bytes = null")
                                }

                                // The reason is read from recordOp's current record state when the
                                // decoder completes, not from the event that started the stream.
                                override fun onComplete(path: String?) {
                                    LogUtils.logDebug("$TAG OnRecordStateCallback VOICE_TYPE_OPUS onComplete--------->>>$path")
                                    listeners.forEach { listener ->
                                        listener?.let {
                                            listener.onDecodeComplete(
                                                recordOp!!.recordState.reason,
                                                path
                                            )
                                        }
                                    }
                                    recordFinished = true
                                }

                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    LogUtils.logDebug("$TAG onError code: $errorCode, message: $errorMsg")
                                    listeners.forEach { listener ->
                                        listener?.let {
                                            listener.onDecodeError(
                                                errorCode,
                                                errorMsg
                                            )
                                        }
                                    }
                                }

                            })
                        } else if (getVoiceType() == RecordParam.VOICE_TYPE_SPEEX) {
                            // The Speex path notifies listeners the same way as Opus, but it
                            // writes no dump file and does not set recordFinished.
                            speexManager?.startDecodeStream(object : OnDecodeStreamCallback {
                                override fun onStart() {
                                    LogUtils.logDebug("$TAG 222 onStart--------->>>")
                                    listeners.forEach { listener ->
                                        listener?.let { listener.onDecodeStart() }
                                    }
                                }

                                override fun onDecodeStream(bytes: ByteArray?) {
                                    bytes?.let {
                                        LogUtils.logDebug(
                                            "$TAG voice:VOICE_TYPE_SPEEX,onDecodeStream: " + String.format(
                                                Locale.getDefault(),
                                                "decode data length: %d",
                                                bytes.size
                                            )
                                        )
                                        listeners.forEach { listener ->
                                            listener?.let { listener.onDecodeStream(bytes) }
                                        }
                                    } ?: LogUtils.logDebug(TAG + " onDecodeStream bytes = null")
                                }

                                override fun onComplete(path: String?) {
                                    LogUtils.logDebug("$TAG OnRecordStateCallback VOICE_TYPE_SPEEX onComplete--------->>>$path")
                                    listeners.forEach { listener ->
                                        listener?.let {
                                            listener.onDecodeComplete(
                                                recordOp!!.recordState.reason,
                                                path
                                            )
                                        }
                                    }
                                }

                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    LogUtils.logDebug("$TAG onError code: $errorCode, message: $errorMsg")
                                    listeners.forEach { listener ->
                                        listener?.let {
                                            listener.onDecodeError(
                                                errorCode,
                                                errorMsg
                                            )
                                        }
                                    }
                                }
                            })
                        } else if (getVoiceType() == RecordParam.VOICE_TYPE_PCM) {
                            // PCM needs no decoder, so listeners are told at once that decoding
                            // has started.
                            listeners.forEach { listener ->
                                listener?.let { listener.onDecodeStart() }
                            }
                        }
                    }

                    // 录音结束
                    0 -> {
                        val reason: Int = it.reason
                        // 取消超时任务
                        cancelRecordTimeout()
                        // stop decode stream

                        opusManager?.let {
                            // Each decoder is stopped only if its stream is running, and both are
                            // checked whatever the voice type is.
                            if (it.isDecodeStream) {
                                it.stopDecodeStream()
                            }
                        }
                        speexManager?.let {
                            if (it.isDecodeStream) {
                                it.stopDecodeStream()
                            }
                        }

                        // PCM has no decoder onComplete, so completion is reported here, with a
                        // fixed message passed in place of a file path.
                        if (getVoiceType() == RecordParam.VOICE_TYPE_PCM) {
                            listeners.forEach { listener ->
                                listener!!.onDecodeComplete(
                                    recordOp!!.recordState.reason,
                                    "pcm decode complete"
                                )
                            }
                        }
                    }

                    // 录音数据
                    2 -> {
                        // write data to decode stream
                        startRecordTimeout()

                        // Restarting the timeout above on every block keeps a steady data flow
                        // from ever triggering the 30-second stop.
                        LogUtils.logDebug(TAG + " record voiceType: " + getVoiceType() + ",recordState.voiceDataBlock=" + recordState.voiceDataBlock.size)

                        if (getVoiceType() == RecordParam.VOICE_TYPE_OPUS) {
                            // Blocks that arrive before the decoder reports isDecodeStream are not
                            // written and not passed on.
                            if (opusManager != null && opusManager!!.isDecodeStream) {
                                LogUtils.logDebug(TAG + " opusManage writeAudioStream")
                                opusManager!!.writeAudioStream(recordState.voiceDataBlock)
                            }
                        } else if (getVoiceType() == RecordParam.VOICE_TYPE_SPEEX) {
                            if (speexManager != null && speexManager!!.isDecodeStream) {
                                LogUtils.logDebug(TAG + " speexManager writeAudioStream")
                                speexManager!!.writeAudioStream(recordState.voiceDataBlock)
                            }
                        } else if (getVoiceType() == RecordParam.VOICE_TYPE_PCM) {
                            // For PCM the raw voice block goes to listeners unchanged.
                            listeners.forEach { listener ->
                                listener!!.onDecodeStream(recordState.voiceDataBlock)
                            }
                        }
                    }
                }

                LogUtils.logDebug(TAG + " onRecordStateChange recordState state:" + recordState.state + " message:" + recordState.message)
                // This is stored after handling, so while an event is being handled curRecordState
                // still holds the previous state.
                curRecordState = recordState.state
            }
        }


    fun init(watchOp: WatchOpImpl) {
        if (recordOp == null) {
            // A WatchOpImpl passed on a later init call is ignored while recordOp already exists.
            recordOp = RecordOpImpl(watchOp)
        }

        LogUtils.logDebug("$TAG init---addOnRecordStateCallback(mOnRecordStateCallback) 添加录音状态监听 ")
        recordOp!!.addOnRecordStateCallback(recordStateCallback)

        // 初始化解码器管理类
        try {
            // New decoder managers replace any from an earlier init. If OpusManager throws,
            // speexManager is never assigned in this call.
            opusManager = OpusManager()
            speexManager = SpeexManager()
        } catch (e: OpusException) {
            e.printStackTrace()
        } catch (e: SpeexException) {
            e.printStackTrace()
        }
    }


    /**
     * Stops the timeout and detaches and frees recordOp. The decoder managers and any queued
     * dump-file writes are left as they are.
     */
    fun release() {
        timeoutJob?.cancel()
        if (recordOp != null) {
            LogUtils.logDebug("$TAG release---removeOnRecordStateCallback(mOnRecordStateCallback) 销毁录音状态监听 ")
            recordOp!!.removeOnRecordStateCallback(recordStateCallback)
            recordOp!!.release()
            recordOp = null
        }
    }

    /**
     * Opening the file with append set to false truncates it to zero length, and the empty write
     * adds nothing. A missing file is not created, and the method still returns true. It returns
     * false only after printing an exception.
     */
    suspend fun clearFile(context: Context, fileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val file = File(FileUtils.getDumpDir(context), fileName)
                if (file.exists()) {
                    // The use block closes the stream even if the write throws.
                    FileOutputStream(file, false).use { outputStream ->
                        outputStream.write(byteArrayOf())
                    }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Runs on the IO dispatcher. FileOutputStream creates the file if it is absent. The inner use
     * closes the buffered stream, which also closes the file stream. Any exception is printed and
     * turned into false.
     */
    suspend fun writeBytesToFile(
        context: Context, fileName: String, byteArray: ByteArray, append: Boolean = true
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val file = File(FileUtils.getDumpDir(context), fileName)
                FileOutputStream(file, append).use { fileOutputStream ->
                    BufferedOutputStream(fileOutputStream).use { bufferedOutputStream ->
                        bufferedOutputStream.write(byteArray)
                        // The explicit flush pushes the buffered bytes to the file before the
                        // streams are closed.
                        bufferedOutputStream.flush()
                    }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Only the Opus decoder is stopped, and only when its stream is running. The timeout is the
     * caller here.
     */
    fun stopDecodeStream(){
        opusManager?.let {
            if (it.isDecodeStream) {
                it.stopDecodeStream()
            }
        }
    }
}
