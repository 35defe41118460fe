/*
 * Manages the app's link to one bound watch through a single shared ChangesDeviceEvent, which
 * holds the current BleBase, BleStatus and platform. Connections start from RDScan results or
 * stored preferences. They go through connect, which runs connectTask under a timeout guard, and
 * each call is routed to mtkUtils or bleMcuHelper by the device's type flags. Status reports come
 * back through dispatchEvent, which updates the shared event, completes the pending connect result
 * and republishes through DeviceRepo or EventDispatcher. Delayed, cancellable work (sync timeout,
 * delayed unbind, post-sync disconnect) lives in the TaskProxy job map under fixed keys.
 * initAdapter must run before any call that reads service.
 */
package com.rd.rdbluetooth.main.adapter

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.event.EventBean
import com.rd.rdbluetooth.bean.event.SyncDataEvent
import com.rd.rdbluetooth.event.OtherEvent
import com.rd.rdbluetooth.event.other.STATE_AUTH_Event
import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UBOOT_Event
import com.rd.rdbluetooth.event.other.STATE_UPDATE_RECONNECT_Event
import com.rd.rdbluetooth.listener.OnSearch
import com.rd.rdbluetooth.listener.ScreenListener
import com.rd.rdbluetooth.main.BluetoothLeService
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.receive.ReceiverManager
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdbluetooth.search.BleRuntime
import com.rd.rdbluetooth.search.RDScan
import com.rd.rdbluetooth.utils.BConstants
import com.rd.rdbluetooth.utils.BLEInitUtils
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.utils.RDBondUtils
import com.rd.rdlitepal.db.WatchSportDB
import com.rd.rdmtk.MtkBase
import com.rd.rdmtk.MtkUtils
import com.rd.rdmtk.main.MtkSendUtils
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.platform.jieli.CatchWatchOp
import com.rd.rdnordic.platform.jieli.JLWatchOp
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchIo
import com.rd.rdutils.coroutine.ITask
import com.rd.rdutils.coroutine.TaskProxy
import com.rd.rdutils.reposity.EventDispatcher
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Process-wide singleton reached through instance. It implements ITask by handing map, scope and
 * doIt to taskProxy, so every delayed job here runs in AndroidScope's scope.
 */
class BleAdapter : ITask {
    companion object {
        const val TAG = "BleAdapter"
        /**
         * Milliseconds (45 s). Used both as the connect timeout in connect and as the sync
         * watchdog in startSync.
         */
        const val TIME_OUT: Int = 45000
        const val DEVICE_RECONNECT_TIME_OUT: Int = 8000
        /**
         * Milliseconds that delayUnbind waits before calling unbindDevice; a state_connected
         * report inside this window cancels the unbind.
         */
        const val TIME_DELAY_UNDIND: Int = 1000

        @JvmStatic
        val instance: BleAdapter by lazy { BleAdapter() }
    }

    /**
     * Assigned only in initAdapter. startSyncWatchData and syncWatchOnConnect read it, so reaching
     * them first throws UninitializedPropertyAccessException.
     */
    lateinit var service: BluetoothLeService


    /**
     * Set by startCmdSync and cleared by stopCmdSync, stopSync and a successful
     * STATE_BLE_BOND_BONDED event; only this class can write it.
     */
    var cmdSyncing: Boolean = false
        private set


    /**
     * Created only when the matching platform is enabled in initAdapter. syncBondState reaches
     * both listeners through safe calls, so a disabled platform is simply skipped.
     */
    private var mtkListener: MyMtkListener? = null

    private var nordicListener: MyNordicListener? = null

    /**
     * Set by updateConnect for the reconnect that follows a firmware update. While it is true,
     * autoConnect returns early. The next startSyncWatchData for an McuAgm device clears it and
     * skips that sync. disconnect and disconnectDevice also clear it.
     */
    private var updateFirmConnect: Boolean = false

    /**
     * blockJob runs the connect body, and timeoutJob waits on connectResult. connectResult is
     * completed true by state 3 in dispatchEvent, and false by state -1 or by any early exit in
     * connectTask.
     */
    private var blockJob: Job? = null
    private var timeoutJob: Job? = null
    private var connectResult: CompletableDeferred<Boolean>? = null
    /**
     * Set only through markAlreadyConnected and cleared by both disconnect methods. autoConnect
     * uses it to decide whether a device that is already linked and firmware-complete must be
     * dropped and reconnected.
     */
    private var alreadyConnected = false
    private val taskProxy: TaskProxy = TaskProxy { AndroidScope.instance.scope }
    private var jlWatchJob: Job? = null
    /**
     * Set by the 30 s fallback in startSyncWatchData so a late init callback does not start a
     * second sync.
     */
    private val jlInitFailed = AtomicBoolean(false)


