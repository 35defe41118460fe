/*
 * Runs firmware and resource upgrades for a watch over Bluetooth, using a JLOtaOp for the OTA
 * transfer and a JLWatchOp from JLWatchSystemManager for custom commands. initUpgrade creates the
 * OTA operator and registers btEventCallback. Once a connection reports status 1, isInitOta is set
 * and any upgrade already stored by startUpgrade is launched. startUpgrade picks a route by file
 * extension: a ufw/buf file goes straight to startOtaFirmware, and a zip is either copied out as a
 * single ufw, driven through a "small package" exchange, or handed to updateResource. The
 * small-package route is a chain of command/reply round trips (sendSmallUpgradeFirmware,
 * sendSmallUpgradeDetailFirmware, sendSmallFirmware, querySmallFirmwareFinish) that share
 * verbinfilePaths, fwFileNames, lastFileIndex/lastFileNum and the open zipFile. Progress and
 * outcomes go to the single stored JLUpgradeListener.
 */
package com.rd.rdnordic.platform.jieli

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IActionCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdnordic.event.JeiliUpdateReconnectEvent
import com.rd.rdnordic.listener.JLUpgradeListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.reposity.EventDispatcher
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.FileHeader

/**
 * Used as a process-wide singleton through getInstance. It keeps all upgrade state in plain
 * mutable fields and has no synchronization of its own.
 */
class JLUpgradeManager {
    private val logTag = "JLUpgradeManager"
    private var context: Context? = null
    /**
     * Set to true only in onConnection on status 1, and reset to false in releaseUpgrade;
     * startUpgrade refuses to proceed while it is false.
     */
    private var isInitOta = false // OTA库是否准备完成
    /**
     * Chosen per zip in startUpgrade: true when the archive holds a ver.bin entry, which selects
     * the custom-command route instead of a plain ufw OTA.
     */
    private var smallPackageMode = false //是否小包模式升级
    /**
     * lastFileIndex and lastFileNum carry state between calls of sendSmallUpgradeDetailFirmware.
     * lastFileIndex is read as the 0-based position of the next name in fwFileNames and, after its
     * increment, is sent as the 1-based file index.
     */
    private var lastFileIndex = 0
    private var lastFileNum = 0
    /**
     * Local paths of extracted files waiting to be pushed. They are kept in the same order as
     * fwFileNames, and sendSmallFirmware reads them with a 1-based index minus one.
     */
    var verbinfilePaths = mutableListOf<String>()
    /**
     * Names the device asked for, in the order of its reply, but only those found in the zip; the
     * follow-up branch of sendSmallUpgradeDetailFirmware walks this list.
     */
    var fwFileNames = mutableListOf<String>()
    /**
     * Needs otaOp to exist, so initUpgrade must have run and releaseUpgrade must not have run
     * since; UpgradeHandler calls this with an address taken from msg.obj.
     */
    fun jlOpConnect(address: String) {
        otaOp!!.connectBluetoothDevice(BleUtils.getInstance().getRemoteDevice(address))
    }

    // 回连
    private val reconnectMsg = 1
    /**
     * These are message codes for UpgradeHandler.handleMessage: upgradeMsg triggers stopOta, and
     * connectMsg connects without first checking the current connection.
     */
    private val upgradeMsg = 2
    private var connectMsg = 0
    /**
     * Called after a successful mandatory-update query with the device pid and vid; the version
     * name argument passed from this class is always an empty string.
     */
    var onMandatoryUpgradeCallback: OnMandatoryUpgradeCallback? = null

    /**
     * Reacts to connection state from the OTA library; only status 1 marks the library ready and
     * leads to an upgrade start or a mandatory-update query.
     */
    private val btEventCallback = object : BtEventCallback {
        override fun onConnection(device: BluetoothDevice?, status: Int) {
            val address: String = device?.address ?: ""
            LogUtils.logWarn("$logTag-onConnection- address = $address  status = $status")
            // 1: CONNECTION_OK
            if (status == 1) {
                isInitOta = true
                LogUtils.logErrorMessage("$logTag---BtEventCallback---status=CONNECTION_OK, isInitOta = true,OTA库准备完成 ")
                LogUtils.logErrorMessage("$logTag filePath = $filePath")
                LogUtils.logErrorMessage("$logTag listener = $upgradeListener")
                // OTA库准备完成,再执行升级
                if (!TextUtils.isEmpty(filePath) && upgradeListener != null) {
                    if (!isUpgrade()) {
                        filePath?.let { path ->
                            val file = File(path)
                            if (file.exists() && file.isFile) {
                                LogUtils.logErrorMessage("$logTag 开始升级")
                                startUpgrade(path, upgradeListener)
                            }
                        }
                    }
                }
                LogUtils.logErrorMessage("$logTag jlOtaOp?.isOTA = ${otaOp?.isOTA}")
                // No mandatory-update query is sent while an OTA transfer is reported as running.
                if (otaOp!!.isOTA) return
                //查询强制更新
                otaOp!!.queryMandatoryUpdate(object : IActionCallback<TargetInfoResponse> {
                    override fun onSuccess(deviceInfo: TargetInfoResponse) {
                        val localVersionCode: Int = deviceInfo.versionCode
                        val localVersionName: String = deviceInfo.versionName
                        val uid: Int = deviceInfo.uid
                        val pid = deviceInfo.pid
                        val vid = deviceInfo.vid
                        LogUtils.logDebug("queryMandatoryUpdate versionCode:$localVersionCode versionName:$localVersionName uid:$uid pid:$pid vid:$vid")
                        onMandatoryUpgradeCallback?.onResult(pid, vid, "")
                    }

                    override fun onError(baseError: BaseError) {
                        // With both code and subCode zero, the cached device info is read only for
                        // logging; the mandatory-upgrade callback is not told.
                        if (baseError.code == 0 && baseError.subCode == 0) {
                            val deviceInfo: TargetInfoResponse = otaOp!!.getDeviceInfo()
                            val localVersionCode: Int = deviceInfo.versionCode
                            val localVersionName: String = deviceInfo.versionName
                            val uid = deviceInfo.uid
                            val pid = deviceInfo.pid
                            val vid = deviceInfo.vid
                            LogUtils.logDebug("queryMandatoryUpdate versionCode:$localVersionCode versionName:$localVersionName uid:$uid pid:$pid vid:$vid")
                        }
                    }
                })
            } else {
                LogUtils.logWarn("$logTag-onConnection- address = $address  status = $status")
            }
        }

    }//end btEventCallback

