/*
 * Bridges a Jieli RCSP watch operator onto the app's own BLE layer: outgoing RCSP bytes are
 * written through BleMcuHelper, and Jieli notifications and connection changes from a BleListener
 * are fed back into the library. Watch-side events arrive through an OnWatchCallback, which
 * updates the shared readiness flags and forwards events to the two constructor listeners.
 * Construction starts timed jobs: listeners are registered after 1000 ms, and a connected state is
 * pushed after 1600 ms unless a connect event cancels that job first. sendCustomCommand and
 * handleCustomCommand share one receive listener, and release undoes registration and cancels
 * pending jobs.
 */
package com.rd.rdnordic.platform.jieli

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_rcsp.constant.RcspErrorCode
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.model.command.custom.CustomCmd
import com.jieli.jl_rcsp.util.CommandBuilder
import com.jieli.jl_rcsp.util.JL_Log
import com.rd.blelibrary.listener.BleListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchInScope
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class JLWatchOp(
    context: Context,
    func: Int,
    onWatchSystemListener: OnWatchSystemListener,
    onWatchSystemInitListener: OnWatchSystemInitListener
) : WatchOpImpl(func) {

    /**
     * Set through setInitWatchOk and cleared on disconnect-type events; read through
     * isInitWatchOk.
     */
    private var initWatchOk = false
    private val mcuHelper = BleMcuHelper.getInstance()
    private val watchCallback = object : OnWatchCallback() {
        override fun onConnectStateChange(device: BluetoothDevice?, status: Int) {
            LogUtils.logInfo("$TAG  onConnectStateChange status:$status")
        }

        override fun onMandatoryUpgrade(device: BluetoothDevice?) {
            // 检测到设备需要强制升级
            LogUtils.logInfo("$TAG  onMandatoryUpgrade")
            systemInitListener.onFirmNotComplete()
            // Raised after the init listener is told but before the system listener; nothing in
            // this class resets it, so isMandatoryUpgrade stays true for the object's life.
            mandatoryUpgrade = true
            systemListener.onFirmWareUpdateUnfinished()
        }

        override fun onRcspInit(device: BluetoothDevice?, isOk: Boolean) {
            super.onRcspInit(device, isOk)
            LogUtils.logInfo("$TAG  onWatchSystemInit  onRcspInit:$isOk")
            // A failed RCSP init reports not-ready at once.
            if (!isOk) {
                setInitWatchOk(false)
                return
            }
            // On success a 3000 ms watchdog is restarted: if onWatchSystemInit has not called
            // setInitWatchOk by then (which cancels this job), readiness is reported false.
            // Cancelling the previous job first keeps repeated inits from stacking timers.
            rcspInitJob?.cancel()
            rcspInitJob = launchInScope(appScope) {
                delay(3000)
                setInitWatchOk(false)
            }

        }

        override fun onResourceUpdateUnfinished(device: BluetoothDevice?) {
            // 表盘/图片 升级未完成
            LogUtils.logInfo("$TAG  onResourceUpdateUnfinished")
            systemListener.onResourceUpdateUnfinished()
        }

        override fun onWatchSystemInit(code: Int) {
            // 手表资源初始化完毕
            setInitWatchOk(code == 0)
            if (code == 0) {
                LogUtils.logDebugMessage("$TAG isWatchSystemOk:${isWatchSystemOk()}")
            }
            LogUtils.logInfo("$TAG  onWatchSystemInit  code:$code")
        }
    }

    /**
     * Mirrors initWatchOk; every place in this class writes both together.
     */
    private var watchSystemReady = false

    private var mandatoryUpgrade = false

    private val systemListener: OnWatchSystemListener = onWatchSystemListener

    private val systemInitListener: OnWatchSystemInitListener = onWatchSystemInitListener

    private val bleListener = object : BleListener() {
        /**
         * 连接状态变化
         * @param device
         * @param newState 连接状态
         */
        override fun onConnectChange(device: BluetoothDevice?, newState: Int) {
            super.onConnectChange(device, newState)
            // Events are ignored unless BleMcuHelper reports a Jieli device.
            if (!mcuHelper.isJieliDevice()) return

            // Any state other than connected or disconnecting, e.g. STATE_DISCONNECTED or
            // STATE_CONNECTING, clears readiness, so after a reconnect it has to be reported again
            // through setInitWatchOk.
            if (newState != BluetoothProfile.STATE_CONNECTED && newState != BluetoothProfile.STATE_DISCONNECTING) {
                watchSystemReady = false
                initWatchOk = false
            }
            // change connect state
            val connectStatus = RDJieLiBase.changeConnectStatus(newState)
            LogUtils.logDebugMessage("$TAG onConnectChange connectStatus: $connectStatus")
            // Only mapped values 0 and 1 get extra handling; value 0 also drops the
            // FileBrowseManager cache, and every value is still passed to the library below.
            when (connectStatus) {
                0 -> {
                    this@JLWatchOp.watchSystemReady = false
                    initWatchOk = false
                    FileBrowseManager.getInstance().cleanCache()
                }

                // connected: the delayed connection notification is no longer needed
                1 -> {
                    initDelayJob?.cancel()
                }
            }
            // Exceptions from the library's connection handling are caught and printed so they do
            // not escape the BLE callback.
            try {
                notifyConnectionState(device, connectStatus)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * 接收数据(配置)
         * @param device
         * @param uuid characteristic uuid
         * @param data data
         */
        override fun onReceiveData(device: BluetoothDevice?, uuid: UUID?, data: ByteArray?) {
            super.onReceiveData(device, uuid, data)
            if (!mcuHelper.isJieliDevice()) return
            // Only data from the Jieli notify characteristic is handed to the RCSP layer; other
            // characteristics are ignored.
            if (uuid != null && uuid == RDJieLiBase.NOTIFY_CHAR_UUID_JL) {
                notifyReceiveDeviceData(device, data)
            }
        }
    }

    /**
     * Handles are kept so callbacks and release can cancel pending timers.
     */
    private var rcspInitJob: Job? = null
    private var initDelayJob: Job? = null
    private var connectDelayJob: Job? = null
    private var idleJob: Job? = null
    /**
     * Read on every access rather than cached, so each launch uses whatever scope AndroidScope
     * holds at that moment.
     */
    private val appScope: CoroutineScope
        get() = AndroidScope.instance.scope

    init {
        configureLog(context)
        // Runs after registerListeners at 1000 ms, so the callbacks are already registered when
        // the library is told about the connection; a mapped-connected event (1) cancels it first.
        initDelayJob = launchInScope(appScope) {
            delay(1600)
            notifyDeviceConnection()
        }

        connectDelayJob = launchInScope(appScope) {
            delay(1000)
            registerListeners()
        }

        idleJob = launchInScope(appScope) {
            delay(500)
        }
    }

    /**
     * Forwards every RCSP command from the library to handleCustomCommand; a null watchOp makes it
     * a no-op.
     */
    class OnRcspListener(val watchOp: JLWatchOp?) : OnRcspCallback() {
        override fun onRcspCommand(device: BluetoothDevice?, command: CommandBase<*, *>) {
            watchOp?.handleCustomCommand(device, command)
        }
    }

    fun clearFirmwareUnfinished() {
        if (mcuHelper.getConnectedDevice() != null) {
            LogUtils.logDebugMessage("$TAG clearFirmwareUnfinished")
            notifyConnectionState(mcuHelper.getConnectedDevice(), 0)
        }
    }

    fun handleCustomCommand(device: BluetoothDevice?, cmd: CommandBase<*, *>) {
        // Only command id 255 is handled; every other id is ignored.
        when (cmd.id) {
            // custom command
            255 -> {
                val listener = receiveDataListener
                val cmdImpl = cmd as CustomCmd
                // types 2 and 3 expect a response from us
                val rsp = cmdImpl.type == 2 || cmdImpl.type == 3

                val param = cmd.param
                // With no payload nothing is forwarded, but a type 2 or 3 command is still
                // acknowledged with status 0 and an empty param.
                if (param == null) {
                    if (rsp) {
                        cmd.param = null
                        cmd.status = 0

                        sendCommandResponse(device, cmd, null)
                    }
                    return
                }

                val responseData = param.data
                // The payload goes to whichever listener the last sendCustomCommand call stored,
                // which may be null.
                listener?.onReceiveData(responseData)

                if (rsp) {
                    // The acknowledgement reuses the incoming command object, clearing its param
                    // so no data is echoed back.
                    cmd.status = 0
                    cmd.param = null

                    // 响应设备数据
                    sendCommandResponse(device, cmd, null)
                }
            }

            else -> {}
        }
    }

    private fun notifyDeviceConnection() {
        LogUtils.logDebugMessage("$TAG notifyDeviceConnection bleMcuHelper.isConnected()," + mcuHelper.isConnected())
        LogUtils.logDebugMessage("$TAG notifyDeviceConnection getConnectedDevice() != null," + (getConnectedDevice() != null))
        LogUtils.logDebugMessage("$TAG notifyDeviceConnection !isWatchSystemOk()," + !isWatchSystemOk())
        // Reports state 1 only when BleMcuHelper says connected, a device is available and the
        // inherited isWatchSystemOk is still false, so an already initialised watch is not
        // notified again.
        if (mcuHelper.isConnected() && getConnectedDevice() != null) {
            if (!isWatchSystemOk()) {
                LogUtils.logDebugMessage("$TAG notifyDeviceConnection CONNECTION_OK")
                notifyConnectionState(getConnectedDevice(), 1)
            }
        }
    }

    private fun notifyConnectionState(device: BluetoothDevice?, status: Int) {
        // Without a device nothing is reported to the library.
        if (device == null) return
        notifyBtDeviceConnection(device, status)
    }

    private fun configureLog(context: Context?) {
        // A null context skips log setup entirely, including the tag prefix.
        context ?: return
        JL_Log.setTagPrefix("JLRcspOp")
        JL_Log.configureLog(context, false, false)
    }

    fun getSystemInitListener(): OnWatchSystemInitListener {
        return systemInitListener
    }

    fun getSystemListener(): OnWatchSystemListener {
        return systemListener
    }

    fun isInitWatchOk(): Boolean {
        return initWatchOk
    }

    fun isWatchSystemReady(): Boolean {
        return watchSystemReady
    }

    fun isMandatoryUpgrade(): Boolean {
        return mandatoryUpgrade
    }

    fun sendCustomCommand(data: ByteArray?, listener: OnReceiveDataListener?) {
        // The listener is stored before the null check, so calling with null data only replaces
        // the listener that handleCustomCommand uses.
        receiveDataListener = listener
        if (data == null) return
        val cmd = CommandBuilder.buildCustomCmd(data)

        LogUtils.logDebugMessage("$TAG [sendCustomCommand]")
        sendRcspCommand(targetDevice, cmd, object : RcspCommandCallback<CustomCmd> {
            override fun onCommandResponse(device: BluetoothDevice?, customCmd: CustomCmd) {
                // A null listener discards the response, even one with an error status.
                if (listener == null) {
                    LogUtils.logDebugMessage("$TAG [sendCustomCommand] onReceiveDataListener = null")
                    return
                }
                if (customCmd.status != 0) {
                    // A non-zero status is wrapped as error 12292 and passed to onErrCode, which
                    // only logs it.
                    onErrCode(device, RcspErrorCode.buildJsonError(customCmd.id, 12292, customCmd.status, null))
                    LogUtils.logDebugMessage("$TAG [sendCustomCommand] cmd.getStatus() != StateCode.STATUS_SUCCESS")
                    return
                }

                // Only types 2 and 3 carry a response payload; other types end here without
                // calling the listener.
                if (customCmd.type == 2 || customCmd.type == 3) {
                    val param = customCmd.response
                    if (param == null) {
                        // Types 2 and 3 with no response are reported as error 12289, again only
                        // logged.
                        onErrCode(device, BaseError(12289, RcspErrorCode.getErrorDesc(12289)))
                        LogUtils.logDebugMessage("$TAG [sendCustomCommand] response = null")
                        return
                    }

                    val responseData = param.data

                    listener.onReceiveData(responseData)

                }
                LogUtils.logDebugMessage("$TAG [sendCustomCommand] onCommandResponse")
            }

            override fun onErrCode(device: BluetoothDevice?, error: BaseError) {
                LogUtils.logDebugMessage("$TAG [sendCustomCommand] onErrCode code:${error.code} messeage:${error.message}")
            }
        })
    }

    fun setInitWatchOk(ok: Boolean) {
        // Cancels the 3000 ms watchdog first so a late timer cannot overwrite a result already
        // reported.
        rcspInitJob?.cancel()
        watchSystemReady = ok
        initWatchOk = ok
        LogUtils.logErrorMessage("$TAG setInitWatchOK $ok")
        // Both flags are updated before the listener runs, so isInitWatchOk and isWatchSystemReady
        // already return ok inside the callback.
        systemInitListener.onWatchSystemInit(ok)
    }

    /**
     * Overridden so the connected device comes from BleMcuHelper; notifyDeviceConnection reads it
     * here.
     */
    override fun getConnectedDevice(): BluetoothDevice? = mcuHelper.getConnectedDevice()

    /**
     * Called from the 1000 ms job; release removes the watch callback and BLE listener added here.
     */
    private fun registerListeners() {
        registerOnWatchCallback(watchCallback)
        registerOnRcspCallback(OnRcspListener(this))
        mcuHelper.addBLEListener(bleListener)
    }

    /**
     * Written by sendCustomCommand and read by handleCustomCommand; only the last listener set is
     * kept.
     */
    private var receiveDataListener: OnReceiveDataListener? = null

    companion object {
        private const val TAG = "JLWatchOp"

        @JvmField
        val defaultPayload = byteArrayOf(
            0x1F.toByte(), 0x00.toByte(), 0x1F.toByte(), 0x00.toByte(), 0x7F.toByte(), 0x00.toByte(), 0x02.toByte(), 0x00.toByte(),
            0x03.toByte(), 0x02.toByte(), 0x01.toByte(), 0x03.toByte(), 0x02.toByte(), 0x02.toByte(), 0x00.toByte(), 0x02.toByte(),
            0xFE.toByte(), 0x1F.toByte(), 0x02.toByte(), 0xFF.toByte(), 0xFF.toByte()
        )

        private const val WATCH_CONFIGURE_VERSION = 0
    }

    override fun sendDataToDevice(device: BluetoothDevice?, data: ByteArray): Boolean {

        LogUtils.logFileMessage("sendDataToDevice() bytes.length=${data.size}")


        val serviceUUID = RDJieLiBase.SERVICE_UUID_JL
        val uuidWrite = RDJieLiBase.WRITE_CHAR_UUID_JL

        // Every RCSP packet goes to the Jieli write characteristic through BleMcuHelper; true is
        // returned unconditionally, without looking at the outcome of sendData.
        mcuHelper.sendData(
            "",
            true,
            serviceUUID,
            uuidWrite,
            data
        )

        return true
    }

    override fun release() {
        // The base release runs first, then this class's callbacks are detached and all four timer
        // jobs are cancelled so none fire on a released operator.
        super.release()
        unregisterOnWatchCallback(watchCallback)
        mcuHelper.removeBLEListener(bleListener)

        rcspInitJob?.cancel()
        initDelayJob?.cancel()
        connectDelayJob?.cancel()
        idleJob?.cancel()
    }
}