    /**
     * Runs function on IO after 10 ms while a parallel job waits up to timeout ms for
     * connectResult. A call made while the previous timeoutJob is still active is dropped, so only
     * one connect attempt is guarded at a time. If the wait ends by timeout (result null),
     * timeoutTask runs; either way blockJob is cancelled afterwards. Example: connect passes
     * 45000, so if neither state 3 nor state -1 nor an early failure arrives within 45 s,
     * onConnectTimeout runs.
     */
    private fun runWithTimeout(
        timeout: Long = 60000,
        timeoutTask: () -> Unit = {},
        function: () -> Unit,
    ) {
        val jobDoing = timeoutJob
        if (jobDoing?.isActive == true) {
            LogUtils.logDebug(TAG + " doingTask isActive")
            return
        }

        LogUtils.logDebug(TAG + " doingTask")
        // A fresh deferred per run, created before the jobs start, so dispatchEvent and
        // connectTask complete this attempt's result and not a stale one.
        connectResult = CompletableDeferred()
        timeoutJob = launchIo(scope) {
            val result = withTimeoutOrNull(timeout) { connectResult?.await() }
            if (result == null) {
                timeoutTask.invoke()
            }
            // Runs on both the completed and the timed-out path; a body that has already returned
            // is unaffected by the cancel.
            blockJob?.cancel()
            LogUtils.logDebug(TAG + " doingTask end")
        }
        blockJob = launchIo(scope) {
            delay(10)
            LogUtils.logDebug(TAG + " doingTask start")
            function.invoke()
        }

    }


    /**
     * The address RDScan is currently trying to connect to; onDeviceFound compares every scan
     * result with it.
     */
    val deviceAddress: String
        get() {
            return scan.connectAddress
        }

    /**
     * The MTK flag is checked before the McuAgm flag, so a base with both counts as MTK. A null
     * event or a base with neither flag maps to DEVICES_TYPE_PHONE.
     */
    fun getDeviceType(deviceEvent: ChangesDeviceEvent?): Int {
        if (deviceEvent == null) {
            return WatchSportDB.DEVICES_TYPE_PHONE
        }
        return if (deviceEvent.bleBase.isMtkDevice) {
            WatchSportDB.DEVICES_TYPE_MTK
        } else if (deviceEvent.bleBase.isMcuAgmDevice) {
            WatchSportDB.DEVICES_TYPE_MCU_DEV
        } else {
            WatchSportDB.DEVICES_TYPE_PHONE
        }
    }

    @JvmField
    val mtkUtils = MtkUtils.instance

    @JvmField
    val bleMcuHelper = BleMcuHelper.getInstance()


    /**
     * Stores the service, hooks screen on/off, and wires a listener for each enabled platform. It
     * then publishes the stored binding device with a disconnected status, so observers start from
     * a known state before any connect. The MTK path unregisters services before setting its
     * listener, and destroy registers them again.
     */
    fun initAdapter(service: BluetoothLeService) {
        this.service = service

        receiverManager.addScreenListener(screenListener)

        if (BLEInitUtils.getInstance().isMtkEnabled) {
            mtkListener = MyMtkListener(this)
            mtkUtils.unregisterServices()
            mtkUtils.setListener(mtkListener)
        }

        if (BLEInitUtils.getInstance().isRealTekOrJieLiEnabled) {
            nordicListener = MyNordicListener(this)
            bleMcuHelper.initBleMcuHelper(service, nordicListener!!)
        }

        // Comes from preferences and becomes the shared event's bleBase, even before any scan or
        // connect.
        val bindingDevice = spUtils.getBindingDevice()


        val bleStatus = BleStatus()
        bleStatus.state = BleStatus.state_disconnect

        deviceEvent.bleBase = bindingDevice
        deviceEvent.bleStatus = bleStatus
        LogUtils.logDebug("initBleAdapter deviceEvent=" + deviceEvent)
        notifyDeviceChanged(deviceEvent)
    }

    /**
     * True only for BLE-bond platforms whose syncDataType is 1 or 2. With the initial value -1, or
     * TYPE_SYNC_DATA_CONNECT if that differs, nothing is switched in the state-3 branch of
     * dispatchEvent.
     */
    fun shouldChangeBondDual(devicePlatformIsBleBond: Boolean): Boolean {
        if (devicePlatformIsBleBond) {
            return syncDataType == 1 || syncDataType == 2
        }
        return false
    }

    fun markAlreadyConnected() {
        alreadyConnected = true
    }

