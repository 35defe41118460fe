/*
 * Pushes watch dial files to a device as a chain of steps, each started by a reply that
 * watchPushListener receives. startPush queues the files and sends the first dial info. A "80"
 * reply sets the packet size and device id and sends the first packet. Each "81" reply sends the
 * next packet or moves on to the next file, and "82" ends the push with success. Every step rearms
 * a 15 second timeout that fails the push, and resultDeferred hands the first outcome to the task
 * coroutine, which then cancels the pending jobs.
 */
package com.rd.rdmtk.mtkwatchdial

import com.google.gson.Gson
import com.rd.rdmtk.MtkUtils
import com.rd.rdmtk.bean.agreement.WatchDialDownloadBean
import com.rd.rdmtk.bean.other.MtkWatchPushData
import com.rd.rdmtk.listener.MtkPushDialListener
import com.rd.rdmtk.listener.MtkWatchPushDialListener
import com.rd.rdmtk.main.MtkSendUtils
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class MtkWatchDial {
    companion object{
        const val TAG = "MtkWatchDial"
    }
    private var pushDialListener: MtkPushDialListener? = null
    private var currentFile: MtkWatchFileEntry? = null
    private var pushData: MtkWatchPushData? = null
    private var packetSize = 0
    private var deviceId: String? = null
    /**
     * 1-based number of the last packet sent for the current file; 0 means none yet, so the
     * increment in sendFilePacket makes the first packet 1.
     */
    private var packetIndex = 0
    /**
     * Also set by registerPushListener, so a new push waits 3 seconds after listening resumes.
     */
    private var startTime = 0L

    /**
     * Counts file bytes only, leaving out each packet's checksum byte, and is reported against
     * allFileSize.
     */
    private var sentSize = 0
    private var allFileSize = 0
    private var fileCount = 0
    private val gson = Gson()

    private var timeoutJob: Job? = null
    private var blockJob: Job? = null
    private var pushTaskJob: Job? = null

    /**
     * Only the first complete call per push takes effect, so a late timeout after success cannot
     * change the awaited result.
     */
    private var resultDeferred: CompletableDeferred<Boolean>? = null


    /**
     * Holds only the files still waiting; the file being sent has already been moved into
     * currentFile.
     */
    private val file: MutableList<MtkWatchFileEntry> = mutableListOf()

    private val watchPushListener = object: MtkWatchPushDialListener{
        override fun onWatchDialDownloaded(bean: WatchDialDownloadBean) {
            LogUtils.logWarn("MtkWatchDial bean=${gson.toJson(bean)}")
            // Without a third field there is no command code to read at index 2.
            if (bean.dataList.size < 3) {
                notifyPushFailed()
                return
            }
            // The last field acts as a status: any value that does not parse to 1 fails the push.
            if (StringUtils.parseIntOrZero(bean.dataList[bean.dataList.size - 1]) == 1) {
                when (bean.dataList[2]) {
                    "80" -> {
                        parseHeader(bean.dataList)
                        startPushDial()
                    }

                    "81" -> {
                        checkPacketReply(bean.dataList)
                        // Each handled reply rearms the 15 second timeout for the next reply.
                        startPushDial()
                    }

                    "82" -> {
                        // This marks the end of the push, so the next startPush waits out its 3
                        // second gap from here.
                        startTime = System.currentTimeMillis()
                        notifyPushSuccess()
                    }

                    else -> {}
                }
            } else {
                notifyPushFailed()
            }
        }

    }
    private fun notifyPushFailed() {
        // This can run more than once in a push, from a bad reply and from the timeout, and the
        // listener is told each time.
        pushDialListener?.onPushDialFail()
        resultDeferred?.complete(false)
    }
    private fun startPushTask(block: suspend () -> Unit){
        // A second startPush during a push is dropped without any callback.
        if (pushTaskJob?.isActive == true) {
            LogUtils.logDebug("startPush() isPushing")
            return
        }
        LogUtils.logDebug("startPush()")
        resultDeferred = CompletableDeferred<Boolean>()
        pushTaskJob = getScope().launchJob {
            // The listener is removed here and added again by restartListening once a result
            // arrives.
            MtkUtils.instance.removePushDialListener(watchPushListener)
            val result = resultDeferred?.await() == true || false
            // Cancelling blockJob stops the block if it is still waiting out its delay.
            blockJob?.cancel()
            timeoutJob?.cancel()
            LogUtils.logDebug("startPush end")
            restartListening()
        }
        blockJob = getScope().launchJob {
            delay(10)
            LogUtils.logDebug("startPush start")
            block()
        }
    }
    private fun sendDialInfo() {
        MtkSendUtils.sendDialInfo<Any>(
            AppProvider.app,
            pushData!!.number,
            pushData!!.dialType,
            currentFile!!.dialPath,
            currentFile!!.fileName,
            pushData!!.timePosition,
            pushData!!.stepPosition,
            pushData!!.heartPosition
        )
    }

    private fun sendFilePacket() {
        val fileName= currentFile!!.fileName
        val fileSize = currentFile!!.size
        // Packets needed for the file, rounded up: 1000 bytes with packetSize 256 gives 3 full
        // packets plus 1 for the remaining 232, so 4. packetSize must already be set by a "80"
        // reply, since zero would divide by zero.
        val maxNumber = "${if (fileSize % packetSize != 0) (fileSize / packetSize) + 1 else fileSize / packetSize}"
        packetIndex++
        val content = currentFile!!.datas
        val transportData = buildPacket(content, packetIndex, packetSize)
        val transportSize = "${transportData.size}"
        // The minus one leaves out the checksum byte that buildPacket appends.
        sentSize += transportData.size - 1
        LogUtils.logWarn("MtkWatchDial curSendFileSize=${sentSize}")
        LogUtils.logWarn("MtkWatchDial allFileSize=${allFileSize}")
        notifyProgress()
        MtkSendUtils.sendFile<Any>(
            AppProvider.app,
            deviceId!!,
            "${fileName}",
            "${fileSize}",
            maxNumber,
            "${packetIndex}",
            transportSize,
            transportData
        )
    }

    private fun sendDialComplete(){
        // Relies on deviceId from the "80" reply; the push only ends when the following "82" reply
        // arrives.
        MtkSendUtils.setFileTransferInfo<Any>(AppProvider.app, deviceId!!, fileCount, allFileSize)
    }

    private fun notifyPushSuccess(){
        pushDialListener?.onPushDialSuccess()
        resultDeferred?.complete(true)
    }

    private fun notifyProgress(){
        pushDialListener?.onPushDialProgress(allFileSize, sentSize)
    }

    fun startPush(watchPushData: MtkWatchPushData, watchFileEntries: List<MtkWatchFileEntry>) {
        startPushTask {
            pushData = watchPushData
            if (watchFileEntries.isEmpty()) {
                LogUtils.logErrorMessage("MtkWatchDial startPush Error!")
                notifyPushFailed()
            } else {
                LogUtils.logDebug("MtkWatchDial stopTime=${System.currentTimeMillis() - startTime}")
                // keep at least 3 seconds between the end of the last push and a new one
                if (System.currentTimeMillis() - startTime < 3000) {
                    // If the last push ended 1200 ms ago, this waits the remaining 1800 ms.
                    delay(3000 - (System.currentTimeMillis() - startTime))
                }
                file.clear()
                allFileSize = 0
                packetIndex = 0
                sentSize = 0
                file.addAll(watchFileEntries)
                file.forEach {
                    // Total bytes over all files, used as the progress total and as the size sent
                    // with the transfer info.
                    allFileSize += it.datas.size
                }
                fileCount = file.size
                currentFile = file.removeAt(0)
                sendDialInfo()
                startPushDial()
            }
        }
    }

    private fun startPushDial(){
        timeoutJob?.cancel()
        timeoutJob = getScope().launchJob {
            delay(15000)
            notifyPushFailed()
        }
    }

    fun restartListening() {
        registerPushListener()
    }

    private fun registerPushListener() {
        startTime = System.currentTimeMillis()
        MtkUtils.instance.addPushDialListener(watchPushListener)
    }

    fun setPushDialListener(listener: MtkPushDialListener?) {
        pushDialListener = listener
    }

    // Copies one packet of the given size and appends an XOR checksum byte
    private fun buildPacket(src: ByteArray, packetNumber: Int, maxSize: Int): ByteArray {
        // For 1000 bytes and size 256, packet 4 starts at 768 and, since 1000 < 1024, takes 1000 %
        // 256 = 232 bytes.
        val start = (packetNumber - 1) * maxSize
        val dataSize = if (maxSize >= src.size) {
            src.size
        } else if (src.size < packetNumber * maxSize) {
            src.size % maxSize
        } else {
            maxSize
        }
        val destination = ByteArray(dataSize + 1)
        // A start past the end gives a zero-filled array with no checksum filled in.
        if (start >= src.size) {
            return destination
        }
        System.arraycopy(src, start, destination, 0, dataSize)
        var checksum = 0
        for (i in 0 until dataSize) {
            // The bytes are sign-extended to Int, but XOR keeps the low 8 bits the same, so
            // masking with 0xFF yields the XOR of the raw bytes.
            checksum = checksum xor destination[i].toInt()
        }
        destination[dataSize] = (checksum and 0xFF).toByte()
        return destination
    }

    private fun parseHeader(dialDatas: List<String>) {
        // toInt throws on a non-numeric field, and that exception escapes the listener callback.
        packetSize = dialDatas[4].toInt()
        deviceId = dialDatas[3]
        sendFilePacket()
    }


    private fun checkPacketReply(dialDatas: List<String>) {
        // When fields 5 and 6 match, the current file is treated as finished and packet numbering
        // restarts at 1 for the next file.
        if (dialDatas[5] == dialDatas[6]) {
            packetIndex = 0
            if (file.isEmpty()) {
                // After the last file only the transfer info is sent, and the next reply expected
                // is "82".
                sendDialComplete()
            } else {
                currentFile = file.removeAt(0)
                sendDialInfo()
            }
        } else {
            sendFilePacket()
        }
    }

    private fun getScope(): CoroutineScope {
        return AndroidScope.instance.scope
    }
}
