/*
 * Pushes files and small firmware to a watch and queries its storage and AI-preview screen
 * parameters, using custom commands whose first byte is 0x05 and whose second byte picks the
 * operation. A file push runs push, then queryFreeSpaceSize (05 01), then startPush, which
 * compares the files' total size with the reported free space before it builds a
 * TransferTaskQueue. The queue reports progress and results through OnTransferListener. The start,
 * stop and single-file commands (05 02, 05 03, 05 04) share receiveDataListener, which routes each
 * reply to the matching listener by its second byte. The pushing flag blocks a second push while
 * one is running, and the single instance comes from the companion's getInstance.
 */
package com.rd.rdnordic.platform.jieli

import android.content.Context
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.rd.rdnordic.bean.agreement.FileStartTransferRespBean
import com.rd.rdnordic.bean.agreement.FileStopTransferRespBean
import com.rd.rdnordic.bean.agreement.SingleFileTransferRespBean
import com.rd.rdnordic.listener.OnFileStartToTransferListener
import com.rd.rdnordic.listener.OnFileStopToTransferListener
import com.rd.rdnordic.listener.OnSingleFileTransferListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils
import java.io.File
import java.util.Locale
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class FilePushManager {
    private var remainingSpace: Long = 0 // 剩余空间 (KB为单位)
    private var totalSpace: Long = 0 // 总空间 (KB为单位)
    private var spaceQueried: Boolean = false // 空间查询状态标志
    private var fileStartListener: OnFileStartToTransferListener? = null
    private var fileStopListener: OnFileStopToTransferListener? = null
    private var singleFileListener: OnSingleFileTransferListener? = null
    private var context: Context? = null

    private var transferListener: OnTransferListener? = null
    /**
     * Holds the queue from the latest startPush or startPushSmallFirmware; stopTransfer and
     * resumeTransfer act on this task and do nothing while it is null.
     */
    private var transferTask: ITransferTask? = null
    /**
     * The bytes and file count already sent are handed to the next music queue through
     * setLastTransferData, so they must be set before startPush runs to take effect.
     */
    private var lastTransferedSize: Long = 0
    private var lastTransferedCount: Int = 0

    /**
     * Set to true just before a queue is created and cleared on success, cancel or general
     * failure; an abort (-24) leaves it set.
     */
    @JvmField
    var pushing: Boolean = false
    /**
     * Returns at once while a push is running; otherwise the transfer only starts after the
     * free-space reply arrives, asynchronously.
     */
    fun push(filePaths: List<String>?, onSpaceListener: OnSpaceListener?) {
        if (pushing) {
            LogUtils.info(TAG + " push isPushing return")
            return
        }
        queryFreeSpaceSize(filePaths, onSpaceListener)
    }

    fun release() {
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp != null) {
                    watchOp.sendCustomCommand(null, null)
                }
            }
        })
    }

    /**
     * Leaves pushing unchanged; the flag is cleared only by the task's result callback.
     */
    fun stopTransfer() {
        if (transferTask != null) {
            transferTask!!.stopTransfer()
        }
    }

    /**
     * Requires pushing to still be true, which after an abort (-24) it is, so the same task can be
     * restarted.
     */
    fun resumeTransfer() {
        if (pushing) {
            if (transferTask != null) {
                transferTask!!.startTransfer()
            }
        }
    }

    /**
     * Read only when startPush builds a new queue, so this must be called before push to resume
     * from an earlier point.
     */
    fun setLastTransferedFilesSize(lastTransferedFilesSize: Long) {
        lastTransferedSize = lastTransferedFilesSize
    }

    fun setLastTransferedCount(lastTransferedCount: Int) {
        this.lastTransferedCount = lastTransferedCount
    }

    /**
     * Shared reply handler for the 05 02, 05 03 and 05 04 commands; it drops any frame whose first
     * byte is not 0x05 and dispatches on the second byte.
     */
    private val receiveDataListener: OnReceiveDataListener =
        object : OnReceiveDataListener {
            override fun onReceiveData(data: ByteArray) {
                if (data[0] != 0x05.toByte()) {
                    return
                }
                LogUtils.debug("" + ByteUtils.bytesToSpacedHex(data))
                // 0x02 answers startToTransferMultiFile with agree or reject plus the protocol
                // value; 0x03 answers stopToTransferMultiFile; 0x04 answers
                // startToTransferSingleFile with a file index.
                if (data[1] == 0x02.toByte()) {
                    val fileTransferRespBean = FileStartTransferRespBean(data)
                    LogUtils.info(
                        (TAG + " [onReceiveData] fileTransferRespBean isAgree:"
                                + fileTransferRespBean.isAgree() + " protocal:" + fileTransferRespBean.getProtocal())
                    )
                    if (fileStartListener != null) {
                        if (fileTransferRespBean.isAgree()) {
                            fileStartListener!!.onAgreeTransfer(fileTransferRespBean.getProtocal())
                        } else {
                            fileStartListener!!.onRejectTransfer(fileTransferRespBean.getProtocal())
                        }
                    }
                } else if (data[1] == 0x03.toByte()) {
                    val fileStopTransferRespBean = FileStopTransferRespBean(data)
                    LogUtils.info(
                        (TAG + " [onReceiveData] fileStopTransferRespBean isSuccess:"
                                + fileStopTransferRespBean.isSuccess())
                    )
                    if (fileStopListener != null) {
                        if (fileStopTransferRespBean.isSuccess()) {
                            fileStopListener!!.onTransferSuccess()
                        } else {
                            fileStopListener!!.onTransferFail()
                        }
                    }
                } else if (data[1] == 0x04.toByte()) {
                    // 创建单个文件传输响应实例
                    val singleFileTransferRespBean =
                        SingleFileTransferRespBean(data)
                    // 输出调试信息
                    LogUtils.info(
                        (TAG + " [onReceiveData] singleFileTransferRespBean fileIndex:"
                                + singleFileTransferRespBean.getFileIndex())
                    )
                    // 检查是否有注册的监听器
                    if (singleFileListener != null) {
                        // 调用监听器回调，传递文件索引
                        singleFileListener!!.onSingleFileTransfer(singleFileTransferRespBean.getFileIndex())
                    }
                }
            }
        }

    /**
     * Announces a multi-file transfer with a 10-byte command; protocal and type are cut to their
     * low byte, and num and size keep only 16 and 32 bits. For example, num=3 and size=70000
     * (0x11170) give 00 03 00 01 11 70 after the type byte.
     */
    fun startToTransferMultiFile(
        protocal: Int,
        type: Int,
        num: Int,
        size: Long
    ) {
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp != null) {
                    val protocalByte = protocal.toByte()
                    val typeByte = type.toByte()
                    val fileNum = num
                    val totalFileSize = size
                    // 05 02, the transfer protocol and file type, then the file count (2 bytes) and
                    // total size (4 bytes), big-endian like the single-file header.
                    watchOp.sendCustomCommand(
                        byteArrayOf(
                            0x05.toByte(), 0x02.toByte(), protocalByte, typeByte,
                            ((fileNum shr 8) and 0xFF).toByte(), (fileNum and 0xFF).toByte(),
                            ((totalFileSize shr 24) and 0xFF).toByte(), ((totalFileSize shr 16) and 0xFF).toByte(),
                            ((totalFileSize shr 8) and 0xFF).toByte(), (totalFileSize and 0xFF).toByte()
                        ), receiveDataListener
                    )
                }
            }
        })
    }

    /**
     * Sends 05 03 with the low byte of state; the reply goes to fileStopListener as success or
     * failure.
     */
    fun stopToTransferMultiFile(state: Int) {
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp != null) {
                    watchOp.sendCustomCommand(
                        byteArrayOf(
                            0x05.toByte(),
                            0x03.toByte(),
                            (state and 0xFF).toByte()
                        ), receiveDataListener
                    )
                }
            }
        })
    }

    /**
     * Builds a 12-byte header plus the name bytes. For example, index=1, total=2 and fileSize=4096
     * give 05 04 00 01 00 02 00 00 10 00, then the type and nameLength bytes.
     */
    fun startToTransferSingleFile(
        index: Int,
        total: Int,
        fileSize: Long,
        type: Int,
        nameLength: Int,
        name: ByteArray
    ) {
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp != null) {
                    // Sized from nameLength, not from name.size, so name must hold at least
                    // nameLength bytes or copyInto throws; a nameLength above 255 still fills the
                    // buffer, but byte 11 keeps only its low 8 bits.
                    val sendData = ByteArray(12 + nameLength)

                    sendData[0] = 0x05.toByte()
                    sendData[1] = 0x04.toByte()
                    sendData[2] = ((index shr 8) and 0xFF).toByte()
                    sendData[3] = (index and 0xFF).toByte()
                    sendData[4] = ((total shr 8) and 0xFF).toByte()
                    sendData[5] = (total and 0xFF).toByte()
                    sendData[6] = ((fileSize shr 24) and 0xFF).toByte()
                    sendData[7] = ((fileSize shr 16) and 0xFF).toByte()
                    sendData[8] = ((fileSize shr 8) and 0xFF).toByte()
                    sendData[9] = (fileSize and 0xFF).toByte()
                    sendData[10] = (type and 0xFF).toByte()
                    sendData[11] = (nameLength and 0xFF).toByte()
                    name.copyInto(
                        destination = sendData,
                        destinationOffset = 12,
                        startIndex = 0,
                        endIndex = nameLength
                    )

                    watchOp.sendCustomCommand(sendData, receiveDataListener)
                }
            }
        })
    }

    /**
     * 查询设备剩余空间大小
     */
    fun queryFreeSpace() {
        // Passes nulls, so a successful reply only refreshes totalSpace and remainingSpace and
        // never starts a push.
        queryFreeSpaceSize(null, null)
    }

    fun setOnFileStartToTransferListener(onFileStartToTransferListener: OnFileStartToTransferListener?) {
        this.fileStartListener = onFileStartToTransferListener
    }

    fun setOnFileStopToTransferListener(onFileStopToTransferListener: OnFileStopToTransferListener?) {
        this.fileStopListener = onFileStopToTransferListener
    }

    fun setOnSingleFileTransferListener(onSingleFileTransferListener: OnSingleFileTransferListener?) {
        this.singleFileListener = onSingleFileTransferListener
    }

    fun setOnTransferListener(onTransferListener: OnTransferListener?) {
        this.transferListener = onTransferListener
    }

    /**
     * 初始化FilePushManager实例，准备传输相关配置
     * @param activity 上下文对象
     */
    fun init(activity: Context?) {
        if (activity == null) {
            LogUtils.error(TAG + "  init() context == null")
            return
        }
        // Resets the push guard and keeps the application context, not the passed one, so an
        // Activity is not held by this singleton.
        pushing = false
        this.context = activity.applicationContext
    }

    /**
     * 监听AI Dial传输前，获取屏幕参数
     * @param onAiPreViewParamListener 传输参数监听器
     */
    fun pushAIPreView(onAiPreViewParamListener: OnAiPreViewParamListener) {
        // The watch op is fetched asynchronously; when it is unavailable, the failure callback
        // runs instead of the command.
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    LogUtils.error("$TAG [pushAIPreView] jlWatchOp = null return")
                    onAiPreViewParamListener.onPreViewFailed()
                    return
                }
                LogUtils.info("$TAG [pushAIPreView] sendCustomCommand")
                // 05 05: the AI preview's screen parameters
                watchOp.sendCustomCommand(byteArrayOf(0x05.toByte(), 0x05.toByte()), object : OnReceiveDataListener {
                    override fun onReceiveData(data: ByteArray) {
                        LogUtils.info(TAG + " [pushAIPreView] sendCustomCommand onReceiveData=" + toHexString(data))
                        // A usable reply has at least 10 bytes, and byte 3 must be 0x00; anything
                        // else is reported as a failure.
                        if (data.size >= 10 && data[3] == 0x00.toByte()) {
                            val widthByte = ByteArray(2)
                            data.copyInto(
                                destination = widthByte,
                                destinationOffset = 0,
                                startIndex = 4,
                                endIndex = 6
                            )
                            val heightByte = ByteArray(2)
                            data.copyInto(
                                destination = heightByte,
                                destinationOffset = 0,
                                startIndex = 6,
                                endIndex = 8
                            )
                            val size = ByteArray(2)
                            data.copyInto(
                                destination = size,
                                destinationOffset = 0,
                                startIndex = 8,
                                endIndex = 10
                            )
                            // Each value is a big-endian unsigned 16-bit number; for example,
                            // width bytes 01 90 give 400.
                            val width = bytesToUnsignedShort(widthByte)
                            val height = bytesToUnsignedShort(heightByte)
                            val sizeUshort = bytesToUnsignedShort(size)
                            LogUtils.info(TAG + " [pushAIPreView] onReceiveData,width=" + width + "---height=" + height + "---size=" + sizeUshort)
                            onAiPreViewParamListener.onPreViewParams(width, height, sizeUshort)
                        } else {
                            onAiPreViewParamListener.onPreViewFailed()
                        }
                    }
                })
            }
        })
    }

    /**
     * With filePaths and a listener, a successful reply continues into startPush; with either one
     * null, it only updates the cached sizes.
     */
    fun queryFreeSpaceSize(filePaths: List<String>?, onSpaceListener: OnSpaceListener?) {
        // Cleared before the request, so it reads true only after a reply with status 0x01
        // arrives.
        spaceQueried = false
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    LogUtils.error("$TAG [getFreeSpaceSize] jlWatchOp = null")
                    onSpaceListener?.onSpaceCheckFailed()  // 回调完成
                    return
                }
                LogUtils.info("$TAG [getFreeSpaceSize] sendCustomCommand")

                // 05 01: the device's free memory
                watchOp.sendCustomCommand(byteArrayOf(0x05.toByte(), 0x01.toByte()), object : OnReceiveDataListener {
                    override fun onReceiveData(data: ByteArray) {

                        // Eleven bytes are needed: the header 05 01, the status byte, then two
                        // 4-byte big-endian values at offsets 3 and 7.
                        if (data.size < 11) {
                            LogUtils.info("getFreeSpaceSize bytes.length < 11")
                            onSpaceListener?.onSpaceCheckFailed()  // 回调完成
                            return
                        }
                        // Status 0x01 means success. For example, 00 00 40 00 at offset 7 gives
                        // remainingSpace 16384, in KB as the field notes state.
                        if (data[0] == 0x05.toByte() && data[1] == 0x01.toByte() && data.get(2) == 0x01.toByte()) {
                            totalSpace = ByteUtils.bytesToUnsignedIntBE(data, 3, 4)
                            remainingSpace = ByteUtils.bytesToUnsignedIntBE(data, 7, 4)
                            val usedSpace = totalSpace - remainingSpace
                            spaceQueried = true  // 标记空间已查询
                            LogUtils.info("getFreeSpaceSize totalSpace:$totalSpace usedSpace:$usedSpace remainingSpace:$remainingSpace")
                            if (filePaths != null && onSpaceListener != null) {
                                startPush(filePaths, onSpaceListener)
                            }
                        } else if (data[0] == 0x05.toByte() && data[1] == 0x01.toByte()) {
                            onSpaceListener?.onSpaceCheckFailed()  // 回调完成
                        }
                    }
                })
            }
        })
    }

    /**
     * 计算所有文件的总大小
     * @param fileList 文件路径列表
     * @return 文件总大小（字节）
     */
    private fun calAllFilesTotalSize(fileList: List<String?>?): Long {

        // Null or empty lists count as 0 bytes.
        if (fileList == null || fileList.isEmpty()) {
            LogUtils.error("$TAG calAllFilesTotalSize list == null || isEmpty")
            return 0
        }
        var totalSize: Long = 0
        val fileSizes = LongArray(fileList.size)

        for (i in fileList.indices) {
            val file = File(fileList[i])
            // File.length() yields 0 for a path that does not exist, so such a path adds nothing
            // to the total.
            fileSizes[i] = file.length()
            totalSize += fileSizes[i]
        }
        return totalSize
    }

    /**
     * 开始执行文件传输（需先完成空间检查）
     * @param filePaths 待传输的文件路径列表
     */
    private fun startPush(filePaths: List<String>?, listener: OnSpaceListener) {
        // The space check already ran, but an empty list still ends in onSpaceCheckFailed, so the
        // caller always gets a result.
        if (filePaths.isNullOrEmpty()) {
            LogUtils.error("$TAG startPush() filePaths == null || isEmpty,return")
            listener.onSpaceCheckFailed()  // 回调完成
            return
        }

        val allFilesTotalSize = calAllFilesTotalSize(filePaths)
        // remainingSpace is in KB and the file sizes are in bytes, hence the factor 1024. For
        // example, 2048 KB of free space allows up to 2,097,152 bytes.
        if (allFilesTotalSize > remainingSpace * 1024) {
            listener.onInsufficientSpace(remainingSpace)
            return
        }

        // Checked after the size check, so an over-large request still reports insufficient space
        // while another push is running.
        if (pushing) {
            LogUtils.info("$TAG startPush isPushing return")
            return
        }
        LogUtils.info("$TAG startPush")


        pushing = true

        // May be null when no online device has type 0; the value is passed to MusicFactory as it
        // is.
        val sdCardBean = findSdCardBean()
        transferTask = TransferTaskQueue.MusicFactory(sdCardBean, filePaths).create()

        // 配置传输任务参数
        (transferTask as TransferTaskQueue).delayTask = 100

        // 恢复传输进度（用于断点续传）
        (transferTask as TransferTaskQueue).setLastTransferData(
            lastTransferedSize,
            lastTransferedCount
        )

        // 设置传输回调监听器
        (transferTask as TransferTaskQueue).setINextTask(object : INextTask {
            override fun next(progress: TransferProgress) {
                if (transferListener != null) {
                    transferListener!!.onTransferProgress(
                        progress.taskIndex,
                        progress.transferredBytes,
                        progress.totalBytes,
                        progress.transferredBlocks,
                        progress.totalBlocks
                    )
                }
            }

            override fun next(e: TransferError) {
                // 根据不同错误码触发相应回调
                when (e.code) {
                    0 -> {
                        // 传输成功完成
                        if (transferListener != null) {
                            transferListener!!.onTransferSuccess()
                        }
                        pushing = false
                    }

                    -4 -> {
                        // 传输被用户取消
                        if (transferListener != null) {
                            transferListener!!.onTransferCancelled()
                        }
                        pushing = false
                    }

                    -24 -> {
                        // 传输中断
                        if (transferListener != null) {
                            // pushing is not cleared here, so push stays blocked and
                            // resumeTransfer can restart the task.
                            transferListener!!.onTransferAborted()
                        }
                    }

                    else -> {
                        // 其他失败情况，记录错误信息
                        if (e.msg != null) {
                            LogUtils.error("$TAG TransferError msg:" + e.msg)
                        }
                        if (transferListener != null) {
                            transferListener!!.onTransferFail()
                        }
                        pushing = false
                    }
                }
            }
        })
        // 启动传输任务
        (transferTask as TransferTaskQueue).startTransfer()
    }


    /**
     * Unlike push, this path skips the free-space query and the resume offsets and starts the
     * queue as soon as the watch op is available.
     */
    fun startPushSmallFirmware(paths: List<String>?) {
        if (paths.isNullOrEmpty()) {
            return
        }
        if (pushing) {
            LogUtils.info("$TAG startPush isPushing return")
            return
        }
        LogUtils.info("${TAG}startPushSmallFirmware startPush")

        // Set before the asynchronous lookup so a second call during the wait is rejected; the
        // else branch below clears it again if no watch op arrives.
        pushing = true
        JLWatchSystemManager.getInstance()
            .get(catchWatchOp = object : CatchWatchOp {
                override fun onWatchOp(watchOp: JLWatchOp?) {
                    if (watchOp != null) {
                        // 创建小固件传输任务
                        transferTask = TransferTaskQueue.SmallFirmwareFactory(paths).create()

                        (transferTask as TransferTaskQueue).delayTask = 100

                        // 设置传输状态监听器
                        (transferTask as TransferTaskQueue).setINextTask(object : INextTask {
                            override fun next(e: TransferError) {
                                LogUtils.info(TAG + " startPushSmallFirmware next error code:" + e.code)
                                // 根据不同错误码触发相应回调
                                when (e.code) {
                                    0 -> {
                                        // 传输成功完成
                                        if (transferListener != null) {
                                            transferListener!!.onTransferSuccess()
                                        } else {
                                            LogUtils.error("$TAG TransferError.ERR_SUCCESS,但onTransferListener为空")
                                        }

                                        pushing = false
                                    }

                                    -4 -> {
                                        // 传输被用户取消
                                        if (transferListener != null) {
                                            transferListener!!.onTransferCancelled()
                                        }
                                        pushing = false
                                    }

                                    -24 -> {
                                        // 传输中断
                                        if (transferListener != null) {
                                            transferListener!!.onTransferAborted()
                                        }
                                    }

                                    else -> {
                                        // 其他失败情况，记录错误信息
                                        if (e.msg != null) {
                                            LogUtils.error("$TAG TransferError msg:" + e.msg)
                                        }
                                        if (transferListener != null) {
                                            transferListener!!.onTransferFail()
                                        }
                                        pushing = false
                                    }
                                }
                            }

                            override fun next(progress: TransferProgress) {
                                LogUtils.error("$TAG TransferProgress=" + progress.taskIndex)
                                if (transferListener != null) {
                                    transferListener!!.onTransferProgress(
                                        progress.taskIndex,
                                        progress.transferredBytes,
                                        progress.totalBytes,
                                        progress.transferredBlocks,
                                        progress.totalBlocks
                                    )
                                }
                            }
                        })
                        // 启动传输任务
                        (transferTask as TransferTaskQueue).startTransfer()
                    } else {
                        pushing = false
                    }
                }
            })
    }

    // 查找SD卡信息的方法
    fun findSdCardBean(): SDCardBean? {
        var sdCardBean: SDCardBean? = null
        val sdCardBeans =
            FileBrowseManager.getInstance().onlineDev
        if (sdCardBeans.isNullOrEmpty()) {
            LogUtils.error("$TAG getSDCardBean sdCardBeans == null")
            return null
        }

        // Only the first entry with type 0 is used; the loop stops at that match.
        for (bean in sdCardBeans) {
            if (bean.type == 0) {
                sdCardBean = bean
                break
            }
        }

        return sdCardBean
    }


    /**
     * 空间查询回调接口
     */
    interface OnSpaceListener {
        /**
         * 空间空间不足时回调
         * @param remainingSpace 剩余空间（KB）
         */
        fun onInsufficientSpace(remainingSpace: Long)
        /**
         * Called when the watch op is missing, when the reply is short or has a failed status, or
         * when the path list is empty.
         */
        fun onSpaceCheckFailed()
    }

    /**
     * 传输进度回调接口
     */
    interface OnTransferListener {
        /**
         * 传输进度更新回调
         * @param progress 传输进度
         * @param transferedSize 已传输大小
         * @param totalSize 总大小
         * @param currentNum 当前文件序号
         * @param totalNum 文件总数
         */
        fun onTransferProgress(
            progress: Int,
            transferedSize: Long,
            totalSize: Long,
            currentNum: Int,
            totalNum: Int
        )

        /**
         * 传输完成回调
         */
        fun onTransferSuccess()

        /**
         * 传输失败回调
         */
        fun onTransferFail()

        /**
         * 传输中断回调
         */
        fun onTransferAborted()

        /**
         * 传输取消回调
         */
        fun onTransferCancelled()
    }

    interface OnAiPreViewParamListener {
        /**
         * width and height come from reply bytes 4–7 and size from bytes 8–9, each as an unsigned
         * 16-bit value from 0 to 65535.
         */
        fun onPreViewParams(width: Int, height: Int, size: Int)
        fun onPreViewFailed()
    }

    companion object {
        private val TAG: String = FilePushManager::class.java.simpleName

        /**
         * The lazy delegate uses Kotlin's default synchronized mode, so concurrent first calls
         * still create one instance; renaming the getter keeps it from clashing with getInstance
         * on the JVM.
         */
        @get:JvmName("lazyInstance") val instance: FilePushManager  by lazy { createInstance() }

        @JvmStatic fun getInstance(): FilePushManager = instance
        // 创建FilePushManager实例的方法
        private fun createInstance(): FilePushManager {
            return FilePushManager()
        }

        /**
         * 预加载方法，触发类的初始化
         */
        @JvmStatic fun preload() {}

        // 将字节数组中的每个字节按格式串格式化后拼接为字符串
        fun toHexString(data: ByteArray?): String {
            if (data == null || data.size == 0) {
                // 如果传入的字节数组为空或长度为0，返回一个空字符串
                return ""
            }
            val sb: StringBuilder = StringBuilder(data.size) // 初始化一个StringBuilder，大小为数组长度
            for (b in data) {
                // 遍历字节数组中的每个字节
                sb.append(String.format(Locale.ENGLISH, "", b))
            }
            return sb.toString() // 返回拼接后的字符串
        }

        /**
         * Reads the first two bytes as a big-endian unsigned value; for example, [0x01, 0xF4]
         * gives 500, and null or shorter input gives 0.
         */
        fun bytesToUnsignedShort(bytes: ByteArray?): Int {
            if (bytes == null || bytes.size < 2) {
                return 0 // 或者抛异常
            }
            // Masking each byte with 0xFF stops sign extension, so 0xFF 0xFF gives 65535, not -1.
            return ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)
        }
    }
}