    /**
     * Calls WatchSendUtils.notifyDeviceReconnect only when a bound base exists and bleMcuHelper
     * says its address has no classic Bluetooth link.
     */
    fun disconnectClassicIfNeeded() {
        if (deviceEvent.bleBase!=null && !bleMcuHelper.isConnectClassicBT(deviceEvent.bleBase.address)) {
            WatchSendUtils.notifyDeviceReconnect()
        }
    }

    private val bleUtils: BleUtils = BleUtils.getInstance()

    private val spUtils: BleSpUtils = BleSpUtils.getInstance()

    private val receiverManager: ReceiverManager = ReceiverManager.getInstance()

    /**
     * Screen on (isOpen true) triggers autoConnect; screen off stops scanning. onScreenOn is left
     * empty, so only onScreenStateChanged drives behaviour.
     */
    private val screenListener: ScreenListener = object : ScreenListener {
        override fun onScreenOn() {
        }

        override fun onScreenStateChanged(isOpen: Boolean) {
            if (isOpen) {
                autoConnect()
            } else {
                onScreenOff()
            }
        }
    }

    fun isDualMode(): Boolean {
        return bleUtils.isDual(deviceEvent.bleBase.address)
    }


    /**
     * Disconnects first, while the platform helpers are still live, and then undoes initAdapter's
     * registrations. Last, it cancels any connect RDScan still has pending.
     */
    fun destroy() {
        disconnect()

        if (BLEInitUtils.getInstance().isMtkEnabled) {
            mtkUtils.registerServices()
        }

        if (BLEInitUtils.getInstance().isRealTekOrJieLiEnabled) {
            LogUtils.logErrorMessage(TAG + " ---onDestroy---bleMcuHelper.onDestroy()")
            bleMcuHelper.onDestroy()
        }

        receiverManager.removeScreenListener(screenListener)

        scan.cancelConnect()

    }



    /**
     * Bluetooth off disconnects and Bluetooth on retries autoConnect. A bond result of true stops
     * command sync and runs syncBondState; false unbinds the device. STATE_UPDATE_RECONNECT starts
     * updateConnect only when the event really is a STATE_UPDATE_RECONNECT_Event; any other state
     * is ignored.
     */
    fun handleOtherEvent(otherEvent: OtherEvent) {
        LogUtils.logDebug(TAG + " BleAdapter---otherEvent=" + otherEvent.state)
        when (otherEvent.state) {
            OtherEvent.STATE_CHANGE_BLUETOOTH_OFF -> disconnect()
            OtherEvent.STATE_CHANGE_BLUETOOTH_ON -> autoConnect()
            OtherEvent.STATE_BLE_BOND_BONDED -> {
                if (otherEvent.isResult) {
                    LogUtils.logDebug(TAG + " STATE_BLE_BOND_BONDED，开始同步数据")
                    stopCmdSync()
                    syncBondState()
                } else {
                    LogUtils.logDebug(TAG + " STATE_BLE_BOND_BONDED绑定异常，解绑设备")
                    unbindDevice()
                }
            }
            OtherEvent.STATE_UPDATE_RECONNECT -> (otherEvent as? STATE_UPDATE_RECONNECT_Event)?.let { reconnectEvent -> updateConnect(reconnectEvent.mac) }

            else -> {
            }
        }
    }

    private fun notifyDeviceChanged(deviceEvent: ChangesDeviceEvent) {
        DeviceRepo.getInstance().notifyDevice(deviceEvent)
    }

    /**
     * The one shared event, mutated in place and republished on each change; its bleStatus is the
     * same object passed in by the latest ChangesDeviceEvent.
     */
    @JvmField
    val deviceEvent: ChangesDeviceEvent = ChangesDeviceEvent()

