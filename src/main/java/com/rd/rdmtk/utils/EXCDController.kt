/*
 * Keeps one process-wide Controller that parses incoming buffers with DataAnalysisUtils and passes
 * each result to the single MtkListener. Dial-download events from the parser fan out to every
 * listener in the dial set. Outgoing commands are logged first, and any exception from sending is
 * swallowed. Dial events reach registered listeners only after g() has attached the fan-out
 * listener to the parser.
 */
package com.rd.rdmtk.utils

import android.content.Context
import com.mediatek.wearable.Controller
import com.rd.rdmtk.listener.MtkListener
import com.rd.rdmtk.listener.MtkWatchPushDialListener
import com.rd.rdmtk.main.DataAnalysisUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.callback.BleCallback

class EXCDController(mContext: Context?) : Controller(sControllerTag, 9) {
    /**
     * It is always built in the constructor, so the !! in j() does not fail on this field. The
     * context goes straight to the parser.
     */
    private val dataAnalysis: DataAnalysisUtils? = DataAnalysisUtils(mContext)

    /**
     * A HashSet, so registering the same listener twice keeps one entry and each one is told once
     * per event.
     */
    private val dialListeners = HashSet<MtkWatchPushDialListener>()

    // Forwards every pushed dial download to all registered listeners
    private val dialPushListener = MtkWatchPushDialListener { bean ->
        dialListeners.forEach {
            it.onWatchDialDownloaded(bean)
        }
    }

    companion object {
        private const val sControllerTag = "EXCDController"

        @Volatile
        private var instance: EXCDController? = null


        /**
         * The check is repeated inside the lock so that two racing callers create only one
         * instance. The context is used only on the first call, and later calls return the
         * existing instance whatever context they pass.
         */
        private fun getOrCreate(mContext: Context?): EXCDController {
            return instance ?: synchronized(EXCDController::class.java) {
                instance ?: EXCDController(mContext).also {
                    instance = it
                }
            }
        }

        @JvmStatic
        fun obtainInstance(context: Context?) = getOrCreate(context)
    }


    var listener: MtkListener? = null

    override fun g() {
        super.g()

        // Without this step, dial events from the parser reach no registered listener.
        dataAnalysis?.setListener(dialPushListener)
    }

    override fun h(state: Int) {
        super.h(state)
    }

    override fun j(dataBuffer: ByteArray?) {
        super.j(dataBuffer)

        // If listener is null, the safe call skips the argument, so the buffer is not parsed at
        // all.
        listener?.onBeanReceived(dataAnalysis!!.parseReceivedData(dataBuffer))
    }

    fun <T> sendWithCallback(cmd: String?, dataBuffer: ByteArray?, response: Boolean, progress: Boolean, priority: Int, block: (BleCallback<T>) -> Unit = { }) {
        k(cmd, dataBuffer, response, progress, priority)
    }


    override fun k(cmd: String?, dataBuffer: ByteArray?, response: Boolean, progress: Boolean, priority: Int) {
        try {
            // A null buffer throws here, before super.k() runs, so nothing is sent and the catch
            // below takes the exception.
            LogUtils.logDebug("oo- mtk发数据 ->EXCD : ${cmd} ${String(dataBuffer!!)}")

            super.k(cmd, dataBuffer, response, progress, priority)
        } catch (e: Exception) {
            // The caller gets no error signal from a failed send.
            e.printStackTrace()
        }
    }

    override fun o() {
        super.o()

    }


    fun addDialListener(mtkWatchPushDialListener: MtkWatchPushDialListener) {
        dialListeners.add(mtkWatchPushDialListener)
    }

    fun removeDialListener(mtkWatchPushDialListener: MtkWatchPushDialListener) {
        dialListeners.remove(mtkWatchPushDialListener)
    }


}