    /**
     * Implemented by the caller to receive the pid/vid pair reported by queryMandatoryUpdate.
     */
    interface OnMandatoryUpgradeCallback {
        fun onResult(pid: Int, vid: Int, versionName: String?)
    }

    /**
     * Set when an OTA or resource transfer starts and cleared by the terminal callbacks.
     * onConnection checks it so it does not start a second upgrade.
     */
    private var upgrading = false// 是否正在执行升级
    private var filePath: String? = null
    private var upgradeListener: JLUpgradeListener? = null
    /**
     * Created once in initUpgrade and set to null in releaseUpgrade. The members that use otaOp!!
     * throw if they are called outside that window.
     */
    private var otaOp: JLOtaOp? = null

    private var otaStarted = false

    /**
     * Returns the fixed target jieli_firmware.ufw inside the firmware directory. It creates the
     * directory if missing and deletes any earlier copy, so each zip extraction writes to a fresh
     * file.
     */
    private fun getFirmwareFile(): File {
        val path = FileUtils.getFirmwareDir(context!!)
        val file = File(path, "jieli_firmware.ufw")
        if (!path.exists()) {
            path.mkdirs()
        }
        if (file.exists()) {
            file.delete()
        }
        return file
    }

    /**
     * Picks the first entry whose name ends in ".ufw" and falls back to entry 0. The caller must
     * pass a non-empty list; startUpgrade checks isNotEmpty first.
     */
    private fun findUfwHeader(headers: List<FileHeader>): FileHeader =
        headers.firstOrNull { it.fileName != null && (it.fileName).endsWith(".ufw") }
            ?: headers[0] // 实在找不到就用第一个

    /**
     * Reports false when otaOp has not been created or was released.
     */
    fun isOtaRunning() = otaOp?.isOTA ?: false

    /**
     * Starts the OTA transfer of one firmware file and forwards each library event to
     * upgradeListener. It sets upgrading first, and cancel, stop and error each clear it and drop
     * any queued reconnectMsg so the handler does not reconnect afterwards.
     */
    private fun startOtaFirmware(path: String)
    {
        upgrading = true
        LogUtils.logDebug("$logTag otaFirmware,filePath=$path")
        val otaFile = File(path)
        if (otaFile.exists() && otaFile.isFile) {
            LogUtils.logDebug("file.size=${otaFile.length()}")
        }
        // The path has to be set on the bluetooth option before startOTA, because the library
        // takes the firmware file from that option.
        otaOp!!.bluetoothOption.setFirmwareFilePath(path)
        otaOp!!.startOTA(object : IUpgradeCallback {
            override fun onStartOTA() {
                LogUtils.logDebug("$logTag onStartOTA")
                upgradeListener?.onStartOTA()
            }

            override fun onProgress(type: Int, progress: Float) {
                upgradeListener?.onOtaProgress(type, progress)
            }

            override fun onCancelOTA() {
                upgrading = false
                LogUtils.logDebug("$logTag onCancelOTA")
                upgradeListener?.onUpdateError(-1, "OTA升级被取消")
                upgradeHandler?.apply {
                    if (hasMessages(reconnectMsg)) { // 移除回连
                        removeMessages(reconnectMsg)
                    }
                }
            }

            // A normal stop is reported to the listener as a completed update.
            override fun onStopOTA() {
                LogUtils.logDebug("$logTag onStopOTA")
                upgrading = false // 升级中标志位
                upgradeListener?.apply {
                    LogUtils.logDebug("$logTag onStopOTA onUpdateComplete")
                    onUpdateComplete()
                }
                upgradeHandler?.apply {
                    if (hasMessages(reconnectMsg)) { // 移除回连
                        removeMessages(reconnectMsg)
                    }
                }
            }

            // The reconnect address comes from StringUtils.incrementMac(address). Nothing is sent
            // to the handler here: the address is posted as a JeiliUpdateReconnectEvent for
            // whichever subscriber performs the reconnect. When isRec is false or otaOp is gone,
            // only an error is logged.
            override fun onNeedReconnect(address: String, isRec: Boolean) {
                LogUtils.logDebug("$logTag  onNeedReconnect()   isRec:$isRec  address:$address")
                if (otaOp != null && isRec) {
                    val addMac = StringUtils.incrementMac(address)

                    LogUtils.logDebug("$logTag  onNeedReconnect()  addMac:$addMac")
                    if (upgradeHandler == null) {
                        upgradeHandler = UpgradeHandler(this@JLUpgradeManager)
                    }

                    EventDispatcher.getInstance()
                        .post(JeiliUpdateReconnectEvent(addMac!!))
                    return
                }
                LogUtils.logErrorMessage("$logTag  onNeedReconnect()   jlOtaOp == null ")
            }

            override fun onError(baseError: BaseError) {
                upgrading = false
                LogUtils.logErrorMessage("$logTag baseError:$baseError")
                upgradeListener?.onUpdateError(baseError.code, baseError.message)
                upgradeHandler?.apply {
                    if (hasMessages(reconnectMsg)) { // 移除回连
                        removeMessages(reconnectMsg)
                    }
                }
            }
        })
    }