    /**
     * A null bean is ignored. For a ChangesDeviceEvent, the base, status and platform references
     * are copied into deviceEvent, the reported state is acted on, and the incoming event is
     * published through DeviceRepo. Because bleStatus is shared by reference, a state rewrite made
     * here (such as state_Unbind in the -1 branch) is visible in the published event. Any other
     * bean goes to EventDispatcher unchanged.
     */
    fun dispatchEvent(eventBean: EventBean?) {
        eventBean?.apply {
            if (eventBean is ChangesDeviceEvent) {
                deviceEvent.bleBase = eventBean.bleBase
                deviceEvent.bleStatus = eventBean.bleStatus
                deviceEvent.devicePlatform = eventBean.devicePlatform
                when (deviceEvent.bleStatus?.state) {
                    // For a JieLi device while BleRuntime.enabled is on (set by onDeviceFound for
                    // OTA-interrupt devices), the stored binding is marked firmware-incomplete and
                    // its address is saved as the unfinished-firmware device. Then
                    // STATE_FIRMWARE_UBOOT_Event is posted instead of calling MtkBase.updateHead.
                    // The mac is cached in every case.
                    BleStatus.state_ServicesDiscovered -> {
                        LogUtils.logDebug("state_ServicesDiscovered")
                        deviceEvent.bleBase.apply {
                            if (isJieLiDevice) {
                                if (BleRuntime.instance.enabled) {
                                    val bindingDevice = spUtils.getBindingDevice()
                                    // The preference copy and the live base are separate objects,
                                    // so both are flagged before the copy is saved back.
                                    bindingDevice.isFirmwareComplete = false
                                    deviceEvent.bleBase.isFirmwareComplete = false
                                    spUtils.saveBindingDevice(bindingDevice)
                                    spUtils.saveUnCompleteFirmDevice(bindingDevice.address)
                                    EventDispatcher.getInstance().post(STATE_FIRMWARE_UBOOT_Event())
                                } else {
                                    MtkBase.updateHead(uuidList)
                                }
                            } else {
                                MtkBase.updateHead(uuidList)
                            }
                        }
                        spUtils.saveCacheDeviceMac(deviceEvent.bleBase)
                    }

                    // Cancels a pending delayedUnbind under bindingKey, so a reconnect inside
                    // TIME_DELAY_UNDIND keeps the binding.
                    BleStatus.state_connected -> {
                        LogUtils.logErrorMessage(TAG + " state_connected")
                        val removeDoingTask = map.remove(bindingKey)
                        removeDoingTask?.cancel()
                    }

                    // Completing true ends the runWithTimeout wait without onConnectTimeout. The
                    // device is then saved as the binding device. When shouldChangeBondDual allows
                    // it, the bond mode is chosen: JieLi devices always go dual, while others go
                    // dual only if bleUtils.isDual reports it and otherwise BLE.
                    3 -> {
                        connectResult?.complete(true)
                        LogUtils.logDebug(TAG + " state_authenticated")
                        EventDispatcher.getInstance().post(STATE_AUTH_Event())
                        deviceEvent.bleBase!!.apply {
                            spUtils.saveBindingDevice(this)
                            LogUtils.logDebug(TAG + " isBleBond:" + deviceEvent.devicePlatform?.isBleBond)

                            if (shouldChangeBondDual(deviceEvent.devicePlatform?.isBleBond == true)) {
                                if (this.isJieLiDevice) {
                                    LogUtils.logDebug(TAG + " JieLiDevice changeBondDual")
                                    RDBondUtils.getSharedInstance().changeBondDual(true)
                                } else {
                                    if (bleUtils.isDual(this.address)) {
                                        LogUtils.logDebug(TAG + " changeBondDual")
                                        RDBondUtils.getSharedInstance().changeBondDual(true)
                                    } else {
                                        LogUtils.logDebug(TAG + " changeBondBLE")
                                        RDBondUtils.getSharedInstance().changeBondBLE(true)
                                    }
                                }
                            }
                        }
                    }

                    -1 -> {
                        connectResult?.complete(false)
                        LogUtils.logErrorMessage(TAG + " BleStatus.state_disconnect状态为-1")
                        val bindingDevice = spUtils.getBindingDevice()
                        if (bindingDevice.address != deviceEvent.bleBase.address && !bindingDevice.isJieLiDevice) {
                            deviceEvent.bleStatus?.state = BleStatus.state_Unbind
                        }
                        doIt(delayLong = 3000L) {
                            if (bleUtils.isBleOpen)
                                autoConnect()
                        }
                    }

                    else -> {
                    }
                }
            }
            if (eventBean is ChangesDeviceEvent) {
                notifyDeviceChanged(eventBean)
            } else {
                EventDispatcher.getInstance().post(eventBean)
            }
        }
    }

    /**
     * Keys into the TaskProxy job map. Each canceller removes its key and cancels the job it
     * finds, and does nothing when none is pending.
     */
    private val bindingKey: String = "bindingWhat"

    private val disconnectKey: String = "disconnectTask"

    private val syncKey: String = "syncWhat"

    fun cancelDisconnectTask() {
        val remove = map.remove(disconnectKey)
        remove?.cancel()
    }

    fun setSendDelay(sendPakDelay: Boolean, sendPakDelayTime: Long) {
        bleMcuHelper.sendDelay(sendPakDelay, sendPakDelayTime)
    }


    fun startCmdSync() {
        LogUtils.logInfo("CMD_SYNC startCmdSyncing() 开始同步数据！")
        cmdSyncing = true
    }

    /**
     * -1 until set. connectIfNeeded sets it to TYPE_SYNC_DATA_CONNECT. It is carried in every
     * SyncDataEvent and read by shouldChangeBondDual.
     */
    var syncDataType: Int = -1
        set(value) {
            field = value
            LogUtils.logDebug("setSyncDataType()  syncDataType:" + value)
        }

