/*
 * Runs the phone side of a watch link as a started LifecycleService that sets itself up only in
 * the app's main process. onCreate builds the BLE adapter, broadcast receivers, SMS observer,
 * location service and status notification, then starts two IO collectors: one hands
 * EventDispatcher.sendEvent items to an EventHandlerCollector, and the other hands
 * DeviceEventCenter.deviceEvent items to a ChangesDeviceEventCollector. The handlers in
 * eventHandler chain device state into follow-up work. A finished sync leads to a pay-certificate
 * query or a location request, and each location fix drives the weather sync, the statistics
 * upload and the prayer-reminder calculation. Results leave through EventDispatcher posts,
 * WatchSendUtils calls or the status notification. onStartCommand maps intent actions onto adapter
 * commands, and state such as changesDeviceEvent, lastSalahEvent and the two audio callbacks is
 * shared across these paths.
 */
package com.rd.rdbluetooth.main

import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import androidx.lifecycle.LifecycleService
import com.google.gson.Gson
import com.rd.blelibrary.utils.BleUtils
import com.rd.ffmpeg.RdFfmpegLib
import com.rd.rdbluetooth.bean.AddressBookBean
import com.rd.rdbluetooth.bean.SocialSoftLoginStatusReportBean
import com.rd.rdbluetooth.bean.SocialSoftLogoutRequestBean
import com.rd.rdbluetooth.bean.SocialSoftSendEmojiBean
import com.rd.rdbluetooth.bean.SocialSoftSendTextBean
import com.rd.rdbluetooth.bean.SocialSoftStatusQueryBean
import com.rd.rdbluetooth.bean.SocialSoftVoiceMessageClickBean
import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.event.SalahEvent
import com.rd.rdbluetooth.bean.event.SalahEventSignal
import com.rd.rdbluetooth.bean.event.SyncDataEvent
import com.rd.rdbluetooth.event.DeviceMacEvent
import com.rd.rdbluetooth.event.MySqlEvent
import com.rd.rdbluetooth.event.SmsEvent
import com.rd.rdbluetooth.event.UpdateMtuEvent
import com.rd.rdbluetooth.event.WriteMacEvent
import com.rd.rdbluetooth.event.other.STATE_ALI_AGENT_CERT_READY_Event
import com.rd.rdbluetooth.event.other.STATE_AUTH_Event
import com.rd.rdbluetooth.event.other.STATE_BLE_BOND_BONDED_Event
import com.rd.rdbluetooth.event.other.STATE_BT_INFO_BACK_Event
import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_ON_Event
import com.rd.rdbluetooth.event.other.STATE_GET_ALI_AGENT_STATE_RESP_Event
import com.rd.rdbluetooth.event.other.STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event
import com.rd.rdbluetooth.event.other.STATE_KEEP_LIVE_DO_WORK_Event
import com.rd.rdbluetooth.event.other.STATE_LOCALE_CHANGED_Event
import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_ANSWER_Event
import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_HANGUP_Event
import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_MUTE_Event
import com.rd.rdbluetooth.event.other.STATE_SET_WEATHER_FINISHED_Event
import com.rd.rdbluetooth.event.other.STATE_SET_WEATHER_START_Event
import com.rd.rdbluetooth.event.other.STATE_START_SYNC_Event
import com.rd.rdbluetooth.event.other.STATE_TIME_CHANGED_Event
import com.rd.rdbluetooth.event.other.STATE_UPDATE_RECONNECT_Event
import com.rd.rdbluetooth.event.other.STATE_WEPAY_CERT_READY_Event
import com.rd.rdbluetooth.main.adapter.BleAdapter
import com.rd.rdbluetooth.notification.SendNotificationUtils
import com.rd.rdbluetooth.receive.ReceiverManager
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.search.BleRuntime
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.utils.RDBondUtils
import com.rd.rdhttp.bean.ErrorCode
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.Response
import com.rd.rdhttp.bean.http.device.AlipayWhiteListMacReq
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes
import com.rd.rdhttp.bean.http.device.VoskModelReq
import com.rd.rdhttp.bean.http.device.VoskModelRes
import com.rd.rdhttp.bean.http.device.WeatherNowReq
import com.rd.rdhttp.bean.http.device.WeatherNowRes
import com.rd.rdhttp.bean.other.AlipayMacBean
import com.rd.rdhttp.bean.other.WeatherData
import com.rd.rdhttp.callback.NetworkCallback
import com.rd.rdhttp.impl.DeviceImpl
import com.rd.rdmap.location.ILocation
import com.rd.rdmap.location.LocationUtils
import com.rd.rdmap.location.RDLocationListener
import com.rd.rdmap.location.RDMapLocation
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdnordic.bean.agreement.PrayerReminderData
import com.rd.rdnordic.chatgpt.WatchRecoder
import com.rd.rdnordic.event.JeiliUpdateReconnectEvent
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.RomUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.firmware.FirmwareUtils
import com.rd.rdutils.lang.LanguageUtils
import com.rd.rdutils.launchCollect
import com.rd.rdutils.launchIO
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdutils.reposity.EventHandler
import com.rd.rdutils.weather.WeatherTimerManager
import com.rd.salah.SalahNativeLib
import com.rd.whatsapp.WhatsAppProxy
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job

class BluetoothLeService : LifecycleService() {
    companion object {
        private const val TAG = "BluetoothLeService"
    }

    /**
     * Created in onCreate. sendNotification dereferences it inside a try, so a call made before
     * onCreate has run is caught and only prints a stack trace.
     */
    private var notificationUtils: SendNotificationUtils? = null

    private var bleAdapter: BleAdapter? = null

    /**
     * sp
     */
    private var spUtils: BleSpUtils? = null
    /**
     * Read only by handleChangesDeviceEvent, to tell a disconnect caused by Bluetooth being
     * switched off from an ordinary link loss.
     */
    private var bleUtils: BleUtils? = null
    private var receiverManager: ReceiverManager? = null
    /**
     * Built in onCreate, re-registered on the SMS_PERMISSION_CHANGE action and reset in onDestroy.
     */
    private var smsObserver: SmsContentObserver? = null

    /**
     * 定位
     */
    private var locationService: ILocation? = null
    /**
     * Holds the last non-null fix from locationListener. calculateSalahEvent returns null until
     * the first fix has arrived.
     */
    private var mapLocation: RDMapLocation? = null
    /**
     * Created lazily and reused for every weather request. Its lang from the previous request is
     * compared with the current locale to decide whether the cached forecast may be reused.
     */
    private var weatherNowReq: WeatherNowReq? = null
    /**
     * Kept as a field because the upload callback in postCustomerStatistics reads it when the
     * response arrives and saves whatever bean it holds at that moment.
     */
    private var customerStatistics: CustomerStatisticsBean? = null

    /**
     * Both collector jobs run for the whole service lifetime and are cancelled and cleared in
     * onDestroy.
     */
    private var deviceEventJob: Job? = null
    private var sendEventJob: Job? = null

    /**
     * Exposed as a plain field to Java callers. In this class it is written only by
     * handleChangesDeviceEvent, from the IO collector.
     */
    @JvmField
    var changesDeviceEvent: ChangesDeviceEvent ? =null
    /**
     * Stays null until the first requestLocation call, which sets it and schedules the timer once.
     * Later calls see it non-null and do not schedule again.
     */
    private var weatherTimerManager: WeatherTimerManager? = null

    private val salahNativeLib = SalahNativeLib()
    /**
     * Last SalahEvent forwarded to the watch; the SalahEvent handler compares new events against
     * it.
     */
    private var lastSalahEvent: SalahEvent? = null
    /**
     * Only one updateSalahEvent run is kept: the sync handler cancels the previous job before
     * launching a new one.
     */
    private var salahJob: Job? = null
    /**
     * Replaced by onWhatsAppStart and cleared both in onDestroy and by the
     * CONNECT_ACTION_UNBINDING action.
     */
    internal var whatsAppProxy: WhatsAppProxy? = null

