/*
 * Pulls a log dump from a connected watch and stores it as a binary file in the device crash log
 * folder, also offering helpers that append text to files. readLogcat gets the watch handle,
 * starts a ReadLogcatTask and relays its lifecycle to an OnReadLogListener; when the task
 * finishes, uploadLogFile writes the bytes to disk. init must run first, because uploadLogFile
 * dereferences the stored context with !!. The singleton instance, the cached MAC string and one
 * companion SimpleDateFormat are shared by all callers.
 */
package com.rd.rdnordic.platform.jieli

import android.content.Context
import android.text.TextUtils
import com.jieli.jl_rcsp.task.TaskListener
import com.jieli.jl_rcsp.task.logcat.ReadLogcatTask
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.rxjava3.RxCallbackWithData
import com.rd.rdutils.rxjava3.RxUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

class JLWatchLogcatManager {
    private var context: Context? = null
    private var macAddress: String? = null

    /**
     * Stores the context used to find the crash log directory and a MAC string for file names; a
     * null or empty mac makes uploadLogFile derive one from the device later.
     */
    fun init(context: Context?, mac: String?) {
        this.context = context
        macAddress = mac
    }

    /**
     * An empty dump is only logged, and nothing is written when the watch handle is null or no MAC
     * can be found.
     */
    private fun uploadLogFile(data: ByteArray) {
        if (data.isEmpty()) {
            LogUtils.logDebug(TAG + " data.length = 0.")
            return
        }
        JLWatchSystemManager.getInstance().get { watchOp: JLWatchOp? ->
            if (watchOp != null) {
                // Once derived, macAddress is kept in the field, so later uploads skip this
                // lookup; stripping colons turns six colon-separated hex pairs into a 12-character
                // string.
                if (TextUtils.isEmpty(macAddress)) {
                    val deviceInfo = watchOp.deviceInfo
                    if (deviceInfo == null) {
                        LogUtils.logDebug(TAG + " uploadLogFile: Device is disconnect.")
                        return@get
                    }
                    val edrAddr = deviceInfo.edrAddr
                    if (TextUtils.isEmpty(edrAddr)) {
                        return@get
                    }
                    macAddress = edrAddr!!.replace(":".toRegex(), "")
                    LogUtils.logDebug(TAG + " macFlag:" + macAddress)
                }
                // The shared formatter's pattern is set before each use because writeLog applies a
                // different pattern to the same object.
                dateFormat.applyPattern("yyyyMMddHHmmss")
                val fileName =
                    dateFormat.format(Calendar.getInstance().time) + "_" + macAddress + ".bin"
                // The name is a 14-digit timestamp plus "_", the MAC and ".bin"; appendBytes adds
                // to a same-named file rather than replacing it.
                FileUtils.appendBytes(
                    FileUtils.getDeviceCrashLogDir(context!!).absolutePath + "/" + fileName,
                    data
                )
            }
        }
    }