    //更新手表资源文件
    private fun updateResource(resourcePath: String) {
        // Pushes a resource package through the watch operator. upgrading is set only once a
        // non-null JLWatchOp is available. When the transfer ends, the library may hand back a
        // firmware path, and that path is chained into startOtaFirmware.
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    return
                }
                upgrading = true
                watchOp.updateWatchResource(resourcePath, object : OnUpdateResourceCallback {
            override fun onStart(filePath: String, total: Int) {
                LogUtils.logDebug("$logTag updateWatchResource onStart")
                upgradeListener?.onStartRes(filePath, total)
            }

            override fun onProgress(index: Int, filePath: String, progress: Float) {
                upgradeListener?.onResProgress(index, filePath, progress)
            }

            override fun onStop(otaFirmware: String?) {
                // A non-null otaFirmware means resources are done but firmware remains, so the
                // flow continues as an OTA transfer and upgrading stays true.
                if (otaFirmware != null) {
                    LogUtils.logDebug("$logTag onStop otaFirmware=$otaFirmware")
                    startOtaFirmware(otaFirmware)
                } else {
                    upgrading = false
                    upgradeListener?.apply {
                        LogUtils.logDebug("$logTag onStop onUpdateComplete")
                        onUpdateComplete()
                    }
                    upgradeHandler?.apply {
                        if (hasMessages(reconnectMsg)) { // 移除回连
                            removeMessages(reconnectMsg)
                        }
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                LogUtils.logErrorMessage("$logTag code:$code message:$message")
                upgrading = false
                upgradeListener?.onUpdateError(code, message)
            }
        })
            }
        })
    }

    private var initDone = false

    /**
     * 初始化升级模块
     */
    fun initUpgrade(cxt: Context) {
        // Keeps only the application context, so the singleton does not hold on to the caller's
        // Activity.
        context = cxt.applicationContext
        // Handler() binds to the calling thread's Looper, so the first call must come from a
        // thread that has one, such as the main thread.
        if (upgradeHandler == null)  upgradeHandler = UpgradeHandler(this)

        if (otaOp == null)
        {
            // The operator and callback registration happen only once. Later calls just refresh
            // the context until releaseUpgrade sets otaOp to null. One second after creation,
            // upgradeMsg runs stopOta, which calls configureOta.
            otaOp = JLOtaOp( cxt.applicationContext)
            otaOp!!.registerBluetoothCallback(btEventCallback)
            upgradeHandler!!.sendEmptyMessageDelayed(upgradeMsg, 1000)
        }
        LogUtils.logDebug("$logTag  initUpgrade")
        initDone = false
    }

    /**
     * Reports only this class's own flag, not the library's isOTA state.
     */
    fun isUpgrade() = upgrading

    /**
     * 启动升级
     */
    fun startUpgrade(filePath: String, listener: JLUpgradeListener?) {
        // The path and listener are stored before the readiness check. If the library is not
        // ready, the request stays here and onConnection restarts it once status 1 arrives.
        this.filePath = filePath
        this.upgradeListener = listener
        otaStarted = false

        LogUtils.logDebug("$logTag startUpgrade,filePath=$filePath---JLUpgradeListener=$listener")
        // 若未初始化，直接触发“库未就绪”错误
        if (!isInitOta) {
            LogUtils.logErrorMessage("$logTag startOTA() Error! Please wait for the ota lib to initialize.")
            // The rejection is still reported to the listener, even though the stored request may
            // run later on connection.
            listener!!.onUpdateError( -1, "Please wait for the ota lib to initialize")
            return
        }
        // A second request during a running OTA is dropped without telling the listener.
        if (isOtaRunning()) {
            LogUtils.logErrorMessage("$logTag startOTA() 固件升级中！")
            return
        }
            // Everything after this runs inside the JLWatchSystemManager callback. When the watch
            // operator is null, the request is only logged and the listener hears nothing.
            JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
                override fun onWatchOp(watchOp: JLWatchOp?) {
                    if (watchOp == null) {
                        LogUtils.logDebug("$logTag Watch System not init")
                        return
                    }
                    // The extension test is case-sensitive. For example, "fw.UFW" matches none of
                    // the branches and ends in "Ota File is error".
                    if (filePath.endsWith(".ufw")||filePath.endsWith(".buf"))
                    {
                        LogUtils.logDebug("$logTag otaFirmware,filePath=$filePath")
                        startOtaFirmware(filePath)
                    }
                    else if (filePath.endsWith(".zip")) {
                        // A zip is unpacked here only for a mandatory upgrade or on the JL707
                        // platform; every other zip goes whole to updateResource as a resource
                        // package.
                        if (watchOp.isMandatoryUpgrade() || BleMcuHelper.isJl707Platform()) {
                            try {
                                // getFirmwareFile deletes any earlier jieli_firmware.ufw at this
                                // point, even when the small-package route is taken afterwards.
                                val firmwarePath = getFirmwareFile().absolutePath
                                // The archive and its entry list are kept in fields because
                                // querySmallFirmwareFinish later extracts the files the device
                                // names from this same zip.
                                zipFile = ZipFile(filePath)
                                fileHeaders  = zipFile!!.fileHeaders
                                if (fileHeaders!!.isNotEmpty()) {
                                    smallPackageMode = false
                                    for (fileHeader in fileHeaders!!) {
                                        // The list is cleared on every pass, so after the loop it
                                        // holds either just the ver.bin path or nothing.
                                        verbinfilePaths.clear()
                                        // 包含ver.bin时使用小包模式
                                        if (fileHeader.fileName.equals("ver.bin",true))
                                        {
                                            LogUtils.logErrorMessage("$logTag 包含ver.bin")
                                            // 解压到固件目录
                                            val targetDir = FileUtils.getFirmwareDir(context!!)
                                            val absolutePath = targetDir.absolutePath
                                            // ver.bin is extracted into the firmware directory
                                            // under its entry name, which is why the stored path
                                            // is built as directory + "/ver.bin".
                                            zipFile!!.extractFile(fileHeader,absolutePath)
                                            verbinfilePaths.add("$absolutePath/ver.bin")
                                            smallPackageMode = true
                                            break
                                        }
                                    }
                                    if (smallPackageMode)
                                    {
                                        LogUtils.logErrorMessage("$logTag 开始小包模式升级")
                                        LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  version=${RdSpUtils.getInstance().firmwareVersion}")
                                        // No OTA starts here. The device's reply to the version
                                        // command drives the next step, using the firmware version
                                        // saved in RdSpUtils.
                                        sendSmallUpgradeFirmware(watchOp,RdSpUtils.getInstance().firmwareVersion)
                                    }else
                                    {
                                        val destFile = File(firmwarePath)
                                        // The chosen .ufw entry (or the first entry) is streamed
                                        // into jieli_firmware.ufw, and that copy is what gets
                                        // flashed.
                                        FileUtils.copyStream(zipFile!!.getInputStream(findUfwHeader(fileHeaders!!)), FileOutputStream(destFile)) // 直接使用ufw文件
                                        LogUtils.logDebug("$logTag mandatoryUpgrade otaFirmware,firmwarePath=$firmwarePath")
                                        startOtaFirmware(firmwarePath)
                                    }
                                } else
                                {
                                    LogUtils.logErrorMessage("$logTag Error! zip null！")
                                    listener?.onUpdateError( -1, "zip文件为空")
                                }
                            } catch (e: IOException) {
                                // Only IOException is caught and turned into a listener error;
                                // upgrading has not been set on this path yet.
                                listener?.onUpdateError( -1, "IOException")
                                e.printStackTrace()
                            }
                        }
                        else
                        {
                            LogUtils.logDebug("$logTag otaResource")
                            // The whole zip goes to the watch operator as a resource package.
                            updateResource(filePath)
                        }
                    } else {
                        LogUtils.logErrorMessage("$logTag startOTA() Ota File is error.")
                        // Any other extension is rejected without touching the device.
                        listener?.onUpdateError( -1, "Ota File is error")
                    }
                }
            })
    }
    /**
     * Pushes extracted files through FilePushManager. When the device reports two or more files,
     * only the one at the reported 1-based index is sent; for example, fileNum 3 and fileIndex 2
     * push verbinfilePaths[1]. With fewer than two, the whole list goes at once.
     */
    private fun sendSmallFirmware(fileNum : Int,fileIndex: Int)
    {
        LogUtils.logDebug("$logTag  sendSmallFirmware p=${verbinfilePaths.joinToString(separator = "\n")}")

        if (fileNum >= 2)
        {
            // 这一轮要传的文件（1 基）
            val curFilePath = verbinfilePaths[fileIndex-1] // 0 基
            val singleGroup = mutableListOf(curFilePath) // 单文件组
            LogUtils.logDebug("$logTag  sendSmallFirmware  fileIndex=${fileIndex}  curFilePath=${curFilePath}")
            FilePushManager.getInstance().startPushSmallFirmware(singleGroup)

        }else
        {
            FilePushManager.getInstance().startPushSmallFirmware(verbinfilePaths)
        }
    }
    /**
     * Opens the small-package exchange by sending the saved version. From the reply it reads the
     * file count and the first file name, then continues with sendSmallUpgradeDetailFirmware using
     * index 1. An empty version ends the flow with only a log entry.
     */
    private fun sendSmallUpgradeFirmware(watchOp : JLWatchOp,curVersion: String) {
        LogUtils.logDebug("$logTag  sendSmallUpgradeFirmware  curVersion=${curVersion}")
        if (curVersion.isEmpty())
        {
            LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  curVersion=${curVersion} 终止升级")
            return
        }
        // The version string is split after its second character, and both parts are parsed as
        // decimal. For example, "0123" gives 1 and 23, sent as the bytes 0x01 and 0x17.
        val firstVersion =curVersion.substring(0,2)
        val secondVersion=curVersion.substring(2,curVersion.length)
        val command = byteArrayOf(0x07,0x01,0x01 ,firstVersion.toInt().toByte(),secondVersion.toInt().toByte())
        watchOp.sendCustomCommand(command,object : OnReceiveDataListener{
            override fun onReceiveData(bytes: ByteArray) {
                LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  onReceiveData=${bytesToHexString(bytes)}")
                // The reply is read as: byte 2 is the file count, bytes 3–4 are a big-endian name
                // length, and the name starts at byte 5. The length check makes sure the name fits
                // inside the reply.
                if (bytes.size < 5) return
                val fileNameLengthBytes = ByteArray(2)
                System.arraycopy(bytes,3,fileNameLengthBytes,0,2)
                val fileNameLength = twoBytesToInt(fileNameLengthBytes)
                if (fileNameLength > bytes.size - 5) {
                    LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  onReceiveData,fileNameLength=$fileNameLength size=${bytes.size}")
                    return
                }
                val fileNum = bytes[2].toInt() and 0xFF

                val fileName = ByteArray(fileNameLength)
                System.arraycopy(bytes,5,fileName,0,fileNameLength)
                LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  onReceiveData,fileNameLength=$fileNameLength")
                // bytesToHexString adds "0x" and two characters per byte, so substring(12) skips 2
                // + 5×2 characters and begins at byte 5, where the name starts.
                var curFileName = bytesToHexString(bytes)
                curFileName = curFileName!!.substring(12)
                LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  onReceiveData,curFileName=$curFileName")

                // Each hex pair is turned back into a character, only for the log; the raw
                // fileName bytes are what get passed on.
                val result =StringBuilder()
                for (i in 0 until fileNameLength)
                {
                    val hex = curFileName.substring(i*2,(i+1)*2)
                    val decimal  = hex.toInt(16)
                    result.append(decimal.toChar())
                }
                LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  onReceiveData,文件名result=$result")
                sendSmallUpgradeDetailFirmware(watchOp,fileNameLength,fileName,fileNum,1,true)
            }
        })
    }

    /**
     * Builds a file-detail command: 0x07, 0x02, 0x00, then count, index and name length, then the
     * name bytes. With isDefault, the caller's name and index are used and remembered. Otherwise
     * the next name is taken from fwFileNames. A reply whose byte 5 is "00" leads to
     * sendSmallFirmware.
     */
    fun sendSmallUpgradeDetailFirmware(watchOp : JLWatchOp,filenamaLen : Int,fileName : ByteArray,fileNum : Int,fileIndex : Int,isDefault : Boolean)
    :Boolean
    {
        if (isDefault)
        {
            lastFileIndex = fileIndex
            lastFileNum = fileNum

            // The count, index and name length are each truncated to one byte by toByte, so values
            // above 255 wrap.
            val command = ByteArray(6+filenamaLen)
            command[0] = 0x07
            command[1] = 0x02
            command[2] = 0x00
            command[3] = fileNum.toByte()
            command[4] = fileIndex.toByte()
            command[5] = filenamaLen.toByte()
            System.arraycopy(fileName,0,command,6,fileName.size)

            var curFileName = bytesToHexString(command)
            // substring(14) skips "0x" plus the six header bytes (2 + 6×2 characters), so only the
            // name part is logged.
            curFileName = curFileName!!.substring(14)
            LogUtils.logErrorMessage("$logTag  sendSmallUpgradeDetailFirmware  onReceiveData,curFileName=$curFileName")
            watchOp.sendCustomCommand(command,object : OnReceiveDataListener{
                override fun onReceiveData(bytes: ByteArray) {
                    LogUtils.logErrorMessage("$logTag  sendSmallUpgradeDetailFirmware  onReceiveData=${bytesToHexString(bytes)}")
                    // A reply needs at least 6 bytes. Hex characters 12–13 are byte 5, and any
                    // value other than "00" ends the chain silently.
                    if (bytes.size < 6) return
                    val deviceIsReadyMark = bytesToHexString(bytes)!! //00表示允许升级
                    val markArray = deviceIsReadyMark.substring(12,14)
                    // The count and index passed to sendSmallFirmware come from the device's
                    // reply, not from the values just sent.
                    val fileNum = bytes[3].toInt() and 0xFF
                    val fileIndex = bytes[4].toInt() and 0xFF
                    LogUtils.logErrorMessage("$logTag  sendSmallUpgradeDetailFirmware  onReceiveData,deviceIsReadyMark=$markArray")
                    LogUtils.logDebug("$logTag  sendSmallUpgradeDetailFirmware  onReceiveData,fileNum=$fileNum fileIndex=$fileIndex")
                    LogUtils.logDebug("$logTag  sendSmallUpgradeDetailFirmware  verbinfilePaths.size=${verbinfilePaths.size} fwFileNames.size=${fwFileNames.size}")
                    if (markArray.equals("00",true))
                    {
                        sendSmallFirmware(fileNum,fileIndex)
                    }
                }
            })
        }else
        {
            //根据包信息发送后续包数据
            if (lastFileIndex >= fwFileNames.size)
            {
                // With no names left, the multi-file flag is cleared and false tells the caller
                // nothing was sent.
                RdSpUtils.getInstance().isJlFirmwareMoreFileUpdate = false
                LogUtils.logErrorMessage("$logTag  sendSmallUpgradeDetailFirmware  onReceiveData,已经是最后一个文件了，lastFileIndex=$lastFileIndex  lastFileNum=$lastFileNum fwFileNames.size=${fwFileNames.size}  终止升级")
                return false
            }
            // For example, with lastFileIndex 1 and three names, fwFileNames[1] is sent,
            // lastFileIndex becomes 2, and 2 is written as the file index.
            val fileName = fwFileNames[lastFileIndex]
            lastFileIndex++
            val fileNameBytes = fileName.toByteArray(Charsets.UTF_8)
            val command = ByteArray(6+fileNameBytes.size)
            command[0] = 0x07
            command[1] = 0x02
            command[2] = 0x00
            command[3] = lastFileNum.toByte()
            command[4] = lastFileIndex.toByte()
            command[5] = fileNameBytes.size.toByte()
            System.arraycopy(fileNameBytes,0,command,6,fileNameBytes.size)
            // When the index being sent equals the remembered count, this is the last file, so the
            // multi-file flag is cleared ahead of the reply.
            if (lastFileNum == lastFileIndex)
            {
                RdSpUtils.getInstance().isJlFirmwareMoreFileUpdate = false
            }
            var curFileName = bytesToHexString(command)
            curFileName = curFileName!!.substring(14)
            LogUtils.logErrorMessage("$logTag  sendSmallUpgradeFirmware  onReceiveData,curFileName2=$curFileName")
            watchOp.sendCustomCommand(command,object : OnReceiveDataListener{
                override fun onReceiveData(bytes: ByteArray) {
                    LogUtils.logErrorMessage("$logTag  sendSmallUpgradeDetailFirmware  onReceiveData=${bytesToHexString(bytes)}")
                    if (bytes.size < 6) return
                    val deviceIsReadyMark = bytesToHexString(bytes)!!
                    val markArray = deviceIsReadyMark.substring(12,14)
                    val fileNum = bytes[3].toInt() and 0xFF
                    val fileIndex = bytes[4].toInt() and 0xFF
                    LogUtils.logErrorMessage("$logTag  sendSmallUpgradeDetailFirmware  onReceiveData,deviceIsReadyMark=$markArray")
                    if (markArray.equals("00",true))
                    {
                        sendSmallFirmware(fileNum,fileIndex)
                    }
                }
            })
        }
        // Returns true both for the initial send and whenever a follow-up command was sent.
        return true
    }
    /**
     * Asks the device, with the same version split as sendSmallUpgradeFirmware, whether more is
     * needed. If byte 2 of the reply is 0, the upgrade is reported complete. If the reply names
     * update.ufw, that entry is extracted and flashed by OTA. Any other reply is treated as a
     * comma-separated list of entries to extract and send one by one. Relies on zipFile and
     * fileHeaders left by startUpgrade.
     */
    fun querySmallFirmwareFinish(curVersion: String)
    {
        LogUtils.logErrorMessage("$logTag  querySmallFirmwareFinish  curVersion=${curVersion}")
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    return
                }
                val firstVersion =curVersion.substring(0,2)
                val secondVersion=curVersion.substring(2,curVersion.length)
                val command = byteArrayOf(0x07,0x01,0x02 ,firstVersion.toInt().toByte(),secondVersion.toInt().toByte())
                watchOp.sendCustomCommand(command,object : OnReceiveDataListener{
                    override fun onReceiveData(bytes: ByteArray) {

                        // The try covers the parsing and the zip extraction. Any exception,
                        // including missing zip fields, clears upgrading and reaches the listener
                        // as an error.
                        try {
                        LogUtils.logErrorMessage("$logTag  querySmallFirmwareFinish  onReceiveData=${bytesToHexString(bytes)}")
                        if (bytes.size < 3) return
                        // A zero means nothing remains; a non-zero value is later reused as the
                        // file count for the detail command.
                        val authorize = bytes[2].toInt() and 0xFF

                        if(authorize == 0)
                        {
                            LogUtils.logDebug("$logTag onStopOTA")
                            upgrading = false // 升级中标志位
                            upgradeListener?.apply {
                                LogUtils.logDebug("$logTag onStopOTA onUpdateComplete")
                                onUpdateComplete()
                            }
                            upgradeHandler?.apply {
                                if (hasMessages(reconnectMsg)) { // 移除回连
                                    removeMessages(reconnectMsg)
                                }
                            }
                            return
                        }

                        if (bytes.size < 5) return
                        val fileNameLengthBytes = ByteArray(2)
                        System.arraycopy(bytes,3,fileNameLengthBytes,0,2)
                        val fileNameLength = twoBytesToInt(fileNameLengthBytes)
                        if (fileNameLength > bytes.size - 5) {
                            LogUtils.logErrorMessage("$logTag  querySmallFirmwareFinish  onReceiveData,fileNameLength=$fileNameLength size=${bytes.size}")
                            return
                        }

                        val fileName = ByteArray(fileNameLength)
                        System.arraycopy(bytes,5,fileName,0,fileNameLength)
                        LogUtils.logErrorMessage("$logTag  querySmallFirmwareFinish  onReceiveData,fileNameLength=$fileNameLength")
                        var curFileName = bytesToHexString(bytes)
                        curFileName = curFileName!!.substring(12)
                        LogUtils.logErrorMessage("$logTag  querySmallFirmwareFinish  onReceiveData,curFileName=$curFileName")


                        val resultBuilder =StringBuilder()
                        for (i in 0 until fileNameLength)
                        {
                            val hex = curFileName.substring(i*2,(i+1)*2)
                            val decimal  = hex.toInt(16)
                            resultBuilder.append(decimal.toChar())
                        }
                        val result = resultBuilder.toString()



                        LogUtils.logErrorMessage("$logTag  querySmallFirmwareFinish  onReceiveData,文件名result=$result")
                        // A single update.ufw, matched case-insensitively, switches to a normal
                        // OTA of that extracted file instead of a per-file push.
                        if(result.equals("update.ufw",true))
                        {
                            //找命名为update.ufw的zip包文件, 解压到指定目录, 然后刷ufw方式升级
                            if(fileHeaders!!.isEmpty()) {
                                LogUtils.logErrorMessage("$logTag Error! zip null！")
                                upgradeListener?.onUpdateError( -1, "zip文件为空")
                            } else
                            {
                                // Every zip entry whose name matches is extracted under that name
                                // and flashed straight away with startOtaFirmware.
                                verbinfilePaths.clear()
                                fwFileNames.clear()
                                val targetDir = FileUtils.getFirmwareDir(context!!)
                                val absolutePath = targetDir.absolutePath
                                for (fileHeader in fileHeaders!!)
                                {
                                    if (fileHeader.fileName.equals(result, true)) {
                                        LogUtils.logErrorMessage("$logTag 包含${result}")
                                        zipFile!!.extractFile(fileHeader, absolutePath)
                                        val firmwarePath = "$absolutePath/$result"
                                        startOtaFirmware(firmwarePath)
                                        LogUtils.logDebug("$logTag 直接发送update.ufw otaFirmware,firmwarePath=$firmwarePath")
                                    }
                                }
                            }
                        } else {

                            // The multi-file flag in RdSpUtils is set before the names are parsed,
                            // and the follow-up sends clear it again on the last file.
                            RdSpUtils.getInstance().isJlFirmwareMoreFileUpdate = true
                            // 多个文件名之间以逗号分隔
                            val curFileNames = result.split(Regex(","))
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()

                            // Trailing empty pieces are removed, so "a.bin,b.bin," yields two
                            // names.
                            LogUtils.logDebug("$logTag  querySmallFirmwareFinish  onReceiveData,curFileNames.size=${curFileNames.size}")

                            if (fileHeaders!!.isEmpty()) {
                                LogUtils.logErrorMessage("$logTag Error! zip null！")
                                upgradeListener?.onUpdateError(-1, "zip文件为空")
                            } else {
                                verbinfilePaths.clear()
                                fwFileNames.clear()

                                // The outer loop follows the device's order, so fwFileNames and
                                // verbinfilePaths line up with each other. Names with no matching
                                // zip entry are skipped, so both lists can be shorter than
                                // curFileNames.
                                for (index in curFileNames.indices)
                                {
                                    for (fileHeader in fileHeaders!!)
                                    {
                                        if (fileHeader.fileName.equals(curFileNames[index], true)) {
                                            LogUtils.logErrorMessage("$logTag 包含${curFileNames[index]}")
                                            fwFileNames.add(curFileNames[index])
                                            val targetDir = FileUtils.getFirmwareDir(context!!)
                                            val absolutePath = targetDir.absolutePath
                                            zipFile!!.extractFile(fileHeader, absolutePath)
                                            verbinfilePaths.add("$absolutePath/${curFileNames[index]}")
                                        }
                                    }
                                }
                                // The first name is sent with index 1 and byte 2 as the count.
                                // Later non-default calls start from lastFileIndex 1, which is the
                                // second name in fwFileNames.
                                sendSmallUpgradeDetailFirmware(
                                    watchOp, curFileNames[0].toByteArray(Charsets.UTF_8).size,
                                    curFileNames[0].toByteArray(Charsets.UTF_8),
                                    authorize, 1, true
                                )
                            }
                        }
                   } catch (e : Exception)
                        {
                            e.printStackTrace()
                            upgrading = false
                            upgradeListener?.onUpdateError(-1, e.message ?: "Exception")
                        }
            }})
            }
        })
    }

    /**
     * Runs from the upgradeMsg handler message and does nothing once otaOp is null.
     */
    private fun stopOta()
    {
        otaOp?.configureOta()
    }
    /**
     * Tears everything down: a running OTA is cancelled before the callback is unregistered and
     * the operator released. Afterwards isInitOta is false and otaOp is null, so initUpgrade has
     * to run again before any upgrade.
     */
    fun releaseUpgrade() {
        upgrading = false
        initDone = false
        LogUtils.logErrorMessage("$logTag---releaseUpgrade---isInitOta = false ")
        isInitOta = false
        otaOp?.apply {
            if (isOTA) {
                //如果是升级中，需要先取消升级，再释放资源
                cancelOTA()
            }
            unregisterBluetoothCallback(btEventCallback)
            release()
            otaOp = null
        }
        // Dropping the listener also discards any request stored by startUpgrade, because
        // onConnection needs both a path and a listener.
        upgradeListener = null
    }

    /**
     * Created by initUpgrade, or lazily in onNeedReconnect; its queued reconnectMsg is removed
     * whenever a transfer ends.
     */
    private var upgradeHandler : UpgradeHandler? = null

    /**
     * Entry list of the zip opened in startUpgrade, reused by querySmallFirmwareFinish when
     * extracting the files the device names.
     */
    var fileHeaders: List<FileHeader>? = null

    /**
     * Left open after startUpgrade so that later replies can extract more entries from it.
     */
    var zipFile: ZipFile? = null

     companion object {

        /**
         * Kotlin's lazy defaults to synchronized initialization, so getInstance creates a single
         * instance even under concurrent first calls.
         */
        private val instanceHolder = lazy { createInstance() }

        /**
         * Returns a lowercase hex string with a "0x" prefix, or null for null or empty input. For
         * example, bytes 0x0A and 0xFF give "0x0aff", so byte n starts at character 2 + 2n.
         */
        @JvmStatic fun bytesToHexString(src: ByteArray?): String? {
            val stringBuilder = StringBuilder("0x")
            if (src == null || src.isEmpty()) {
                return null
            }
            val size = src.size
            for (l in 0 until size) {
                val highNibble: Int = (src[l].toInt() ushr 4) and 0x0F
                val lowNibble: Int = src[l].toInt() and 0x0F
                stringBuilder.append(
                        charArrayOf(
                                Character.forDigit(highNibble, 16),
                                Character.forDigit(lowNibble, 16)
                        )
                )
            }
            return stringBuilder.toString()
        }
        private fun createInstance()= JLUpgradeManager()
        @JvmStatic fun getInstance(): JLUpgradeManager = instanceHolder.value
        @JvmStatic fun reset() {}

        /**
         * Reads two bytes as a big-endian unsigned value; infix calls group left to right, so the
         * first byte is masked before shifting. For example, 0x01 and 0x02 give 258, and null or
         * short input gives 0.
         */
        fun twoBytesToInt(value: ByteArray?): Int {
            return if (value == null || value.size < 2) 0 else (value[0].toInt() and 0xff shl 8) or (value[1].toInt() and 0xff)
        }
    }

    /**
     * Handles the message codes on the Looper of the thread that created it. The manager is
     * reached through a WeakReference, so messages that arrive after the manager is collected are
     * ignored.
     */
    inner class UpgradeHandler(manager: JLUpgradeManager?) : Handler()
    {
        var managerRef = WeakReference(manager)

        override fun handleMessage(msg: Message) {
            val manager = managerRef.get()
            if (manager != null) {
                when(msg.what)
                {
                    upgradeMsg -> manager.stopOta()

                    // For connectMsg and reconnectMsg, msg.obj must be the device address as a
                    // String.
                    connectMsg -> manager.jlOpConnect(msg.obj as String)
                    // A reconnect only happens when otaOp still exists and reports no connected
                    // device, so a reconnect that already succeeded is not repeated.
                    reconnectMsg->
                    {
                        // 仍未连上时才重连
                        if (otaOp != null && otaOp!!.getConnectedDevice() == null) {
                            manager.jlOpConnect(msg.obj as String)
                        }
                    }

                }
            }
        }
    }

}