    /**
     * Does nothing unless authenticated. It reports SYNC_DATE_ING with the given progress and arms
     * a TIME_OUT (45 s) watchdog under syncKey. The watchdog calls stopSync, and stopSync also
     * removes it.
     */
    fun startSync(progress: Int) {
        if (deviceEvent.bleStatus?.isAuthenticated == true) {
            dispatchEvent(SyncDataEvent(SyncDataEvent.SYNC_DATE_ING, syncDataType, progress))
            LogUtils.logDebug("startSync ..")
            doIt(syncKey, TIME_OUT.toLong()) {
                LogUtils.logDebug("startSync syncWhat TIME_OUT")
                //超时，停止同步
                stopSync()
            }
        }

    }

    //启动同步数据操作
    fun startSyncWatchData() {
        // Needs an authenticated status. For MTK it starts the sync watchdog, sends phone settings
        // and requests data. For McuAgm it first clears updateFirmConnect and skips the sync if
        // that flag was set. Otherwise it starts the watchdog, builds NordicPhoneSettingBean from
        // the stored watch settings and runs syncWatchOnConnect, either at once or, for JieLi
        // devices, once the JL system is ready.
        LogUtils.logDebug("startSyncWatchData deviceEvent=" + deviceEvent + ", isAuthenticated=" + deviceEvent.bleStatus?.isAuthenticated)
        if (deviceEvent.bleStatus?.isAuthenticated == true) {
            val nowBleBase = deviceEvent.bleBase
            if (nowBleBase==null) {
                LogUtils.logErrorMessage("Error! syncWatchData() bleBase == null || bleStatus == null.")
                return
            }
            LogUtils.logErrorMessage("startSync!")
            when {
                nowBleBase.isMtkDevice -> {
                    LogUtils.logDebug("bleBase.isMtkDevice!")
                    startSync(0)
                    MtkSendUtils.sendPhoneSettings(service, true)
                    MtkSendUtils.syncData<Any>(service)
                }
                nowBleBase.isMcuAgmDevice -> {
                    LogUtils.logDebug("updateFirmConnect = " + updateFirmConnect)
                    if (updateFirmConnect) {
                        updateFirmConnect = false
                        return
                    }

                    startSync(0)

                    val phoneSettingData = spUtils.getWatch()
                    val nordicPhoneSettingBean = NordicPhoneSettingBean(phoneSettingData.timeUnit, phoneSettingData.brightTime)

                    val function: () -> Unit = { syncWatchOnConnect(nordicPhoneSettingBean, nowBleBase) }
                    // JieLi race: init runs in one job and a 30 s fallback in another. The
                    // onWatchOp callback cancels the fallback and syncs unless the fallback has
                    // already set jlInitFailed. If the fallback fires first, it sets the flag and
                    // syncs on its own.
                    if (nowBleBase.isJieLiDevice) {
                        // Cancels an earlier attempt's fallback so its timer cannot start a sync
                        // for this attempt.
                        jlWatchJob?.cancel()
                        launchIo(scope) {
                            //监听杰里手表，初始化完成再进行同步
                            delay(10)

                            JLWatchSystemManager.getInstance().init(object : CatchWatchOp {
                                override fun onWatchOp(watchOp: JLWatchOp?) {
                                    LogUtils.logErrorMessage("startSyncWatchData watchOp = " + watchOp)
                                    jlWatchJob?.cancel()
                                    if (jlInitFailed.get()) {
                                        LogUtils.logErrorMessage("startSyncWatchData 杰里sdk初始化失败 return@io")
                                        return
                                    }
                                    function()
                                }
                            })
                        }
                        // Reset for each attempt so a failure flag from an earlier attempt does
                        // not block this callback.
                        jlInitFailed.set(false)
                        jlWatchJob = launchIo(scope) {
                            //杰里手表30秒内未返回，则标记初始化失败并直接同步
                            delay(30000)
                            jlInitFailed.set(true)
                            LogUtils.logErrorMessage("startSyncWatchData  jlWatchSystemManagerJob execute")
                            function()
                        }
                    } else {
                        function()
                    }
                }
                else -> {}
            }
        } else {
            LogUtils.logErrorMessage("Error! syncWatchData()")
        }
    }

    fun stopCmdSync() {
        cmdSyncing = false
    }

    override val map: ConcurrentHashMap<String, Job>
        get() = taskProxy.map

    override fun doIt(key: String, delayLong: Long, dispatcher: CoroutineDispatcher, block: suspend () -> Unit) {
        taskProxy.doIt(key, delayLong, dispatcher, block)
    }

    override val scope: CoroutineScope
        get() = taskProxy.scope

    fun onScreenOff() {
        scan.stopScan()
    }