    /**
     * If an OTA upgrade is running, this returns at once and the listener gets no callback at all.
     */
    fun readLogcat(onReadLogListener: OnReadLogListener?) {
        if (JLUpgradeManager.getInstance().isUpgrade()) {
            LogUtils.logDebug(TAG + " device's ota is in progress.")
            return
        }
        JLWatchSystemManager.getInstance().get { watchOp: JLWatchOp? ->
            if (watchOp != null) {
                RxUtils.runInBackground(object : RxCallbackWithData<ByteArray?> {
                    // The log bytes do not come back through this return value; they arrive
                    // through the TaskListener, whose callbacks then drive the listener.
                    override fun doInBackground(data: String?): ByteArray? {
                        val task = ReadLogcatTask(watchOp)
                        task.listener = object : TaskListener {
                            override fun onBegin() {
                                LogUtils.logDebug(TAG + " ReadLogcatTask onBegin")
                                if (onReadLogListener != null) {
                                    onReadLogListener.onLog("read Log onBegin")
                                    onReadLogListener.onBegin()
                                }
                            }

                            // Errors and cancellations both end in onFail after a descriptive
                            // onLog, so callers cannot tell them apart without the log text.
                            override fun onError(code: Int, message: String) {
                                LogUtils.logDebug(TAG + " ReadLogcatTask onError: " + code + ", " + message)
                                if (onReadLogListener != null) {
                                    onReadLogListener.onLog("read Log onError code: $code, message:$message")
                                    onReadLogListener.onFail()
                                }
                            }

                            override fun onCancel(reason: Int) {
                                LogUtils.logDebug(TAG + " ReadLogcatTask onCancel reason: " + reason)
                                if (onReadLogListener != null) {
                                    onReadLogListener.onLog("read Log onCancel reason: $reason")
                                    onReadLogListener.onFail()
                                }
                            }

                            // Progress is passed on only as onLog text; no dedicated progress
                            // callback exists on OnReadLogListener.
                            override fun onProgress(progress: Int) {
                                if (onReadLogListener != null) {
                                    onReadLogListener.onLog("read Log onProgress progress:$progress")
                                }
                            }

                            // The dump is saved and the debug-data request sent before onSuccess,
                            // so the file exists by the time the listener hears of success.
                            override fun onFinish() {
                                LogUtils.logDebug(TAG + " ReadLogcatTask onFinish: read logcat size = " + task.result.size)
                                uploadLogFile(task.result)
                                RDNordicSendUtils.askDebugData(5)
                                if (onReadLogListener != null) {
                                    onReadLogListener.onLog("read Log onFinish size:" + task.result.size)
                                    onReadLogListener.onSuccess()
                                }
                            }
                        }
                        task.start()
                        // The returned empty array is a placeholder only, and onComplete below
                        // does nothing with whatever it receives.
                        return ByteArray(0)
                    }

                    override fun onComplete(data: ByteArray?) {

                    }
                }, null)
            }
        }
    }

    /**
     * onLog carries human-readable status text for each stage; onBegin comes first, then onSuccess
     * or onFail ends a read.
     */
    interface OnReadLogListener {
        fun onSuccess()
        fun onLog(log: String?)
        fun onBegin()
        fun onFail()
    }

    companion object {
        private const val TAG = "JLWatchLogcatManager"

        /**
         * Created on first access through instance, so all callers share the same context and MAC
         * fields.
         */
        private val INSTANCE_HOLDER by lazy { JLWatchLogcatManager() }

        /**
         * Built with an empty pattern; each user must call applyPattern before formatting.
         */
        private val dateFormat = SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE)

        @JvmStatic
        val instance: JLWatchLogcatManager
            get() = INSTANCE_HOLDER

        /******************写文件使用 */
        private const val DIR = "/AskDebug/"

        fun createFileIfAbsent(pathname: String) {
            // pathname must contain a "/", since lastIndexOf returns -1 otherwise and substring(0,
            // -1) throws.
            val directory = pathname.substring(0, pathname.lastIndexOf("/"))
            val file = File(pathname)
            val dir = File(directory)
            // Parent directories are created only when the file is missing; a failed createNewFile
            // is printed and otherwise ignored.
            if (!file.exists()) {
                dir.mkdirs()
                try {
                    file.createNewFile()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }

        /**
         * Empty or null file names and messages are ignored; a missing file is created first, then
         * msg is appended as is, with no newline added.
         */
        fun writeLog(fileName: String, msg: String) {
            if (StringUtils.isEmptyOrNull(fileName)) return
            if (StringUtils.isEmptyOrNull(msg)) return
            dateFormat.applyPattern("yyyy-MM-dd")
            val file = File(fileName)
            if (!file.exists()) createFileIfAbsent(fileName)
            var writer: BufferedWriter? = null
            try {
                // Passing true opens the stream in append mode, so earlier content is kept.
                writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file, true)))
                writer.write(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The writer is closed even after a failed write, and a close error is printed,
                // not thrown.
                try {
                    writer?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