    /**
     * One-shot receiver for the finished recording as mp3 bytes. It is set by the
     * SocialSoftVoiceRequestBean handler when audioUsage is 1, and invoked and cleared by
     * watchRecorder's onData.
     */
    private var audioCallback: ((ByteArray?, String, Boolean)->Unit)? = null
    /**
     * Same as audioCallback but set for any other audioUsage. Its handler works from the mp3 path
     * rather than the bytes.
     */
    private var audioFileCallback: ((ByteArray?, String, Boolean)->Unit)? = null
    private val watchRecorder = WatchRecoder()

    /**
     * Runs on every weather timer tick. It asks for a new location fix, which in turn refreshes
     * weather, unless the device is an ali-agent platform whose certificate is not yet stored.
     * When there is no device event, platform or spUtils, it requests the fix anyway.
     */
    private val weatherTimeListener = WeatherTimerManager.OnTimeListener {
        LogUtils.logDebug("WeatherTimerManager onTime")
        if (changesDeviceEvent == null || changesDeviceEvent?.devicePlatform == null || spUtils == null) {
            requestLocation()
            return@OnTimeListener
        }
        // Example: with isAliAgent true and isAliAgentCertificated() false, the tick does nothing.
        // With isAliAgent false, it always reaches requestLocation.
        if (changesDeviceEvent!!.devicePlatform.isAliAgent) {
            if (!spUtils!!.isAliAgentCertificated()) {
                return@OnTimeListener
            }
        }
        requestLocation()
    }

    /**
     * super is still called for LifecycleService's lifecycle dispatch, but null is returned, so
     * clients cannot bind. The service is driven only through onStartCommand and events.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    /**
     * Everything after the process check runs only in the main process. In any other process all
     * fields stay null, and every later ?. use on them does nothing.
     */
    override fun onCreate() {
        super.onCreate()
        if (!RomUtils.isMainProcess(this)) {
            LogUtils.logErrorMessage("$TAG---onCreate---非主进程执行！---return")
            return
        }
        //进程启动
        LogUtils.logErrorMessage("$TAG---onCreate---")
        spUtils = BleSpUtils.getInstance()
        // Resets the per-run flags at each process start. Until something stores another value,
        // the ali-agent state handler below sees certificate state 1 and the wepay flag 0.
        spUtils!!.setAliAgentCertificatedState(1)
        spUtils!!.setWePayCertificated(0)
        spUtils!!.setWatchMusicControl(false)
        spUtils!!.setPhoneStateIdle(true)
        bleUtils = BleUtils.getInstance()
        notificationUtils = SendNotificationUtils(this)
        // 注册广播
        receiverManager = ReceiverManager.getInstance()
        // Receivers are registered with this service as the context and are unregistered again in
        // onDestroy.
        receiverManager!!.registerReceivers(this)

        //绑定管理类
        bleAdapter = BleAdapter.instance
        bleAdapter!!.initAdapter(this)
        // The adapter starts from a disconnected state. Connecting happens later, through actions
        // such as CONNECT_ACTION_CONNECT or AUTO_CONNECT_DATA_BASE.
        bleAdapter!!.disconnect()
        // 注册短信变化监听
        smsObserver = SmsContentObserver(this)
        // 定位初始化
        locationService = LocationUtils.instance.createLocation(this, locationListener)

        // Collects every posted event on the IO scope through an EventHandlerCollector built
        // around this service. Handlers reached from here therefore run off the main thread.
        sendEventJob = AndroidScope.getInstance().io.launchCollect {
            EventDispatcher.getInstance().sendEvent.collect(EventHandlerCollector(this@BluetoothLeService))
        }

        // Collects device state changes on the IO scope through a ChangesDeviceEventCollector
        // built around this service.
        deviceEventJob = AndroidScope.getInstance().io.launchCollect {
            DeviceEventCenter.getInstance().deviceEvent.collect(ChangesDeviceEventCollector(this@BluetoothLeService))
        }

        // Only onData with isFinished true does any work. It turns the fixed audio_test.pcm file
        // in the audio directory into audio_test.mp3 and hands the result to whichever audio
        // callbacks are set.
        watchRecorder.setCallback(object : WatchRecoder.OnWatchRecordCallback {
            override fun onStart() {}
            override fun onData(data: ByteArray?, isFinished: Boolean) {
                if (isFinished) {
                    val dir = FileUtils.getAudioDir(AppProvider.context)
                    val pcmFile = File(dir, "audio_test.pcm")
                    // 输出
                    val mp3File = File(dir, "audio_test.mp3")
                    // Converts as 16000 Hz, mono, 64 kbps. A return value of 0 means success, and
                    // anything else drops both callbacks without calling them.
                    val ret = RdFfmpegLib().convertPcmToMp3(pcmFile.absolutePath, mp3File.absolutePath, 16000, 1, bitrateKbps = 64)
                    LogUtils.logDebug("pcm to mp3 ret = ${ret}")
                    if (ret != 0) {
                        LogUtils.logDebug("pcm to mp3 转码失败")
                        audioCallback = null
                        audioFileCallback = null
                        return
                    }
                    // If the mp3 cannot be read, the method returns without calling either
                    // callback.
                    val mp3Data = FileUtils.readFileBytes(mp3File.absolutePath)
                    if (mp3Data == null) {
                        return
                    }
                    LogUtils.logDebug("read mp3 data size = ${mp3Data.size}")
                    // The bytes and the path are passed with completed set to true, to each
                    // callback that is set.
                    audioCallback?.invoke(mp3Data, mp3File.absolutePath, true)
                    audioFileCallback?.invoke(mp3Data, mp3File.absolutePath, true)
                    // Clearing both makes them one-shot: the next recording is delivered only if a
                    // new voice request sets them again.
                    audioCallback = null
                    audioFileCallback = null
                }
            }
            override fun onComplete() {}
            override fun onInputStream(inputStream: InputStream?) {}
        })
    }

