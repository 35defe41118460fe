/*
 * Pushes a file to a connected watch as one header frame followed by numbered data frames, and
 * reports progress, success and failure to a RuSendFileListener. A startSend overload stores the
 * bytes or bitmap and asks the watch to start. The watch's start reply builds the payload for the
 * file type, which is raw bytes, a native BMP conversion or a cropped and compressed image, and
 * then sends the header with frame count, size, CRC32 and type. Types 0x04 and 0x05 stream all
 * frames on a fixed delay, while every other type sends one frame per watch acknowledgement. Watch
 * status codes, local errors, pauseSend and stopSend all end the push by completing one shared
 * deferred, after which the waiting coroutine resets frame state and unregisters the watch
 * listener.
 */
package com.rd.rdnordic.main

import android.app.Application
import android.graphics.Bitmap
import com.google.gson.Gson
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdnordic.bean.agreement.NordicFileStartBean
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.bean.other.NordicWatchPushBean
import com.rd.rdnordic.listener.RDWatchPushFileListener
import com.rd.rdnordic.listener.RuSendFileListener
import com.rd.rdnordic.utils.CRC32
import com.rd.rdnordic.utils.PushErr
import com.rd.rdnordic.watchdial.CustomWatchDialNative
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.CustomTimeoutExecutor
import com.rd.rdutils.FileUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.image.ImageComCallback
import com.rd.rdutils.image.ImageComUtils
import com.rd.rdutils.launchCallback
import com.rd.rdutils.launchJob
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class RDNordicSendFile {
    /**
     * Selects the payload builder in buildEntryAndSend, and decides whether frames are streamed on
     * a timer (types 0x04 and 0x05) or sent one per acknowledgement.
     */
    private var fileType = 0// 文件类型
    private var listener: RuSendFileListener? = null
    /**
     * Payload being sent; sendData slices it into chunkSize pieces. sendFileHeader replaces it,
     * and reset and pauseSend clear it.
     */
    private var entryData: ByteArray = ByteArray(1)
    private var frameCount = 0
    /**
     * 1-based index of the next data frame sendData will send; index 0 on the wire is the header
     * frame.
     */
    private var sendIndex = 0
    private var fileSize = 0
    private var chunkSize = 0
    /**
     * Sends the delayed first frame and, for streaming types, runs the whole timed loop;
     * removeMessage cancels it only for those types.
     */
    private var firstFrameJob: Job? = null
    private var timeoutExecutor: CustomTimeoutExecutor? = null
    private val appContext: Application = AppProvider.getApplication()
    private var pushJob: Job? = null
    private var sendJob: kotlinx.coroutines.Job? = null
    private var sendPending = false

    // 推送结果
    private var pushResult: CompletableDeferred<Boolean>? = null
    /**
     * Handles the watch's replies for the current push; pushTask registers it and reset removes
     * it.
     */
    private val ruWatchPushFileListenerImpl: RDWatchPushFileListener = object : RDWatchPushFileListener {
        override fun onWatchPushData(bean: NordicWatchPushBean) {
            LogUtils.logInfo("${TAG} onServiceEventMainThread -> : ${Gson().toJson(bean)}")
            val index = bean.index
            val receivedIndex = bean.receivedIndex
            // The branches are tested in order and the first match wins. For streaming types,
            // buildEntryAndSend has already scheduled the first frame, so this request is ignored
            // for them.
            if (index == 65535 && receivedIndex == 65533) {//第一帧
                if (fileType != FILE_TYPE_NAVI_3D_SNAPSHOT && fileType != FILE_TYPE_PHOTO_PREVIEW) {
                    sendFirstFrame(0L)
                }
            } else if (index == 65535 && receivedIndex < frameCount) {
                if (fileType == FILE_TYPE_NAVI_3D_SNAPSHOT || fileType == FILE_TYPE_PHOTO_PREVIEW) {

                } else {
                    sendFrame()
                }
            } else if (index == 65534 && receivedIndex == 0) {
                // 单包失败
                LogUtils.logErrorMessage("${TAG} onServiceEventMainThread -> : 单包失败！")
                // pushFail completes pushResult with false, which ends the push; removeMessage
                // also stops a running timed loop for streaming types.
                pushFail(PushErr.ERR_PUSH_PACKAGE_FAIL.value)
                removeMessage()
            } else if (index == 65535 && receivedIndex == 65534) {
                //数据推送失败
                LogUtils.logErrorMessage("${TAG} onServiceEventMainThread -> : 数据推送失败！")
                pushFail(PushErr.ERR_PUSH_FAIL.value)
                removeMessage()
            } else if (index == 65535 && receivedIndex == 65535) {
                //数据推送成功
                LogUtils.logErrorMessage("${TAG} onServiceEventMainThread -> : 数据推送成功！")
                pushSuccess()
                removeMessage()
            } else if (index == 65535 && receivedIndex == frameCount) {
                LogUtils.logErrorMessage("${TAG} onServiceEventMainThread -> : 数据推送成功！")
                pushSuccess()
                removeMessage()
            }
        }

        // The start reply carries the sizes and flags the payload builders need. Building runs in
        // its own coroutine because the image builders block in runBlocking until compression
        // finishes.
        override fun onWatchPushDataStart(bean: NordicFileStartBean) {
            scope().launchJob {
                LogUtils.logDebug("onWatchPushDataStart")
                buildEntryAndSend(bean)
            }
        }
    }


    /**
     * 推送文件
     * @param fileType 文件类型
     * @param path 文件路径
     */
    fun startSend(fileType: Int, path: String) {
        // A null read means no push starts and no listener callback fires.
        val bs = FileUtils.readFileBytes(path)
        if (bs != null) {
            startSend(fileType, bs)
        }
    }

    /**
     * 推送文件
     * @param fileType 文件类型
     * @param dataBytes 文件字节
     */
    fun startSend(fileType: Int, dataBytes: ByteArray) {
        // The type and data are stored inside the send coroutine, so a call made while a push is
        // active is dropped without storing anything.
        pushTask {
            this.fileType = fileType
            this.rawData = dataBytes
            RDNordicSendUtils.pushFileStart(fileType)
        }
    }

    /**
     * 推送文件
     * @param fileType 文件类型
     * @param preview 文件图片
     */
    fun startSend(fileType: Int, preview: Bitmap) {
        pushTask {
            this.fileType = fileType
            this.previewBitmap = preview
            RDNordicSendUtils.pushFileStart(fileType)
        }
    }

    /**
     * Clears frame state, stops any timed loop and unregisters the watch listener; rawData and
     * previewBitmap are not cleared here.
     */
    private fun reset() {
        entryData = ByteArray(1)
        this.frameCount = 0
        this.sendIndex = 0
        this.fileSize = 0
        this.chunkSize = 0
        removeMessage()
        BleMcuHelper.getInstance()
            .cancelWatchPushFileListener(ruWatchPushFileListenerImpl)
    }

    companion object {

        /**
         * Each frame is at most 192 bytes: a 4-byte header plus up to 188 payload bytes
         * (chunkSize).
         */
        private const val mtuSize = 192
        /**
         * Runs on the timeout executor for each acknowledgement. It reports progress with the
         * index of the frame about to go out, then sends it, and reports success if no frame is
         * left.
         */
        private fun sendNextFrame(file: RDNordicSendFile) {
            LogUtils.logDebug("pushProgress")
            file.pushProgress()
            if (!file.sendData()) {
                file.pushSuccess()
            }
        }
        /**
         * 是否正在推送
         */
        @JvmStatic
        fun isStarted(): Boolean {
            return isPushing
        }

        /**
         * 是否正在推送
         */
        @JvmField
        var isPushing = false

        @JvmStatic
        fun noop() {
            // 这个函数什么都不做，但在 JVM 中有独立的符号
        }

        const val TAG = "RDNordicSendFile"
        // 3D快照发送延时
        const val NAVI_3D_DELAY_SEND_TIME = 35
        /**
         * The type is sent as the last byte of the header frame and also picks the payload
         * builder.
         */
        const val FILE_TYPE_SPORT_IMAGE = 0x01 // 运动图片
        const val FILE_TYPE_AI_WATCHDIAL_PREVIEW = 0x02 // AI表盘预览图
        const val FILE_TYPE_REMOTE_CONTROL_IRDATA = 0x03 // 遥控器红外数据
        const val FILE_TYPE_NAVI_3D_SNAPSHOT = 0x04 // 高德3D导航渲染页面图
        const val FILE_TYPE_PHOTO_PREVIEW = 0x05 // 形象照预览图
    }

    /**
     *  初始化
     */
    fun init(listener: RuSendFileListener) {
        this.listener = listener
    }


    // 工具方法：发送数据给外部
    private fun pushProgress() {
        // Reports the total frame count and sendIndex as it stands at the moment of the call.
        scope().launchCallback {
            listener?.onSendFileProgress(frameCount, sendIndex)
        }
    }

    // 工具方法：发送数据给外部
    private fun pushSuccess() {
        LogUtils.logDebug("pushSuccess")
        scope().launchCallback {
            listener?.onSendFileSuccess()
        }
        // Completing pushResult resumes pushJob, which cancels sendJob and runs reset; the
        // listener callback is launched on the scope rather than called directly.
        pushResult?.complete(true)
    }

    // 工具方法：错误
    private fun pushFail(errCode: Int) {
        // Printing a new exception's stack trace logs the call path that reached this failure;
        // nothing is thrown.
        IllegalStateException().printStackTrace()
        LogUtils.logErrorMessage("${TAG} Error! code:$errCode")
        scope().launchCallback {
            listener?.onSendFileFail()
        }
        pushResult?.complete(false)
    }

    // 协程框架
    private fun scope(): CoroutineScope {
        return AndroidScope.getInstance().getScope()
    }

    // 推送文件内容
    private var rawData: ByteArray? = null
    private var previewBitmap: Bitmap? = null
    /**
     * Used only by the portrait crop for photo previews; defaults to true.
     */
    private var facingFront: Boolean = true


    /**
     * 设置facing
     * @param facingFront 前置摄像头
     */
    fun setFacingFront(facingFront: Boolean) {
        this.facingFront = facingFront
    }


    /**
     * Registers the watch listener, then runs two coroutines. A waits on pushResult. B sends the
     * start request. A single pushResult completion ends the whole push.
     */
    private fun pushTask(block: suspend () -> Unit) {
        // 防止重复启动
        if (pushJob?.isActive == true) {
            // Only pushJob's state is checked, so a new start is ignored until pushResult
            // completes and pushJob has finished its reset.
            LogUtils.logDebug("startPush() isPushing")
            return
        }

        // Clears a stopSendPreview left from an earlier push so that sendFrame works again.
        previewStopped = false
        LogUtils.logErrorMessage("startPush()")
        // 创建通信管道
        pushResult = CompletableDeferred<Boolean>()
        // Registered before the start request goes out, so the watch's reply can't come first.
        BleMcuHelper.getInstance()
            .setWatchPushFileListener(ruWatchPushFileListenerImpl)
        // A：协程接收数据
        pushJob = scope().launchJob {
            // Set inside the coroutine, so isPushing may still read false just after pushTask
            // returns.
            isPushing = true
            // 这里会一直挂着，直到 pushResult 被 complete()
            val success = pushResult?.await()
            if (success == true) {
                // 推送成功
            } else {
                // 推送失败
            }

            // 取消发送任务
            sendJob?.cancel()
            LogUtils.logErrorMessage("startPush end")
            // reset unregisters the watch listener, so replies that arrive after the outcome are
            // not handled; isPushing is cleared only after that.
            reset()
            isPushing = false
        }
        // B：协程发送数据
        sendJob = scope().launchJob {
            LogUtils.logErrorMessage("startPush start")
            // block stores the type and data and sends the start request; the watch's start reply
            // continues the push in onWatchPushDataStart.
            block()
        }
    }

    // 发送一帧数据，没有可发送的帧时返回 false
    private fun sendData(): Boolean {
        LogUtils.logErrorMessage("${TAG} sendData -> : sendIndex:${sendIndex}  frame:${frameCount}")
        // Frames run from 1 to frameCount, so the chunk is taken at sendIndex - 1. Past the last
        // frame the method returns false, which ends the timed loop.
        if (sendIndex <= frameCount) {
            // 取第N个分片
            val dataBytes =
                ByteUtils.getByteChunk(entryData, sendIndex - 1, chunkSize) ?: run {
                    LogUtils.logErrorMessage("${TAG} ---------->sendData()  dataBytes==null")
                    return false
                }
            // 构造头：当前包索引 + 实际数据长度
            val realLen = dataBytes.size
            // Big-endian frame index then payload length, each cut to 16 bits; frame 3 with 188
            // bytes gives 00 03 00 BC, and a shorter chunk carries its own length.
            val h0 = (sendIndex shr 8) and 0xFF
            val h1 = sendIndex and 0xFF
            val h2 = (realLen shr 8) and 0xFF
            val h3 = realLen and 0xFF
            val bytes = byteArrayOf(
                h0.toByte(), h1.toByte(),
                h2.toByte(), h3.toByte()
            )
            LogUtils.logWarn("${TAG} sendData -> : bytes[0]:" + bytes[0])
            LogUtils.logWarn("${TAG} sendData -> : bytes[1]:" + bytes[1])
            LogUtils.logWarn("${TAG} sendData -> : bytes[2]:" + bytes[2])
            LogUtils.logWarn("${TAG} sendData -> : bytes[3]:" + bytes[3])
            val concatBytes = ByteUtils.concatBytes(bytes, dataBytes)
            RDNordicSendUtils.pushFile(concatBytes)
            sendIndex++
            return true
        } else {
            removeMessage()
            return false
        }
    }

    private fun sendFileHeader(fileType: Int, entryBean: NordicFileEntryBean) {

        // 文件分片大小
        val chunkSize = mtuSize - 4
        chunkSize.also { this.chunkSize = it }
        // 文件字节大小
        val fileSize = entryBean.fileSize
        this.fileSize = fileSize
        // 文件总分片个数
        val frameCount = Math.ceil((fileSize * 1.0 / chunkSize)).toInt()
        frameCount.also { this.frameCount = it }
        val dataBytes = entryBean.dataBytes
        entryData = dataBytes
        // Payloads shorter than 2 bytes fail the push before any header goes out.
        if (dataBytes.size < 2) {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }
        // 计算 CRC32
        val crc32 = CRC32.update(
            dataBytes,
            0,
           fileSize
        )

        LogUtils.logErrorMessage("${TAG} PUSH ------------> frame:${frameCount}  fileSize:${fileSize}  crc32:${Integer.toHexString(crc32.toInt())}")
        // 首帧：0x00 0x00 + 总帧数 + 字节大小 + CRC32 校验 + 文件类型
        val startBytes = byteArrayOf(
            0x00,
            0x00,
            ((frameCount shr 8) and 0xFF).toByte(),
            (frameCount and 0xFF).toByte(),

            ((fileSize shr 24) and 0xFF).toByte(),
            ((fileSize shr 16) and 0xFF).toByte(),
            ((fileSize shr 8) and 0xFF).toByte(),
            (fileSize and 0xFF).toByte(),

            ((crc32 shr 24) and 0xFF).toByte(),
            ((crc32 shr 16) and 0xFF).toByte(),
            ((crc32 shr 8) and 0xFF).toByte(),
            (crc32 and 0xFF).toByte(),

            fileType.toByte()

        )
        RDNordicSendUtils.pushFile(startBytes)
    }

    private fun buildEntryAndSend(nordicFileStartBean: NordicFileStartBean) {
        LogUtils.logDebug("entryBean")

        // Unknown types fall back to the remote-control builder, which sends rawData unchanged.
        val entryBean = when (fileType) {
            FILE_TYPE_SPORT_IMAGE -> getSportImageFileEntryBean(nordicFileStartBean)
            FILE_TYPE_AI_WATCHDIAL_PREVIEW -> getAIPreviewWatchDialEntryBean(nordicFileStartBean)
            FILE_TYPE_REMOTE_CONTROL_IRDATA -> getRemoteControlFileEntryBean(nordicFileStartBean)
            FILE_TYPE_NAVI_3D_SNAPSHOT -> getNavi3DSnapshotEntryBean(nordicFileStartBean)
            FILE_TYPE_PHOTO_PREVIEW -> getPhotoPreviewEntryBean(nordicFileStartBean)
            else -> getRemoteControlFileEntryBean(nordicFileStartBean)
        }
        LogUtils.logDebug("entryBean = " + entryBean)
        if (entryBean != null) {
            sendPending = false
            sendFileHeader(fileType, entryBean)
            // Streaming types start their frames here on a 35 ms timer instead of waiting for the
            // watch's first-frame request, which onWatchPushData ignores for them.
            if (fileType == FILE_TYPE_NAVI_3D_SNAPSHOT || fileType == FILE_TYPE_PHOTO_PREVIEW) {
               sendFirstFrame(NAVI_3D_DELAY_SEND_TIME.toLong())
            }
        } else {
            // A null result means the builder found nothing to send; this path ends the push with
            // ERR_DATA_EMPTY.
            pushFail(PushErr.ERR_DATA_EMPTY.value)
        }
    }


    /**
     * Clears frame state, stops the push on the watch and ends it, so a later start is taken. The
     * watch listener goes when the push ends.
     */
    fun pauseSend(): Boolean {
        entryData = ByteArray(1)
        this.frameCount = 0
        this.sendIndex = 0
        this.fileSize = 0
        this.chunkSize = 0
        removeMessage()
        RDNordicSendUtils.stopPushFile()
        pushResult?.complete(false)
        return true
    }

    fun removeMessage() {
        // For other types firstFrameJob is left alone.
        if (fileType == FILE_TYPE_NAVI_3D_SNAPSHOT || fileType == FILE_TYPE_PHOTO_PREVIEW) {
            firstFrameJob?.cancel()
        }
    }

    /**
     * 延时发送首帧，3D快照和形象照预览会继续连续发送后续帧
     */
    fun sendFirstFrame(delayTime: Long) {
        // Cancelling the previous job first means a repeated first-frame request restarts from
        // frame 1 instead of running two senders at once.
        firstFrameJob?.cancel()
        firstFrameJob = scope().launchJob {
            delay(delayTime)
            sendIndex = 1
            val sendSuccess = sendData()
            if (!sendSuccess) {
                // 首帧发送失败
                pushFail(PushErr.ERR_DATA_EMPTY.value)
            }
            // Timing with 6 frames and a 35 ms delay: frames 1 to 6 go out at about 35, 70, 105,
            // 140, 175 and 210 ms, then after one more wait sendData returns false and success is
            // reported.
            if (fileType == FILE_TYPE_NAVI_3D_SNAPSHOT || fileType == FILE_TYPE_PHOTO_PREVIEW) {
                try {
                    delay(delayTime)
                    while (true) {
                        val hasNext = sendData()
                        if (!hasNext) {
                            pushSuccess()
                            LogUtils.logDebug("数据发送完成")
                            break
                        } else {
                            pushProgress()
                        }
                        delay(delayTime)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LogUtils.logDebugWithException("数据发送异常，退出循环：${e.message}", e)
                    pushFail(PushErr.ERR_DATA_EMPTY.value)
                }
                // 此处执行完成后自动退出协程
                LogUtils.logDebug("数据发送完成，退出循环")
            }
        }
    }

    fun sendFrame() {
        // Set by stopSendPreview. Only this acknowledgement path checks it, so the timed loop in
        // sendFirstFrame keeps running.
        if (previewStopped) {
            return
        }
        // 2. 初始化或重新获取执行器（带 30 秒超时机制）
        if (timeoutExecutor == null || timeoutExecutor!!.isShutdown) {
            timeoutExecutor = CustomTimeoutExecutor(30L, TimeUnit.SECONDS)
        }

        // 3. 将任务丢给执行器
        timeoutExecutor?.execute {
            sendNextFrame(this@RDNordicSendFile)
        }
    }

    // 终止发送
    fun stopSend(): Boolean {

        // reset unregisters the listener and cancels the timed loop before the watch is told to
        // stop. Completing pushResult then lets pushJob run reset a second time.
        reset()
        RDNordicSendUtils.stopPushFile()
        pushResult?.complete(false)
        return true

    }

    /**
     * pushTask clears this at the start of each push.
     */
    private var previewStopped = false

    /**
     * 停止发送预览
     */
    fun stopSendPreview() {
        LogUtils.logDebug("stopSendPreview")
        previewStopped = true
    }
    /**
     * 获取文件实体类
     * @param bean 文件信息
     * @return 文件实体类
     */
    // 生成 AI预览图
    private fun getAIPreviewWatchDialEntryBean(bean: NordicFileStartBean): NordicFileEntryBean? {
        // A missing bitmap fails the push here, and buildEntryAndSend then receives null.
        val bitmap = previewBitmap ?: run {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return null
        }
        // The scaled bitmap replaces previewBitmap; it is the one that gets saved and later
        // recycled.
        previewBitmap =
            ImageUtils.scaleToCover(bitmap, bean.previewWidth, bean.previewHeight)
        LogUtils.logDebug("preview width:"+bean.previewWidth+" height:"+bean.previewHeight)
        // 文件名（可带时间戳、后缀等）
        val previewPath =
            FileUtils.getAigcDir(appContext).absolutePath + File.separator + System.currentTimeMillis() + "_p.jpg"

        FileUtils.saveBitmap(previewBitmap, previewPath, Bitmap.CompressFormat.JPEG)



        val entryBean = NordicFileEntryBean()
        // runBlocking holds the calling thread until the compression callback resumes the
        // continuation, so the entry is filled before it is returned.
        runBlocking {
            suspendCancellableCoroutine<String> { cont ->
                ImageComUtils().limitMaxBytes(7 * 1024)
                    .setSize(bean.previewWidth, bean.previewHeight)
                    .startStepwise(
                        previewPath,
                        object : ImageComCallback {
                            override fun onComplete(path: String) {
                                LogUtils.logDebug("compress path:"+previewPath+" outPath:"+path)
                                val outPath = path
                                rawData = ByteUtils.readFileToBytes(outPath)
                                val pValue = rawData!!
                                LogUtils.logDebug("compress dataBytes size:"+pValue.size)
                                entryBean.fileName = ""
                                entryBean.dataBytes = pValue
                                previewBitmap?.recycle()
                                cont.resume("") { cause, _, _ -> }
                            }
                        }
                    )

                cont.invokeOnCancellation {
                    // 取消时以空结果恢复
                    cont.resume("") { cause, _, _ -> }
                }
            }
        }
        return entryBean;
    }

    // 生成 3D导航快照
    private fun getNavi3DSnapshotEntryBean(bean: NordicFileStartBean): NordicFileEntryBean? {
        val bitmap = previewBitmap ?: run {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return null
        }
        // The center-cropped bitmap at the watch's 3D size replaces previewBitmap before saving.
        previewBitmap =
            ImageUtils.cropCenterScaled(bitmap, bean.navi3DWidth, bean.navi3DHeight)
        LogUtils.logDebug("NordicFileStartBean width:"+bean.navi3DWidth+" height:"+bean.navi3DHeight)
        // 文件名（可带时间戳、后缀等）
        val previewPath =
            FileUtils.getNaviDir(appContext).absolutePath + File.separator + System.currentTimeMillis() + "_p.jpg"
        // Saved as PNG; startBinary then compresses it to at most navi3DSize bytes at the same
        // dimensions.
        FileUtils.saveBitmap(previewBitmap, previewPath, Bitmap.CompressFormat.PNG)

        val entryBean = NordicFileEntryBean()
        runBlocking {
            suspendCancellableCoroutine<String> { cont ->
                ImageComUtils().limitMaxBytes(bean.navi3DSize)
                    .setSize(bean.navi3DWidth, bean.navi3DHeight)
                    .startBinary(
                        previewPath,
                        object : ImageComCallback {
                            override fun onComplete(path: String) {
                                LogUtils.logDebug("compress path:"+previewPath+" outPath:"+path)

                                val outPath = path
                                rawData = ByteUtils.readFileToBytes(outPath)
                                val pValue = rawData!!

                                LogUtils.logDebug("compress dataBytes size:"+pValue.size)
                                entryBean.fileName = ""
                                entryBean.dataBytes = pValue
                                previewBitmap?.recycle()

                                // The saved source and the compressed output are both deleted once
                                // their bytes are in memory.
                                val previewFile = File(previewPath)
                                if (previewFile.exists()) {
                                    previewFile.delete()
                                }

                                val outFile = File(path)
                                if (outFile.exists()) {
                                    outFile.delete()
                                }

                                cont.resume("") { cause, _, _ -> }
                            }
                        }
                    )

                cont.invokeOnCancellation {
                    // 取消时以空结果恢复
                    cont.resume("") { cause, _, _ -> }
                }
            }
        }

        return entryBean;
    }

    // 生成 形象照预览图
    private fun getPhotoPreviewEntryBean(bean: NordicFileStartBean): NordicFileEntryBean? {
        val bitmap = previewBitmap ?: run {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return null
        }
        // 裁切
        previewBitmap = ImageUtils.cropPortraitBitmapCenter(bitmap, bean.previewWidth, bean.previewHeight, facingFront)
        // 文件名（可带时间戳、后缀等）
        val previewPath =
            FileUtils.getPhotoPreviewDir(appContext).absolutePath + File.separator + System.currentTimeMillis() + "_p.jpg"

        FileUtils.saveBitmap(previewBitmap, previewPath, Bitmap.CompressFormat.PNG)

        LogUtils.logDebug("NordicFileStartBean PreviewSize:${bean.previewSize}")

        val entryBean = NordicFileEntryBean()
        runBlocking {
            suspendCancellableCoroutine<String> { cont ->
                ImageComUtils()
                    .setMaxBytes(bean.previewSize)
                    .setSize(bean.previewWidth, bean.previewHeight)
                    .startBinary(
                        previewPath,
                        object : ImageComCallback {
                            override fun onComplete(path: String) {
                                val outPath = path
                                rawData = ByteUtils.readFileToBytes(outPath)
                                entryBean.fileName = ""
                                entryBean.dataBytes = rawData
                                previewBitmap?.recycle()
                                val previewFile = File(previewPath)
                                if (previewFile.exists()) {
                                    previewFile.delete()
                                }
                                val outFile = File(path)
                                if (outFile.exists()) {
                                    outFile.delete()
                                }

                                cont.resume("") { cause, _, _ -> }
                            }
                        }
                    )

                cont.invokeOnCancellation {
                    // 取消时以空结果恢复
                    cont.resume("") { cause, _, _ -> }
                }
            }
        }

        return entryBean;
    }

    private fun getSportImageFileEntryBean(bean: NordicFileStartBean): NordicFileEntryBean? {
        val bytes = rawData ?: run {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return null
        }
        if (bytes.size == 0) {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return null
        }
        LogUtils.logDebug("getSportImageFileEntryBean")

        // The payload goes to native code as a hex string, and the watch's isReverse and
        // isCompress flags steer the conversion; the returned bytes become the payload.
        val input = ByteUtils.bytesToHex(bytes)
        val output = CustomWatchDialNative.imageToBmp(input, bean.isReverse, bean.isCompress);
        val outBytes = output
        val entryBean = NordicFileEntryBean()
        entryBean.fileName = ""
        entryBean.dataBytes = outBytes
        return entryBean
    }

    private fun getRemoteControlFileEntryBean(bean: NordicFileStartBean): NordicFileEntryBean? {
        // Passes rawData through unchanged; null or empty data fails the push.
        val bytes = rawData ?: run {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return null
        }
        if (bytes.size == 0) {
            pushFail(PushErr.ERR_DATA_EMPTY.value)
            return null
        }
        val entryBean = NordicFileEntryBean()
        entryBean.fileName = ""
        entryBean.dataBytes = bytes
        return entryBean
    }

}