    /**
     * Cancels the watchdog and clears cmdSyncing. If authenticated, it reports SYNC_DATE_SUCCESS
     * with progress 100; the TIME_OUT path ends with this same event.
     */
    fun stopSync() {
        val remove = map.remove(syncKey)
        remove?.cancel()

        stopCmdSync()

        if (deviceEvent.bleStatus?.isAuthenticated == true) {
            val syncDataEvent = SyncDataEvent(SyncDataEvent.SYNC_DATE_SUCCESS, syncDataType, 100)
            LogUtils.logDebug("stopSync")
            dispatchEvent(syncDataEvent)
        }
    }

    /**
     * Only for an authenticated device on a BLE-bond platform: MTK devices resume through
     * mtkListener.syncData2 and McuAgm devices through nordicListener.handleFirmwareState. A
     * missing base or platform is logged and skipped.
     */
    fun syncBondState() {
        if (deviceEvent.bleStatus?.isAuthenticated == true) {
            val bleBase = deviceEvent.bleBase
            val devicePlatform = deviceEvent.devicePlatform
            if (bleBase == null || devicePlatform == null) {
                LogUtils.logErrorMessage("Error! syncWatchData() bleBase == null || devicePlatform == null.")
                return
            } else {
                when {
                    devicePlatform.isBleBond -> when {
                        bleBase.isMtkDevice -> mtkListener?.syncData2()
                        bleBase.isMcuAgmDevice -> nordicListener?.handleFirmwareState()
                        else -> {}
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Scan results matter only when they match deviceAddress. An exact match connects and sets
     * BleRuntime.enabled from isJieLiOtaInterruptDevice. A different address still connects, with
     * enabled true, if it is an OTA-interrupt device whose jieLiOtaInterruptDeviceAddress equals
     * the target. Any other result is ignored, and a finished search ends in disconnect.
     */
    private val scan = RDScan({ scope }, object : OnSearch {
        override fun onDeviceFound(bleBase: BleBase) {
            val deviceAddress = deviceAddress
            LogUtils.logDebug("onLeScan address " + deviceAddress)
            LogUtils.logDebug("onLeScan bleBase.address " + bleBase.address)
            if (deviceAddress == bleBase.address) {
                if (bleBase.isJieLiOtaInterruptDevice) {
                    BleRuntime.instance.enabled = true
                } else {
                    BleRuntime.instance.enabled = false
                }
                connect(bleBase)
            } else {
                if (bleBase.isJieLiOtaInterruptDevice) {
                    if (deviceAddress == bleBase.jieLiOtaInterruptDeviceAddress) {
                        LogUtils.logDebug("onLeScan bleBase.jieLiOtaInterruptDeviceAddress " + bleBase.jieLiOtaInterruptDeviceAddress)
                        BleRuntime.instance.enabled = true
                        connect(bleBase)
                    }
                }
            }
        }

        override fun onSearchFinished() {
            disconnect()
        }
    })

    /**
     * Cancels a pending delayed unbind, drops the link (code 1003 or mtkUtils), clears the BLE
     * bond for BLE-bond platforms, and unbinds the platform. The state_Unbind status is published
     * before the stored binding, BT bond flag and BT info are cleared. Later disconnect calls keep
     * this state because they never overwrite state_Unbind.
     */
    fun unbindDevice() {
        val removeDoingTask = map.remove(bindingKey)
        removeDoingTask?.cancel()

        when {
            deviceEvent.bleBase?.isMcuAgmDevice == true -> {
                bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_1003)
            }
            deviceEvent.bleBase?.isMtkDevice == true -> {
                mtkUtils.disconnect()
            }
        }

        if (deviceEvent.devicePlatform?.isBleBond == true) {
            RDBondUtils.getSharedInstance().changeBondBLE(false)
        }

        deviceEvent.devicePlatform?.unBind()

        deviceEvent.bleStatus?.state = BleStatus.state_Unbind

        notifyDeviceChanged(deviceEvent)

        spUtils.clearBindingDevice()
        RDBondUtils.getSharedInstance().changeBondBt(false)
        spUtils.clearBtInfo()
    }

    fun updateMtu() {
        if (bleMcuHelper.isConnected()) {
            bleMcuHelper.updateBleMtu()
        }
    }



    /**
     * Raises updateFirmConnect at once, so autoConnect stays idle. After 2000 ms it connects to
     * the stored binding device with its address replaced by mac.
     */
    private fun updateConnect(mac: String) {
        LogUtils.logDebug("updateConnect mac=" + mac)
        updateFirmConnect = true
        launchIo(scope) {
            delay(2000)
            val bindingDevice = spUtils.getBindingDevice()
            bindingDevice.address = mac
            connect(bindingDevice)
        }
    }

    /**
     * Synchronized because screen events, Bluetooth-on events and the -1 retry job can all call
     * it. On Android 12+ it needs BLUETOOTH_CONNECT, and Bluetooth must be present and on. If no
     * mac comes from the binding or the unfinished-firmware cache, nothing happens.
     */
    @Synchronized
    fun autoConnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(AppProvider.getInstance(), Manifest.permission.BLUETOOTH_CONNECT)) {
                LogUtils.logDebug("autoConnect BLUETOOTH_CONNECT PERMISSION_GRANTED false")
                return
            }
        }
        LogUtils.logDebug("autoConnect")
        if (bleUtils.hasBleOpen() && bleUtils.isBleOpen) {
            LogUtils.logDebug("autoConnect updateFirmConnect=" + updateFirmConnect)
            if (updateFirmConnect) {
                return
            }
            val deviceEventBindingDevice = spUtils.getBindingDevice()
            var mac = deviceEventBindingDevice.address
            //绑定地址为空时，改用固件未升级完成的设备地址，否则清空该缓存
            if (TextUtils.isEmpty(mac)) {
                mac = spUtils.getUnCompleteFirmDevice()
            } else {
                // A real binding exists, so the unfinished-firmware fallback address is dropped.
                spUtils.saveUnCompleteFirmDevice("")
            }
            LogUtils.logDebug("autoConnect mac=" + mac)
            LogUtils.logDebug("autoConnect 1")
            if (!TextUtils.isEmpty(mac)) {
                LogUtils.logDebug("autoConnect 2")
                // Not linked: scan and connect. Linked but firmware incomplete and not
                // authenticated: run the connect again after 100 ms. Linked, firmware complete,
                // but alreadyConnected false: disconnect and reconnect after 1000 ms. Linked and
                // marked connected: nothing.
                if (!bleMcuHelper.isConnected(mac)) {
                    LogUtils.logDebug("autoConnect 3")
                    scan.connectDevice(mac)
                } else {
                    // Reads the preference copy's flag, which the ServicesDiscovered branch sets
                    // to false for OTA-interrupt JieLi devices.
                    if (!deviceEventBindingDevice.isFirmwareComplete) {
                        LogUtils.logDebug("autoConnect 4")
                        if (deviceEvent.bleStatus?.isAuthenticated != true) {
                            launchIo(scope) {
                                delay(100)
                                //连接中，未鉴权的状态下，需要重新鉴权升级
                                scan.connectDevice(mac)
                            }
                        }
                    } else {
                        LogUtils.logDebug("autoConnect alreadyConnected=" + alreadyConnected)
                        //已连接但未标记为已连接时，断开设备再重新扫描连接
                        if (!alreadyConnected) {
                            LogUtils.logDebug("autoConnect 5")
                            disconnect()
                            launchIo(scope) {
                                delay(1000)
                                scan.connectDevice(mac)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without connecting when bleUtils already reports this address connected. Otherwise
     * it tags the coming sync as TYPE_SYNC_DATA_CONNECT before connecting.
     */
    fun connectIfNeeded(bleBase: BleBase) {
        if (bleUtils.isConnected(bleBase.address)) {
            LogUtils.logErrorMessage(TAG + " isConnected false, return")
            return
        }

        syncDataType = SyncDataEvent.TYPE_SYNC_DATA_CONNECT

        connect(bleBase)
    }


    /**
     * While an earlier attempt's 45 s guard is active, runWithTimeout drops this call, so
     * onDeviceFound, updateConnect and connectIfNeeded never start overlapping attempts.
     */
    private fun connect(bleBase: BleBase) {
        LogUtils.logErrorMessage("connect mac="+bleBase.address)
        runWithTimeout(TIME_OUT.toLong(), { onConnectTimeout() }) {
            connectTask(bleBase)
        }
    }

    fun setBondPending() {
        RDBondUtils.getSharedInstance().changeBondHID(true)
    }

    /**
     * Runs unbindDevice after TIME_DELAY_UNDIND under bindingKey; state_connected or unbindDevice
     * itself removes the job.
     */
    fun delayUnbind() {
        doIt(bindingKey, TIME_DELAY_UNDIND.toLong()) { unbindDevice() }
    }

    /**
     * Uses code 1001 for McuAgm devices. state_Unbind is left untouched, and any other state
     * becomes state_disconnect. Resetting alreadyConnected makes the next autoConnect on a linked
     * device reconnect, and resetting updateFirmConnect lets autoConnect run again.
     */
    fun disconnect() {
        LogUtils.logErrorMessage("disconnect ")
        when {
            deviceEvent.bleBase.isMcuAgmDevice -> {
                bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_1001)
            }
            deviceEvent.bleBase.isMtkDevice -> {
                mtkUtils.disconnect()
            }
        }

        if (deviceEvent.bleStatus?.state != BleStatus.state_Unbind) {
            deviceEvent.bleStatus?.state = BleStatus.state_disconnect
        }

        notifyDeviceChanged(deviceEvent)

        alreadyConnected = false
        updateFirmConnect = false
    }

    /**
     * Same sequence as disconnect, but with code 2004 and with no null check on bleStatus.
     */
    fun disconnectDevice() {

        when {
            deviceEvent.bleBase.isMcuAgmDevice -> {
                LogUtils.logErrorMessage(TAG + "---disconnectNew---bleAgmHelper.disconnectDevice(BConstants.DISCONNECT_CODE_2004)")
                bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_2004)
            }
            deviceEvent.bleBase.isMtkDevice -> {
                LogUtils.logErrorMessage(TAG + "---disconnectNew---mtkUtils.unbinding()---111")
                mtkUtils.disconnect()
            }
        }

        if (deviceEvent.bleStatus.state != BleStatus.state_Unbind) {
            deviceEvent.bleStatus.state = BleStatus.state_disconnect
        }

        notifyDeviceChanged(deviceEvent)

        alreadyConnected = false
        updateFirmConnect = false
    }

    //连接设备超时
    private fun onConnectTimeout() {
        LogUtils.logErrorMessage("connect TIME_OUT")
        // The check uses bleMcuHelper for every device type; when it still reports a link, the
        // attempt is left as it stands.
        when {
            !bleMcuHelper.isConnected() -> {
                disconnect()
            }
        }
    }

    /**
     * First publishes the new base as disconnected. It fails fast on an empty address or name.
     * Every early exit completes connectResult with false, so the guard in runWithTimeout ends
     * without onConnectTimeout. When MTK or bleMcuHelper already holds a link, that link is
     * dropped and this attempt fails, leaving the new connection to a later call such as
     * autoConnect.
     */
    private fun connectTask(bleBase: BleBase) {

        deviceEvent.bleBase = bleBase
        deviceEvent.bleStatus.state = BleStatus.state_disconnect

        notifyDeviceChanged(deviceEvent)

        val deviceAddress = bleBase.address
        val deviceName = bleBase.name

        if (StringUtils.isEmptyOrNull(deviceAddress) || StringUtils.isEmptyOrNull(deviceName)) {
            LogUtils.logErrorMessage("connect deviceAddress.isEmpty() or deviceName.isEmpty()")
            connectResult?.complete(false)
            return
        }

        when {
            bleBase.isMtkDevice -> {
                if (mtkUtils.connectedDevice != null) {
                    mtkUtils.disconnect()
                    connectResult?.complete(false)
                    return
                }
                LogUtils.logErrorMessage(TAG + "---BleAdapter---connect---mtkUtils.binding")
                val bluetoothDevice = bleUtils.adapter.getRemoteDevice(bleBase.address)
                // getRemoteDevice's result is treated as nullable; a null device fails the attempt
                // instead of connecting.
                bluetoothDevice?.also {
                    mtkUtils.connectDevice(it)
                } ?: apply {
                    connectResult?.complete(false)

                }

            }
            else -> {
                if (bleMcuHelper.isConnected()) {
                    bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_1000)
                    connectResult?.complete(false)
                    return
                }

                // The Rtk flag is checked before JieLi. JieLi picks 6 on the Jl707 platform,
                // otherwise 4. A base with neither flag gets -1 and fails below.
                val connectType = when {
                    bleBase.isRtkDevice -> 3
                    bleBase.isJieLiDevice -> {
                        if (BleMcuHelper.isJl707Platform()) {
                            6
                        } else {
                            4
                        }
                    }
                    else -> -1
                }

                if (connectType == -1) {
                    connectResult?.complete(false)
                    return
                }

                LogUtils.logDebug(TAG + "---BleAdapter bleMcuHelper.connectDevice")
                bleMcuHelper.connectDevice(bleBase.address, bleBase.name, connectType)
            }
        }

    }

    /**
     * Sends the watch sync with the phone settings and replaces any pending disconnectKey job.
     * Except for OTA-interrupt devices, it schedules disconnect 3000 ms later;
     * cancelDisconnectTask can stop that first.
     */
    private fun syncWatchOnConnect(nordicPhoneSettingBean: NordicPhoneSettingBean, nowBleBase: BleBase) {
        RDNordicSendUtils.watchSync(service, nordicPhoneSettingBean)
        cancelDisconnectTask()
        if (!nowBleBase.isJieLiOtaInterruptDevice) {
            doIt(disconnectKey, 3000) {
                disconnect()
            }
        }
    }


}