    /**
     * 注册事件处理
     */
    internal val eventHandler = EventHandler().apply {
        //mac变化
        registerEventHandler<DeviceMacEvent> {
            // Only a type 1 event that comes with known firmware info goes to the server lookup in
            // requestAlipayMac. Every other case posts STATE_ALI_AGENT_CERT_READY_Event directly,
            // so the certificate flow always moves on.
            LogUtils.logDebug("DeviceMacEvent")
            it.takeIf { event -> event.type == 1 }?.let { macEvent ->
                val firmwareVersionInfo = changesDeviceEvent?.bleBase?.firmwareVersionInfo
                if (firmwareVersionInfo != null) {
                    requestAlipayMac(firmwareVersionInfo, macEvent.mac)
                } else {
                    LogUtils.logFileOnly("firmwareVersionInfo is null, skip getAlipayMac")
                    sendAliAgentCertReady()
                }
            } ?: run {
                sendAliAgentCertReady()
            }
        }
        //数据同步变化
        registerEventHandler<MySqlEvent> {
            // Only state 1001 refreshes the step notification; other states are ignored here.
            if (it.state == 1001) {
                sendNotification(SendNotificationUtils.text_step)
            }
        }
        registerEventHandler<SyncDataEvent> {
            // Success and failure both run the same post-sync chain. That chain lifts the send
            // delay, shows the sync-end notification, pushes translation languages and watch
            // settings for supporting platforms, starts either the pay-certificate query or
            // location, and restarts the Salah job.
            when(it.state) {
                SyncDataEvent.SYNC_DATE_SUCCESS, SyncDataEvent.SYNC_DATE_FAIL -> {
                    bleAdapter?.setSendDelay(false, 0L)
                    sendNotification(SendNotificationUtils.text_syncend)
                    changesDeviceEvent?.devicePlatform?.let { platform ->
                        if (platform.isChatGPT || platform.isAiWatchDial || platform.isSupportTranslation) {
                            sendTranslationLanguages()
                            sendWatchSettings()
                        }
                    }
                    // The pay-certificate decision reads the platform saved in BleSpUtils, while
                    // the translation and Salah checks read changesDeviceEvent.
                    val devicePlatform = spUtils?.getDevicePlatform()
                    LogUtils.logDebug("$TAG isAliAgent:${devicePlatform?.isAliAgent}")
                    LogUtils.logDebug("$TAG isSupportWePayCert:${devicePlatform?.isSupportWePayCert}")
                    LogUtils.logDebug("$TAG isSupportOfflineSpeech:${devicePlatform?.isSupportOfflineSpeech}")
                    LogUtils.logDebug("$TAG isSupportSalah:${devicePlatform?.isSupportSalah}")
                    LogUtils.logDebug("$TAG isSupportWhatApp:${devicePlatform?.isSupportWhatApp}")
                    // Example: with isAliAgent false and isSupportOfflineSpeech true, only
                    // requestPayCertState runs. With all three flags false, requestLocation runs
                    // at once.
                    if (devicePlatform?.isAliAgent == true || devicePlatform?.isSupportWePayCert == true || devicePlatform?.isSupportOfflineSpeech == true) {
                        requestPayCertState()
                    } else {
                        requestLocation()
                    }
                    if (changesDeviceEvent?.devicePlatform?.isSupportSalah == true) {
                        // Cancelling first keeps at most one updateSalahEvent coroutine alive
                        // across repeated syncs.
                        salahJob?.cancel()
                        salahJob = AndroidScope.getInstance().io.launchIO {
                            updateSalahEvent()
                        }
                    }
                }
            }
        }
        //蓝牙关闭
        registerEventHandler<STATE_CHANGE_BLUETOOTH_OFF_Event> {
            // Each Bluetooth-related state event is first forwarded to the adapter, then mirrored
            // in the status notification.
            bleAdapter?.handleOtherEvent(it)
            sendNotification(SendNotificationUtils.text_bluetooth_close)
        }
        //蓝牙开启
        registerEventHandler<STATE_CHANGE_BLUETOOTH_ON_Event> {
            LogUtils.logDebug("registerEventHandler STATE_CHANGE_BLUETOOTH_ON_Event")
            bleAdapter?.handleOtherEvent(it)
            // A bound address means the device will be searched for again once Bluetooth is back;
            // without one, the unbound text is shown.
            val address = spUtils?.getBindingDevice()?.address
            if (!address.isNullOrEmpty()) {
                sendNotification(SendNotificationUtils.text_device_searching)
            } else {
                sendNotification(SendNotificationUtils.text_un_bind)
            }
        }
        registerEventHandler<STATE_KEEP_LIVE_DO_WORK_Event> {
            bleAdapter?.handleOtherEvent(it)
        }
        registerEventHandler<STATE_BLE_BOND_BONDED_Event> {
            bleAdapter?.handleOtherEvent(it)
        }
        registerEventHandler<JeiliUpdateReconnectEvent> {
            // The reconnect event is translated into the adapter's own
            // STATE_UPDATE_RECONNECT_Event with the same mac.
            bleAdapter?.handleOtherEvent(STATE_UPDATE_RECONNECT_Event(it.mac))
        }
        registerEventHandler<STATE_LOCALE_CHANGED_Event> {
            bleAdapter?.handleOtherEvent(it)
            LogUtils.logErrorMessage("$TAG STATE_LOCALE_CHANGED")
            sendNotification(SendNotificationUtils.text_language)
            // After a locale change, the new language is pushed to the watch through watchSync.
            WatchSendUtils.watchSync()
        }
        registerEventHandler<STATE_START_SYNC_Event> {
            bleAdapter?.handleOtherEvent(it)
            // The sync type is set before startSync, so the adapter sees this run as an initiative
            // sync.
            bleAdapter?.syncDataType = SyncDataEvent.TYPE_SYNC_DATA_INITIATIVE
            bleAdapter?.startSync(0)
        }
        registerEventHandler<STATE_TIME_CHANGED_Event> {
            bleAdapter?.handleOtherEvent(it)
            // Pushes the phone's new date and time to the watch.
            WatchSendUtils.setDate()
        }
        registerEventHandler<STATE_PHONE_CALL_HANGUP_Event> {
            bleAdapter?.handleOtherEvent(it)
            // Call control requested from the watch is carried out on the phone through
            // PhoneStateListenerUtils.
            PhoneStateListenerUtils.getInstance().endCall(AppProvider.context)
        }
        registerEventHandler<STATE_PHONE_CALL_ANSWER_Event> {
            bleAdapter?.handleOtherEvent(it)
            PhoneStateListenerUtils.getInstance().answerRingingCall(AppProvider.context)
        }
        registerEventHandler<STATE_PHONE_CALL_MUTE_Event> {
            bleAdapter?.handleOtherEvent(it)
            PhoneStateListenerUtils.getInstance().releaseResources()
        }
        registerEventHandler<STATE_BT_INFO_BACK_Event> {
            bleAdapter?.handleOtherEvent(it)
            // A returned BT info marks the classic Bluetooth bond as changed.
            RDBondUtils.getSharedInstance().changeBondBt(true)
        }
        registerEventHandler<STATE_GET_ALI_AGENT_STATE_RESP_Event> {
            bleAdapter?.handleOtherEvent(it)
            // Picks the next certificate step. A certificated ali agent (state 1) posts ready, and
            // an unknown state asks the device for its mac. State 0, and platforms that are not
            // ali agents, go on to the wepay step: ready if the wepay flag is 1, else a
            // remote-control serial request, else location.
            val devicePlatform = spUtils?.getDevicePlatform()
            LogUtils.logDebug("$TAG isAliAgent:${devicePlatform?.isAliAgent} isSupportWePayCert:${devicePlatform?.isSupportWePayCert} isSupportOfflineSpeech:${devicePlatform?.isSupportOfflineSpeech} wePayCertificated:${spUtils?.getWePayCertificated()} isSupportRemoteCotrol:${devicePlatform?.isSupportRemoteCotrol}")
            if (devicePlatform?.isAliAgent == true) {
                // Without spUtils the state is -1, which takes the else branch and asks for the
                // device mac with type 1, the only type the DeviceMacEvent handler acts on.
                val aliCertState = spUtils?.getAliAgentCertificatedState() ?: -1
                LogUtils.logDebug("aliCertState:${aliCertState}")
                when(aliCertState) {
                    0 -> {
                        // Example: state 0, isSupportRemoteCotrol true, wepay flag 0 and an empty
                        // remote-control download mac lead to requestRemoteControlAuthorizedSn.
                        // The same case with a stored mac calls requestLocation.
                        if ((devicePlatform.isSupportWePayCert || devicePlatform.isSupportOfflineSpeech || devicePlatform.isSupportRemoteCotrol) && spUtils?.getWePayCertificated() == 1) {
                            sendWePayCertReady()
                        } else if (devicePlatform.isSupportRemoteCotrol) {
                            if (TextUtils.isEmpty(spUtils?.getRemoteControlDownloadMac())) {
                                requestRemoteControlAuthorizedSn()
                            } else {
                                requestLocation()
                            }
                        } else {
                            requestLocation()
                        }
                    }
                    1 -> {
                        sendAliAgentCertReady()
                    }
                    else -> {
                        RDNordicSendUtils.getDeviceMac(1)
                    }
                }
            } else if (devicePlatform?.isSupportWePayCert == true || devicePlatform?.isSupportOfflineSpeech == true || devicePlatform?.isSupportRemoteCotrol == true) {
                // Same decision as the state 0 branch above, used when the platform is not an ali
                // agent but supports wepay, offline speech or remote control.
                if (spUtils?.getWePayCertificated() == 1) {
                    sendWePayCertReady()
                } else if (devicePlatform.isSupportRemoteCotrol) {
                    if (TextUtils.isEmpty(spUtils?.getRemoteControlDownloadMac())) {
                        requestRemoteControlAuthorizedSn()
                    } else {
                        requestLocation()
                    }
                } else {
                    requestLocation()
                }
            } else {
                requestLocation()
            }
        }
        registerEventHandler<SmsEvent> {
            // Sends the reply text to the given number from the phone.
            PhoneStateListenerUtils.getInstance().sendSmsReply(it.content, it.phoneNumber)
        }
        registerEventHandler<WriteMacEvent> {
            // Any mac write outcome counts as finished for the ali-agent step, so the ready event
            // is posted without looking at the event's contents.
            sendAliAgentCertReady()
        }
        registerEventHandler<UpdateMtuEvent> {
            if (it.isUpdate) {
                // The MTU update runs only when isUpdate is set and the connected device reports
                // firmwarePlatform 5.
                bleAdapter?.takeIf { changesDeviceEvent?.bleBase?.firmwarePlatform == 5 }?.let { adapter ->
                    LogUtils.logDebug("$TAG updateBleMtu")
                    adapter.updateMtu()
                }
            }
        }
        registerEventHandler<SalahEventSignal> {
            LogUtils.logDebug("SalahEventSignal = $it")
            // Recomputes the reminder from the last location and posts it, so it goes through the
            // SalahEvent handler and its duplicate filter. Nothing is posted without a location or
            // when Salah is unsupported.
            calculateSalahEvent()?.let {
                EventDispatcher.getInstance().post(it)
            }
        }
        registerEventHandler<SalahEvent> {
            LogUtils.logDebug("SalahEvent = $it")
            // SalahEvent is compared with equals, so the watch only receives reminder data that
            // has changed. State -1 in handleChangesDeviceEvent resets lastSalahEvent to null, so the
            // next computation after that is sent again.
            if (it != lastSalahEvent) {
                lastSalahEvent = it
                WatchSendUtils.setSalah(it.reminderData)
            }
        }
        registerEventHandler<SocialSoftStatusQueryBean> {
            LogUtils.logDebug("SocialSoftStatusQueryBean = $it")
            // Only appType 2 is handled. Operation 1 runs the login status task on the IO scope
            // with errors logged, and operation 2 cancels a pending login on the calling thread.
            if (it.appType == 2) {
                if (it.operation == 1) {
                    AndroidScope.getInstance().io.launchIO {
                        try {
                            SocialSoftLoginStatusTask(this@BluetoothLeService, it).run()
                        } catch (e: Exception) {
                            LogUtils.logDebug("reLogin error = $e")
                        }
                    }
                } else if (it.operation == 2) {
                    try {
                        whatsAppProxy?.client?.cancelLogin()
                    } catch (e: Exception) {
                        LogUtils.logDebug("cancelLogin error = $e")
                    }
                }
            }
        }
        registerEventHandler<SocialSoftLogoutRequestBean> {
            LogUtils.logDebug("SocialSoftLogoutRequestBean = $it")
            // Logout runs only for appType 2 with operation 1 and only when a client exists.
            // Exceptions are swallowed.
            if (it.appType == 2 && it.operation == 1) {
                whatsAppProxy?.client?.let { client ->
                    try {
                        client.logout()
                    } catch (e: Exception) {
                        LogUtils.logDebug("")
                    }
                }
            }
        }
        registerEventHandler<SocialSoftSendEmojiBean> {
            LogUtils.logDebug("SocialSoftSendEmojiBean = $it")
            // The send task runs on the IO scope, so the handler returns at once.
            if (it.appType == 2) {
                AndroidScope.getInstance().io.launchIO {
                    SocialSoftEmojiSendTask(this@BluetoothLeService, it).run()
                }
            }
        }
        registerEventHandler<SocialSoftSendTextBean> {
            LogUtils.logDebug("SocialSoftSendTextBean = $it")
            // Same pattern as the emoji send: appType 2 only, with the task running on the IO
            // scope.
            if (it.appType == 2) {
                AndroidScope.getInstance().io.launchIO {
                    SocialSoftTextSendTask(this@BluetoothLeService, it).run()
                }
            }
        }
        registerEventHandler<SocialSoftVoiceRequestBean> {
            LogUtils.logDebug("SocialSoftVoiceRequestBean = $it")
            // Arms one of the one-shot audio callbacks for the next finished recording. audioUsage
            // 1 sends the mp3 bytes with SocialSoftAudioSendTask, and any other usage runs
            // SocialSoftAudioRecognizeTask on the mp3 path. audioOperationType 3 disarms the
            // matching callback instead.
            if (it.appType == 2) {
                if (it.audioUsage == 1) {
                    if (it.audioOperationType == 3) {
                        audioCallback = null
                    } else {
                        audioCallback = { data, path, completed ->
                            if (completed && data != null) {
                                whatsAppProxy?.client?.let {client ->
                                    AndroidScope.getInstance().io.launchIO {
                                        SocialSoftAudioSendTask(client, it, data).run()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (it.audioOperationType == 3) {
                        audioFileCallback = null
                    } else {
                        audioFileCallback = { data, path, completed ->
                            if (completed) {
                                // Recognition needs a client to exist but runs from the file path,
                                // so the bytes are not used on this path.
                                if (whatsAppProxy?.client != null) {
                                    AndroidScope.getInstance().io.launchIO {
                                        val voiceFile = File(path)
                                        LogUtils.logDebug("voice file chatIndex = ${it.chatIndex}, size = ${voiceFile.length()}")
                                        SocialSoftAudioRecognizeTask(path, it).run()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        registerEventHandler<SocialSoftVoiceMessageClickBean> {
            LogUtils.logDebug("SocialSoftVoiceMessageClickBean = $it")
            // The click task runs on the IO scope for appType 2 only.
            if (it.appType == 2) {
                AndroidScope.getInstance().io.launchIO {
                    SocialSoftVoiceClickTask(this@BluetoothLeService, it).run()
                }
            }
        }
        registerEventHandler<STATE_AUTH_Event> {
            LogUtils.logDebug("STATE_AUTH_Event = $it")
            val devicePlatform = changesDeviceEvent?.devicePlatform
            if (devicePlatform?.isSupportWhatApp == true) {
                // After authentication, a device that supports the social app gets a status report
                // built from fixed values.
                WatchSendUtils.sendSocialSoftStatus(SocialSoftLoginStatusReportBean(2, 255, 0, ""))
            }
        }
    }

    /**
     * Posts a request event only; the serial itself is fetched by whichever handler consumes it.
     */
    private fun requestRemoteControlAuthorizedSn() {
        LogUtils.logDebug("$TAG getRemoteControlAuthorizedSn")
        EventDispatcher.getInstance().post(STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event())
    }

    /**
     * Returns the first contact flagged as SOS, or null if none is. Calling it before onCreate has
     * set spUtils throws.
     */
    private fun findSosContact(): AddressBookBean.Contact? {
        val addressBook = spUtils!!.getAddressBook()
        return addressBook.getContacts().find { it.isSOS }
    }

    /**
     * The device's reply is not handled here.
     */
    private fun requestPayCertState() {
        RDNordicSendUtils.getPayCertState()
    }

    /**
     * Asks the server whether the mac is on the white list, sending app "1", the mac and the
     * firmware info. Every outcome ends in one of two steps: STATE_ALI_AGENT_CERT_READY_Event, or
     * a mac write to the device whose WriteMacEvent then posts the same ready event.
     */
    fun requestAlipayMac(firmwareVersionInfo: String?, mac: String?) {
        val param = AlipayWhiteListMacReq()
        param.setApp("1")
        param.setMac(mac)
        param.setFirmwareVersion(firmwareVersionInfo)
        val deviceImpl = DeviceImpl()
        LogUtils.logDebug("getAlipayMac")
        deviceImpl.requestAlipayWhiteListMac(param, object : NetworkCallback<Response<AlipayMacBean>> {
            override fun onSuccess(data: Response<AlipayMacBean>) {
                // A response without data is treated like a refusal and does not stop the
                // certificate flow.
                if (data.data == null) {
                    LogUtils.logErrorMessage("getAlipayMac AlipayMacBean = null")
                    sendAliAgentCertReady()
                    return
                }
                LogUtils.logDebug("getAlipayMac legal:${data.data!!.legal} mac:${data.data!!.mac}")
                val alipayMacBean = data.data
                if (alipayMacBean == null) {
                    LogUtils.logErrorMessage("getAlipayMac alipayMacBean = null")
                    sendAliAgentCertReady()
                    return
                }
                // Example: legal 0 posts ready at once. Any other value writes the mac returned by
                // the server to the device as type 1.
                if (alipayMacBean.legal == 0) {
                    sendAliAgentCertReady()
                } else {
                    val mac = alipayMacBean.mac
                    RDNordicSendUtils.writeDeviceMac(1, mac)
                }
            }

            override fun onFailure(failBean: FailBean) {
                // Network failures also post ready, so the watch is never left waiting on this
                // request.
                LogUtils.logErrorMessage("getAlipayMac fail message:${failBean.message}")
                sendAliAgentCertReady()
            }
        })
    }

    /**
     * The fix arrives asynchronously in locationListener. The first call also starts the weather
     * timer, whose ticks call back into this method through weatherTimeListener.
     */
    fun requestLocation() {
        LogUtils.logDebug("getLocation")
        locationService?.getLocation()
        if (weatherTimerManager == null) {
            weatherTimerManager = WeatherTimerManager.instance
            weatherTimerManager!!.schedule(this, weatherTimeListener)
        }
    }

    /**
     * A null fix still ends the weather round with STATE_SET_WEATHER_FINISHED_Event. A valid fix
     * is stored and then drives the weather, statistics and Salah steps, in that order.
     */
    private val locationListener = RDLocationListener { location ->
        if (location == null) {
            EventDispatcher.getInstance().post(STATE_SET_WEATHER_FINISHED_Event())
            return@RDLocationListener
        }
        mapLocation = location;
        syncWeather2(location)
        postCustomerStatistics(location)
        // Posting instead of sending directly lets the SalahEvent handler drop reminders that did
        // not change.
        calculateSalahEvent()?.let { EventDispatcher.getInstance().post(it) }
    }

    /**
     * Exposes the recorder whose finished output feeds the audio callbacks set up in onCreate.
     */
    fun getWatchRecorder(): WatchRecoder {
        return watchRecorder
    }

    private fun sendWatchSettings() {
        // Asks the watch for its record type; it is sent after a sync alongside the translation
        // languages.
        WatchSendUtils.queryWatchRecordType()
    }

    /**
     * 同步天气
     *
     * @param mapLocation
     */
    private fun syncWeather2(mapLocation: RDMapLocation) {
        // Weather is fetched only when both the device platform and the saved watch settings allow
        // it. A cached forecast is reused when it was saved within LocationUtils.getOutTime(), for
        // the same city, and the last request used the current language. Every path ends by
        // posting STATE_SET_WEATHER_FINISHED_Event.
        val watchBean = spUtils!!.getWatch()
        if (changesDeviceEvent != null) {
            if (changesDeviceEvent!!.devicePlatform.isWeather && watchBean.isWeather) {
                val weatherNowRes = spUtils!!.getAppWeatherNow()
                if (weatherNowReq == null) {
                    weatherNowReq = WeatherNowReq()
                }
                val language = Locale.getDefault().language
                var isShow = false
                val currentTime = System.currentTimeMillis()
                // An updated value of 0 means no forecast was ever saved. Example: saved at t, now
                // t+5 min, and out time 30 min gives a fresh cache.
                if (weatherNowRes.updated != 0L && currentTime - weatherNowRes.updated <= LocationUtils.getOutTime()) {
                    // A language change or a move to another city forces a new request even when
                    // the cache is still fresh.
                    if (weatherNowReq!!.lang == language && TextUtils.equals(mapLocation.cityName, weatherNowRes.cityName)) {
                        isShow = true
                        // START and FINISHED are posted back to back, so the cached forecast is
                        // pushed without any network call.
                        EventDispatcher.getInstance()
                            .post(STATE_SET_WEATHER_START_Event())
                        LogUtils.logDebug("QuickLocation getWeather() setWeather()")
                        EventDispatcher.getInstance()
                            .post(STATE_SET_WEATHER_FINISHED_Event())
                    }
                }
                if (!isShow) {
                    // Location is sent as "longitude,latitude", for example "116.4,39.9", together
                    // with the locale language, the device mac and a 7-day range.
                    weatherNowReq!!.setLocation(mapLocation.longitude.toString() + "," + mapLocation.latitude)
                    weatherNowReq!!.setLang(language)
                    weatherNowReq!!.setMac(changesDeviceEvent!!.bleBase.address)
                    weatherNowReq!!.setDay(7)
                    // The parsed firmware type becomes the project field. An unparsable firmware
                    // string or an empty type ends the round without a request.
                    val firmwareInfoBean = FirmwareUtils.parse(changesDeviceEvent!!.bleBase.firmwareVersionInfo,
                        BleMcuHelper.isJl707Platform()
                    )
                    if (firmwareInfoBean == null) {
                        EventDispatcher.getInstance().post(STATE_SET_WEATHER_FINISHED_Event())
                        return
                    }
                    val projectName = firmwareInfoBean.firmwareType
                    if (StringUtils.isEmptyOrNull(projectName)) {
                        EventDispatcher.getInstance().post(STATE_SET_WEATHER_FINISHED_Event())
                        return
                    }
                    weatherNowReq!!.setProject(projectName)
                    val deviceImpl = DeviceImpl()
                    LogUtils.logDebug("QuickLocation getWeather() syncWeather()")
                    deviceImpl.requestWeather(weatherNowReq, object : NetworkCallback<Response<ArrayList<WeatherData>>> {
                        override fun onSuccess(data: Response<ArrayList<WeatherData>>) {
                            LogUtils.logDebug("QuickLocation getWeather() onResponse:${data.message}")
                            // A failed or empty response posts START only if an older forecast is
                            // saved, so the watch keeps the old data. FINISHED is posted either
                            // way.
                            if (data.data == null || data.code != ErrorCode.Ok.getCode()) {
                                if (spUtils!!.getAppWeatherNow().data.size > 0) {
                                    EventDispatcher.getInstance()
                                        .post(STATE_SET_WEATHER_START_Event())
                                }
                                EventDispatcher.getInstance()
                                    .post(STATE_SET_WEATHER_FINISHED_Event())
                                return
                            }
                            val appweatherNow = WeatherNowRes()
                            // An empty list saves nothing and posts only FINISHED. Otherwise the
                            // forecast is stored with the current time and the fix's city, which
                            // makes it the cache for later calls.
                            if (data.data!!.isNotEmpty()) {
                                appweatherNow.data=data.data
                                LogUtils.logDebug("QuickLocation getWeather() onResponse location:${data.data!![0].location}")
                                appweatherNow.updated=System.currentTimeMillis()
                                appweatherNow.cityName = mapLocation.cityName
                                spUtils!!.saveAppWeatherNow(appweatherNow)
                                EventDispatcher.getInstance()
                                    .post(STATE_SET_WEATHER_START_Event())
                            }
                            EventDispatcher.getInstance()
                                .post(STATE_SET_WEATHER_FINISHED_Event())
                        }

                        override fun onFailure(failBean: FailBean) {
                            LogUtils.logDebug("QuickLocation getWeather() onFail:${failBean.message}")
                            // Same fallback as a bad response: reuse the saved forecast if there
                            // is one, then finish.
                            if (spUtils!!.getAppWeatherNow().data.size > 0) {
                                EventDispatcher.getInstance()
                                    .post(STATE_SET_WEATHER_START_Event())
                            }
                            EventDispatcher.getInstance()
                                .post(STATE_SET_WEATHER_FINISHED_Event())
                        }

                    })
                    LogUtils.logDebug("QuickLocation getWeather() postAsynJson():" + Gson().toJson(weatherNowReq))
                }
                // Returning here skips the final FINISHED post, since each branch above posts its
                // own.
                return
            }
        }
        // Reached when there is no device event or weather is switched off on the platform or the
        // watch.
        EventDispatcher.getInstance()
            .post(STATE_SET_WEATHER_FINISHED_Event())
    }


    private fun sendAliAgentCertReady() {
        // The event is posted for whichever component continues the ali-agent certificate flow.
        EventDispatcher.getInstance().post(STATE_ALI_AGENT_CERT_READY_Event())
    }

    fun sendAddressBook(data: AddressBookBean): Boolean {
        // Returns WatchSendUtils' result for the send unchanged.
        return WatchSendUtils.sendAddressBook(data)
    }

    fun sendSosContact(contact: AddressBookBean.Contact): Boolean {
        // Returns WatchSendUtils' result for the send unchanged.
        return WatchSendUtils.sendSosContact(contact)
    }


    internal fun onWhatsAppStart() {
        // Builds a fresh proxy only for a device that supports the social app and has a known
        // address, shutting down the old client first. The auth callback requests a QR code when
        // the client is authenticated but not logged in, and incoming messages go to
        // prepareAudioMessage on the IO scope.
        if (changesDeviceEvent?.devicePlatform?.isSupportWhatApp == true) {
            LogUtils.logDebug("initialize WhatsApp Proxy")
            val address = changesDeviceEvent?.bleBase?.address ?: return
            // A failed shutdown is only logged, so the new proxy is still created.
            try {
                val waClient = whatsAppProxy?.client
                waClient?.shutdownClient()
            } catch (e: Exception) {
                LogUtils.logDebug("shutdownClient error = $e")
            }
            whatsAppProxy = WhatsAppProxy(address, FileUtils.getWhatsAppDir(AppProvider.context).absolutePath, false,  { whatsApp ->
                whatsApp.authenticateStateQueue.add { status, code, message ->
                    LogUtils.logDebug("authenticateStateQueue status = $status, code = $code, message = $message whatsApp.clientLogin = ${whatsApp.clientLogin}")
                    // The QR code is requested only in the authenticated-but-logged-out state;
                    // other status changes are just logged.
                    if (whatsApp.clientAuthenticateState && !whatsApp.clientLogin) {
                        LogUtils.logDebug("start getQRCodeAsync")
                        try {
                            whatsApp.client.getQRCodeAsync()
                        } catch (e: Exception) {
                            LogUtils.logDebug("getQRCodeAsync error = $e")
                        }
                    }
                }
            }, { appMessage ->
                AndroidScope.getInstance().io.launchIO {
                    // Incoming messages go to the watch on the IO scope; audio is converted first.
                    prepareAudioMessage(appMessage)
                }
            })
        }
    }

    internal fun handleChangesDeviceEvent(event: ChangesDeviceEvent?) {
        // The event is stored before the state is checked, so a null event or an unlisted state
        // still replaces changesDeviceEvent.
        changesDeviceEvent = event
        when (event?.bleStatus?.state) {
            BleStatus.state_disconnect -> {
                // On disconnect, Bluetooth being off takes priority. Otherwise the text depends on
                // whether a device is still bound.
                if (bleUtils != null && !bleUtils!!.isBleOpen) {
                    sendNotification(SendNotificationUtils.text_bluetooth_close)
                } else {
                    val address = spUtils?.getBindingDevice()?.address
                    if (!address.isNullOrEmpty()) {
                        sendNotification(SendNotificationUtils.text_device_searching)
                    } else {
                        sendNotification(SendNotificationUtils.text_un_bind)
                    }
                }
                // Clearing it lets the first reminder after the next connection reach the watch.
                lastSalahEvent = null
            }
            BleStatus.state_Unbind -> {
                // Unbinding wipes all RdSpUtils storage and deletes the social app's data
                // directory.
                RdSpUtils.getInstance().clear()
                sendNotification(SendNotificationUtils.text_un_bind)
                val path = FileUtils.getWhatsAppDir(this).absolutePath
                FileUtils.deleteFile(File(path))
            }
            BleStatus.state_connecting -> {
                sendNotification(SendNotificationUtils.text_connecting)
            }
            BleStatus.state_ServicesDiscovered -> {
                sendNotification(SendNotificationUtils.text_connected)
            }
        }
    }

    fun sendWePayCertReady() {
        // Posts the wepay-ready event for whichever component continues the certificate flow.
        LogUtils.logDebug("$TAG sendWePayCertReady")
        EventDispatcher.getInstance().post(STATE_WEPAY_CERT_READY_Event())
    }

    /**
     * Converts epoch seconds to "HH:mm" in the default time zone, with the English locale keeping
     * the digits ASCII. Example: 0 in a UTC+3 zone gives "03:00".
     */
    fun formatPrayerTime(timestampInSeconds: Long): String {
        val ms = timestampInSeconds * 1000
        val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        return dateFormat.format(Date(ms))
    }

    /**
     * Notification failures, including a call made before onCreate, are caught and printed so that
     * event handling continues.
     */
    fun sendNotification(type: Int) {
        try {
            notificationUtils!!.showStatusNotification(type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the platform explicitly lacks Salah support or no fix exists yet; a null
     * platform still computes. It uses today's date, the last fix, and the saved calculation
     * method and Asr setting, reads six prayer times and finds the current and next prayer by
     * matching their times.
     */
    fun calculateSalahEvent(): SalahEvent? {
        val devicePlatform = changesDeviceEvent?.devicePlatform
        if (devicePlatform?.isSupportSalah == false) {
            return null
        }
        val mapLoc = mapLocation ?: return null
        val date = LocalDate.now()
        val salahDate = SalahNativeLib.Date(date.year, date.month.value, date.dayOfMonth)
        val location = SalahNativeLib.Coordinates(mapLoc.latitude, mapLoc.longitude)
        val salahPrayerTimes = salahNativeLib.salahPrayerTimesNew(salahDate, location, BleSpUtils.getInstance().getSalahCalcMethod(), BleSpUtils.getInstance().getSalahCalcAsr())
        val prayerTimes = mutableListOf<Long>()
        // Indices 0 to 5 give the six times, in epoch seconds as formatPrayerTime expects.
        for (i in 0 until 6) {
            prayerTimes.add(salahNativeLib.salahPrayerTimesGetTime(salahPrayerTimes, i))
        }
        LogUtils.logErrorMessage("$TAG updateSalah h = $salahPrayerTimes")
        val currentPrayerId = salahNativeLib.salahPrayerTimesCurrentPrayer(salahPrayerTimes)
        LogUtils.logErrorMessage("$TAG salahPrayerTimesCurrentPrayer h = $currentPrayerId")
        val currentPrayerTime = salahNativeLib.salahPrayerTimesGetTime(salahPrayerTimes, currentPrayerId)
        // The native id is mapped to a position in the list by its time. Example: if the current
        // time equals prayerTimes[2], currentPrayer is 2.
        val currentPrayer = prayerTimes.indexOf(currentPrayerTime)
        val nextPrayerId = salahNativeLib.salahPrayerTimesNextPrayer(salahPrayerTimes)
        val nextPrayerTime = salahNativeLib.salahPrayerTimesGetTime(salahPrayerTimes, nextPrayerId)
        val nextPrayer = prayerTimes.indexOf(nextPrayerTime)
        // The native result is freed only after every read from it; reading it after this line
        // would use released memory.
        salahNativeLib.salahPrayerTimesFree(salahPrayerTimes)

        val hejriMonth = BleSpUtils.getInstance().getSalahHejraMend().toByte()
        val remindEnable = BleSpUtils.getInstance().getSalahRemindEnable() == 1
        val remindTime = BleSpUtils.getInstance().getSalahRemindTime().toUInt()
        // Each saved adjustment is in minutes and becomes seconds here. Example: an adjustment of
        // 5 adds 300 to prayerTimes[0] before formatting.
        val prayerTime0 = formatPrayerTime(prayerTimes[0] + BleSpUtils.getInstance().getSalahPrayerTimeMend(0) * 60)
        val prayerTime1 = formatPrayerTime(prayerTimes[1] + BleSpUtils.getInstance().getSalahPrayerTimeMend(1) * 60)
        val prayerTime2 = formatPrayerTime(prayerTimes[2] + BleSpUtils.getInstance().getSalahPrayerTimeMend(2) * 60)
        val prayerTime3 = formatPrayerTime(prayerTimes[3] + BleSpUtils.getInstance().getSalahPrayerTimeMend(3) * 60)
        val prayerTime4 = formatPrayerTime(prayerTimes[4] + BleSpUtils.getInstance().getSalahPrayerTimeMend(4) * 60)
        val prayerTime5 = formatPrayerTime(prayerTimes[5] + BleSpUtils.getInstance().getSalahPrayerTimeMend(5) * 60)
        // The event wraps the payload, so equality against lastSalahEvent decides whether the
        // watch is updated.
        return SalahEvent(PrayerReminderData(
            date,
            hejriMonth,
            remindEnable,
            remindTime,
            currentPrayer.toUInt(),
            nextPrayer.toUInt(),
            prayerTime0,
            prayerTime1,
            prayerTime2,
            prayerTime3,
            prayerTime4,
            prayerTime5))
    }

    /**
     * Uploads device and location statistics once per device and firmware pair. It needs a device
     * event with an address and a parsable firmware string, and the bean is saved only after the
     * server replies OK.
     */
    private fun postCustomerStatistics(mapLocation: RDMapLocation) {
        LogUtils.logDebug("BluetoothLeService postCustomerStatistics")
        val deviceEvent = changesDeviceEvent ?: return
        val bleBase = deviceEvent.bleBase;
        if (bleBase == null) {
            LogUtils.logErrorMessage("$TAG postCustomerStatistics mBleBase = null")
            return
        }
        if (TextUtils.isEmpty(bleBase.address)) {
            LogUtils.logErrorMessage("$TAG postCustomerStatistics address = null")
            return
        }
        val projectPlatform = FirmwareUtils.parse(bleBase.firmwareVersionInfo,
            BleMcuHelper.isJl707Platform()
        )
        if (projectPlatform != null) {
            val firmwareVersionInfo = projectPlatform.firmwareVersionInfo
            customerStatistics = spUtils!!.getCustomerStatistics()
            var isSkip = false
            // If the saved bean has a city, the upload is skipped only when the mac and firmware
            // match. Example: same mac, new firmware version leads to an upload.
            if (!TextUtils.isEmpty(customerStatistics!!.cityName)) {
                if (customerStatistics!!.mac != "" && customerStatistics!!.firmwareType != "") {
                    isSkip = bleBase.address == customerStatistics!!.mac && customerStatistics!!.firmwareType == firmwareVersionInfo
                }
            } else if (!TextUtils.isEmpty(customerStatistics!!.lang) && TextUtils.isEmpty(
                    mapLocation.cityName
                )) {
                // A saved bean without a city but with a language is not replaced by a fix that
                // also has no city.
                isSkip = true
            }
            if (!isSkip) {
                // 准备上传数据
                customerStatistics =
                    CustomerStatisticsBean(bleBase.address, firmwareVersionInfo)
                customerStatistics!!.lang = LanguageUtils.getLanguageCode()
                customerStatistics!!.countryCode = mapLocation.adCode
                customerStatistics!!.country = mapLocation.countryName
                customerStatistics!!.cityName = mapLocation.cityName
                customerStatistics!!.cityCode = mapLocation.cityCode
                // lang is assigned twice, and the Locale.getDefault() language is the value that
                // goes into the upload.
                customerStatistics!!.lang = Locale.getDefault().language
                customerStatistics!!.ble = bleBase.name
                LogUtils.logDebug("BluetoothLeService customerStatisticsBean:" + Gson().toJson(
                    customerStatistics
                ))
                val deviceImpl = DeviceImpl()
                deviceImpl.reportCustomerStatistics(
                    customerStatistics,
                    object : NetworkCallback<Response<String>> {
                        override fun onSuccess(data: Response<String>?) {
                            // Saving only on OK means a failed upload is tried again on the next
                            // fix, because the skip check reads the saved bean.
                            if (data != null && data.code == ErrorCode.Ok.getCode()) {
                                LogUtils.logDebug("BluetoothLeService postCustomerStatistics onResponse data:" + data.data)
                                if (customerStatistics != null) {
                                    spUtils!!.saveCustomerStatistics(customerStatistics)
                                }
                            }
                        }

                        override fun onFailure(failBean: FailBean) {
                            LogUtils.logDebug("BluetoothLeService postCustomerStatistics onFail message" + failBean.message)
                        }
                    })
            }
        }
    }

    /**
     * Registers the connected device's mac once. It skips macs already marked as registered and
     * needs a parsable, non-empty firmware version. The mac returned by the server is saved, while
     * failures are ignored, so the next call tries again.
     */
    fun zfbDeviceRegister() {
        if (changesDeviceEvent != null) {
            val bleBase = changesDeviceEvent!!.bleBase
            if (bleBase != null) {
                val address = bleBase.address
                if (!StringUtils.isEmptyOrNull(address)) {
                    if (spUtils!!.isMacRegister(address)) {
                        LogUtils.logDebug("zfbDeviceRegister() mac地址已激活:$address")
                        return
                    }
                    val firmwareInfoBean = FirmwareUtils.parse(bleBase.firmwareVersionInfo,
                        BleMcuHelper.isJl707Platform()
                    )
                    if (firmwareInfoBean != null) {
                        val firmwareVersionInfo = firmwareInfoBean.firmwareVersionInfo
                        if (!StringUtils.isEmptyOrNull(firmwareVersionInfo)) {
                            val param = DeviceRegisterReq()
                            param.setMac(address)
                            param.setFirmwareVersion(firmwareVersionInfo)
                            DeviceImpl().registerDevice(param, object : NetworkCallback<Response<DeviceRegisterRes>> {
                                override fun onSuccess(data: Response<DeviceRegisterRes>?) {
                                    if (data != null && data.code == ErrorCode.Ok.getCode()) {
                                        val registerRes = data.data
                                        if (registerRes != null) {
                                            spUtils!!.saveZfbDeviceRegisterMac(registerRes.mac)
                                        }
                                    }
                                }

                                override fun onFailure(failBean: FailBean?) {}
                            })
                        }
                    }
                }
            }
        }
    }


    /**
     * Requests a speech model for the current locale language only when its directory under the
     * model dir does not exist yet. Both callbacks only log the result.
     */
    private fun downloadVoskModel() {
        val language = Locale.getDefault().language
        val modelPath: String = FileUtils.getVoskModelDir(AppProvider.context).absolutePath + "/" + language
        val file = File(modelPath)
        if (!file.exists()) {
            val deviceImpl = DeviceImpl()
            val param = VoskModelReq()
            param.setLang(language)
            deviceImpl.requestVoskModel(param, object : NetworkCallback<Response<VoskModelRes>> {
                override fun onSuccess(data: Response<VoskModelRes>) {
                    LogUtils.logDebug("BluetoothLeService downloadVoskModel $language onResponse:${data.code} path = $modelPath")
                }

                override fun onFailure(failBean: FailBean) {
                    LogUtils.logDebug("BluetoothLeService downloadVoskModel onFail message" + failBean.message)
                }
            })
        }
    }


    /**
     * Uses the saved from and to languages. When from is empty, the first two entries of the
     * device's comma-separated language list are used instead. With fewer than two entries, the
     * saved values are sent unchanged.
     */
    private fun sendTranslationLanguages() {
        // 翻译的两种语言包
        var from = BleSpUtils.getInstance().getTranslateFromLanguage()
        var to = BleSpUtils.getInstance().getTranslateToLanguage()
        if (TextUtils.isEmpty(from)) {
            val deviceSupportLanguages = BleSpUtils.getInstance().getDeviceSupportLanguages()
            // dropLastWhile removes the empty entries a trailing comma leaves. Example: "en,zh,"
            // becomes [en, zh], so from is en and to is zh.
            val languages = deviceSupportLanguages.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (languages.size > 1) {
                from = languages[0]
                to = languages[1]
            }
        }
        LogUtils.logDebug("$TAG from:$from to:$to")
        WatchSendUtils.setTranslateLanguages(from, to)
    }

    override fun onDestroy() {
        // Receivers, location, SMS observer, adapter and weather timer are released before the
        // collectors are cancelled.
        super.onDestroy()
        receiverManager?.unregisterReceivers()
        locationService?.onDestroy()
        smsObserver?.reset()
        if (bleAdapter != null) {
            LogUtils.logErrorMessage("$TAG onDestroy---adapter.onDestroy()")
            bleAdapter!!.destroy()
        }
        weatherTimerManager?.cancel()
        LogUtils.logErrorMessage("$TAG onDestroy")

        // Cancelling the collectors stops event handling for this instance. Afterwards no handler
        // touches the released adapter or receivers.
        sendEventJob?.cancel()
        sendEventJob = null
        deviceEventJob?.cancel()
        deviceEventJob = null

        salahJob?.cancel()
        salahJob = null

        try {
            // The client is shut down even when this is not followed by a logout, and errors are
            // only logged.
            whatsAppProxy?.client?.shutdownClient()
        } catch (e: Exception) {
            LogUtils.logDebug("shutdownClient error = $e")
        }
        whatsAppProxy = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, which is what a restarted sticky service receives, skips all of this. Any
        // action first refreshes the status notification, and an existing changesDeviceEvent is
        // replayed through handleChangesDeviceEvent together with its side effects.
        if (intent != null && intent.action != null) {
            LogUtils.logErrorMessage("$TAG---onStartCommand----intent.getAction()=:" +intent.action)
            // The status notification is refreshed for every action before the action itself runs.
            val address = spUtils?.getBindingDevice()?.address
            if (TextUtils.isEmpty(address)) {
                sendNotification(SendNotificationUtils.text_un_bind)
            } else {
                val deviceEvent = changesDeviceEvent
                if (deviceEvent != null) {
                    handleChangesDeviceEvent(deviceEvent)
                } else {
                    sendNotification(SendNotificationUtils.text_device_searching)
                }
            }
            // The step notification is shown for every action after the status refresh.
            sendNotification(SendNotificationUtils.text_step)
            when (intent.action) {
                "CREATE_HID_BOND" -> {
                    // Each action below assumes onCreate has set the adapter, which it does only
                    // in the main process.
                    bleAdapter!!.setBondPending()
                }

                "CONNECT_ACTION_CONNECT" -> {
                    // An intent without a CONNECT_DATA_BASE extra does nothing for this action.
                    intent.getParcelableExtra<BleBase>("CONNECT_DATA_BASE")?.let { bleBase ->
                        if (bleBase.isJieLiOtaInterruptDevice) {
                            // The search runtime is enabled only for a device whose JieLi OTA was
                            // interrupted, and disabled for every other device.
                            BleRuntime.instance.enabled = true
                        } else {
                            BleRuntime.instance.enabled = false
                        }
                        // Binding and sync caches are cleared before connecting, so the new device
                        // does not inherit the previous one's state.
                        spUtils!!.clearBindingCache()
                        spUtils!!.clearSyncCache()
                        LogUtils.logErrorMessage("$TAG---onStartCommand---ServiceCommand.CONNECT_ACTION_CONNECT---adapter.binding(bleBase)")
                        bleAdapter!!.connectIfNeeded(bleBase)
                    }
                }
                "CONNECT_ACTION_DISCONNECT" -> {
                    LogUtils.logErrorMessage("$TAG---onStartCommand---ServiceCommand.CONNECT_ACTION_DISCONNECT---adapter.disconnectNew()")
                    // Disconnects the current device through the adapter; the bind itself is not
                    // removed.
                    bleAdapter!!.disconnectDevice()
                }

                "CONNECT_ACTION_WEATHER_SYNC" -> {
                    // Starts a location fix, which leads to a weather sync as in the timer path.
                    requestLocation()
                }

                "CONNECT_ACTION_START" -> {
                    // Makes sure the notification collector is running before starting it.
                    AppNotificationListenerService.ensureCollectorRunning2(this)
                    AppNotificationListenerService.startCollector(this)
                }

                "CONNECT_ACTION_UNBINDING" -> {
                    LogUtils.logErrorMessage("$TAG sendUnBind")
                    // The unbind command is sent to the watch before the adapter's delayed unbind,
                    // so it goes out while the link is still up.
                    WatchSendUtils.sendUnBind()
                    bleAdapter!!.delayUnbind()
                    if (changesDeviceEvent?.devicePlatform?.isSupportWhatApp == true) {
                        // Logout and shutdown run on the IO scope, and the proxy is cleared even
                        // when either call throws.
                        AndroidScope.getInstance().io.launchIO {
                            try {
                                whatsAppProxy?.client?.logout()
                                whatsAppProxy?.client?.shutdownClient()
                            } catch (e: Exception) {
                                LogUtils.logDebug("logout or shutdownClient error = $e")
                            }
                            whatsAppProxy = null
                        }
                    }
                }

                "UPDATE_MTU" -> {
                    // Unlike the UpdateMtuEvent handler, this action updates the MTU without a
                    // platform check.
                    bleAdapter?.updateMtu()
                }

                "SMS_PERMISSION_CHANGE" -> {
                    // After a permission change, the adapter's map is rebuilt and the SMS observer
                    // re-registers.
                    bleAdapter!!.mtkUtils.initMap()
                    smsObserver!!.refreshRegistration()
                }

                "AUTO_CONNECT_DATA_BASE" -> {
                    bleAdapter!!.autoConnect()
                }

                "DUALDEVICE_RECONNECT" -> {
                    // Drops the classic Bluetooth link, when there is one, so that a dual-mode
                    // device can reconnect.
                    bleAdapter!!.disconnectClassicIfNeeded()
                }

                "OPEN_PHONE_SERVICE" -> {
                    // Starts call-state listening once the phone permission is available.
                    PhoneStateListenerUtils.getInstance().listenCallState();
                }
            }
        }
        // The restart behaviour comes from the super result, which for the default Service
        // implementation is START_STICKY.
        return super.onStartCommand(intent, flags, startId)
    }
}
