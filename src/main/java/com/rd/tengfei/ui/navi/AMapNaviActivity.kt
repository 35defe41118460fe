/*
 * Runs an AMap navigation session and mirrors it to a connected watch over BLE, with two modes
 * picked by the "3d_navigation" intent extra. In 2D mode, each NaviInfo from the SDK listener is
 * packed into a binary packet for RDNordicSendUtils, and a heartbeat runs every 2 s while
 * navigating. In 3D mode, a self-rescheduling handler message takes map screenshots that the
 * presenter streams as bitmaps, and each reported send success or failure triggers the next
 * capture at once. Every send path is gated by the shared flags navigating, is3DNavi, bluetoothOn
 * and watchControlPaused, which the SDK callbacks, bus events and exit paths flip. Navigation
 * voice text goes to ChatGPTHandle as TTS beans, but only while the phone is idle.
 */
package com.rd.tengfei.ui.navi

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapException
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.google.gson.Gson
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.event.SyncDataEvent
import com.rd.rdbluetooth.event.PhoneStateEvent
import com.rd.rdbluetooth.event.WatchControl3DNaviEvent
import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_ON_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdhttp.bean.TTSBean
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdpresenter.presenter.navi.NaviPresenter
import com.rd.rdpresenter.view.chatgpt.ChatGPTView
import com.rd.rdpresenter.view.navi.NaviView
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.EmojiUtil
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.reposity.EventHandler
import com.rd.tengfei.bdnotification.databinding.ActivityNaviBinding
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.media.MediaManager
import com.rd.tengfei.media.NaviAudioManager
import com.rd.tengfei.ui.base.BasePresenterActivity
import com.rd.tengfei.ui.chatgpt.ChatGPTHandle
import com.rd.tengfei.ui.chatgpt.tts.TTSController
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.concurrent.LinkedBlockingQueue

/**
 * Acts as the NaviView for the presenter's file-send callbacks, the navi view listener for button
 * events, the audio completion listener, and the screenshot listener for the 3D frames.
 */
class AMapNaviActivity : BasePresenterActivity<NaviPresenter, ActivityNaviBinding>(), NaviView,
    AMapNaviViewListener, NaviAudioManager.OnNaviAudioCompletionListener, AMap.OnMapScreenShotListener {

    /**
     * Read from the intent in initView; in this class it is only logged.
     */
    private var routeId = 0
    /**
     * Chooses the startNavi mode in initMap: true gives 2, false gives 1.
     */
    private var emulateNavigation = false
    private var ttsController: TTSController? = null
    private var naviHandler: NaviHandler? = null
    private var naviListener: NaviListener? = null
    /**
     * Set just before each screenshot send starts, so onSendFileSuccess can log how long that
     * frame took.
     */
    private var lastSendTime: Long = 0
    /**
     * Set by watch command 1 and cleared by command 2. It blocks 3D snapshots and screenshot
     * sends, but not 2D packets or the heartbeat.
     */
    private var watchControlPaused = false
    /**
     * Latest SDK update, replayed when the watch resumes or a sync event arrives in 2D mode.
     */
    private var lastNaviInfo: NaviInfo? = null
    private var deviceSetting: String? = null
    private var asrDeviceId: String? = null
    /**
     * True from onStartNavi until the user leaves. Every send path returns early while it is
     * false, and the heartbeat chain stops.
     */
    private var navigating = false
    /**
     * True means map screenshots are streamed; false means packets from sendNavigationData plus
     * the heartbeat.
     */
    private var is3DNavi = false
    private val pendingTexts = LinkedBlockingQueue<String>()
    /**
     * Starts true; only the Bluetooth on/off events change it.
     */
    private var bluetoothOn = true

    /**
     * When an upload starts, its path is handed to MediaManager. The token count comes from the
     * watch AI manager's maximum recording length.
     */
    private val chatGptView: ChatGPTView = object : ChatGPTView {
        override fun onUploadStarted(path: String?, sessionId: String?, currentTime: Long) {
            super.onUploadStarted(path, sessionId, currentTime)
            MediaManager.sharedInstance.addData(path)
        }

        override fun getTokenCount(): Int {
            return WatchArtAIManager.getInstance().getRecordMaxLength()
        }
    }
    /**
     * Takes a lambda that creates an Android scope, plus the view above. sendChatGptText queues
     * TTS beans here; releaseResources clears the queue and onDestroy releases the handle.
     */
    val chatGptHandle: ChatGPTHandle =
        ChatGPTHandle({ AndroidScope.getInstance().createAndroidScope() }, chatGptView)

    /**
     * As an inner class, it reads and writes the activity's fields directly (lastNaviInfo,
     * navigating, naviHandler). The weak reference is used only for the calls made through
     * naviActivity.
     */
    inner class NaviListener(naviActivity: AMapNaviActivity) : AMapNaviListener {
        var activityRef: WeakReference<AMapNaviActivity> = WeakReference(naviActivity)

        /**
         * 导航初始化失败时的回调函数
         */
        override fun onInitNaviFailure() {
            LogUtils.logDebug("AMapNaviActivity onInitNaviFailure")
        }

        /**
         * 导航播报文字回调，电话空闲时转为语音播放
         */
        override fun onGetNavigationText(s: String?) {
            LogUtils.logDebug("AMapNaviActivity onGetNavigationText $s")
            // While a call is active, the text is dropped rather than queued for later.
            if (!bleSpUtils.isPhoneStateIdle()) {
                LogUtils.logDebug("AMapNaviActivity onGetNavigationText PhoneState is not idle")
            } else {
                // The same millisecond timestamp serves as both the session id string and the chat
                // time, so each prompt becomes its own session.
                sendChatGptText(s, System.currentTimeMillis().toString(), System.currentTimeMillis())
            }
        }

        /**
         * 当发生模拟导航停止时，会执行该回调函数。
         */
        override fun onEndEmulatorNavi() {
            LogUtils.logDebug("AMapNaviActivity onEndEmulatorNavi")
        }

        /**
         * 到达目的地后回调函数
         */
        override fun onArriveDestination() {
            LogUtils.logDebug("AMapNaviActivity onArriveDestination")
        }

        /**
         * GPS开关状态回调
         */
        override fun onGpsOpenStatus(enabled: Boolean) {}
        /**
         * 导航过程中的信息更新，请看NaviInfo的具体说明
         */
        override fun onNaviInfoUpdate(info: NaviInfo) {
            LogUtils.logDebug("AMapNaviActivity onNaviInfoUpdate NaviInfo:" + Gson().toJson(info))
            // If the activity has been collected, the update is neither stored nor sent.
            val naviActivity = activityRef.get() ?: return
            LogUtils.logDebug("AMapNaviActivity onNaviInfoUpdate NaviInfo nextRoad:" + info.nextRoadName)
            // Stored before sending, so a resume or sync event can replay it even when this send
            // is skipped by a gate.
            lastNaviInfo = info
            naviActivity.sendNavigationData(info)
        }

        override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {}
        override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {}
        // notifyNaviStarted runs before navigating becomes true. The snapshot it posts in 3D mode
        // is handled later from the handler queue, and requestMapSnapshot checks navigating at
        // that point.
        override fun onStartNavi(type: Int) {
            LogUtils.logDebug("AMapNaviActivity onStartNavi$type")
            val naviActivity = activityRef.get()
            if (naviActivity != null) {
                naviActivity.notifyNaviStarted()
                navigating = true
                if (!is3DNavi) {
                    // Any pending heartbeat is removed first, so a repeated start leaves a single
                    // chain. The first beat comes after 3 s and the rest every 2 s.
                    naviHandler!!.removeMessages(MSG_HEART_BEAT)
                    naviHandler!!.sendEmptyMessageDelayed(MSG_HEART_BEAT, 3000L)
                }
            }
        }

        /**
         * GPS定位状态回调
         */
        override fun onGpsSignalWeak(showDialog: Boolean) {}
        /**
         * 获取当前车的经纬度以及转角距离
         */
        override fun onLocationChange(p0: AMapNaviLocation?) {}

        override fun onReCalculateRouteForYaw() {}

        /**
         * 拥堵之后进行重新计算路线，会回调此函数
         */
        override fun onReCalculateRouteForTrafficJam() {}

        override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {}

        override fun onCalculateRouteFailure(result: Int) {}

        /**
         * 多路径算路成功回调
         */
        override fun onCalculateRouteSuccess(result: IntArray?) {}

        override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {}

        /*** 计算路线后路况信息回调 */
        override fun onTrafficStatusUpdate() {}

        override fun showCross(p0: AMapNaviCross?) {}
        override fun hideCross() {}
        override fun showModeCross(p0: AMapModelCross?) {}
        override fun hideModeCross() {}

        override fun onPlayRing(type: Int) {}

        /*** 通过摄像头信息相关回调 */
        override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {}
        override fun updateIntervalCameraInfo(
            p0: AMapNaviCameraInfo?, p1: AMapNaviCameraInfo?, type: Int
        ) {
        }

        override fun onInitNaviSuccess() {
            LogUtils.logDebug("AMapNaviActivity onInitNaviSuccess")
        }

        override fun onArrivedWayPoint(p0: Int) {}
        override fun notifyParallelRoad(type: Int) {}
        override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {}

        override fun OnUpdateTrafficFacility(p0: Array<out AMapNaviTrafficFacilityInfo>?) {}

        override fun showLaneInfo(
            p0: Array<out AMapLaneInfo>?, p1: ByteArray?, p2: ByteArray?
        ) {
        }

        override fun showLaneInfo(laneInfo: AMapLaneInfo?) {}
        override fun hideLaneInfo() {}

        override fun onGetNavigationText(type: Int, text: String?) {}

        /**
         * 更新巡航模式统计信息
         */
        override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {}
        override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {}
    }

    /**
     * Logging only; the status overload below is the one that sends frames.
     */
    override fun onMapScreenShot(bitmap: Bitmap?) {
        LogUtils.logDebug("AMapNaviActivity onMapScreenShot")
    }

    /**
     * Screenshot results from requestMapSnapshot arrive here and go straight into the send gates
     * of sendScreenshot.
     */
    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
        sendScreenshot(bitmap, status)
        LogUtils.logDebug("AMapNaviActivity onMapScreenShot status:$status")
    }

    /**
     * The map view must receive the saved state before use. Auto-gray after route makes the
     * travelled part of the route gray. Navigation then starts in GPS or emulated mode.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        binding.amapView.onCreate(savedInstanceState)
        binding.amapView.setAMapNaviViewListener(this)
        val viewOptions = binding.amapView.viewOptions
        // Options are changed only when present, and written back so the view applies them.
        if (null != viewOptions) {
            viewOptions.isAfterRouteAutoGray = true
            binding.amapView.viewOptions = viewOptions
        }
        try {
            LogUtils.logDebug("AMapNaviActivity routeId:$routeId")
            if (emulateNavigation) {
                //开始模拟导航,GPS导航用1，模拟导航用2
                AMapNavi.getInstance(this).startNavi(2)
            } else {
                AMapNavi.getInstance(this).startNavi(1)
            }
        } catch (e: AMapException) {
            // A start failure stops navigation audio and is rethrown unchecked, which ends the
            // activity with a crash.
            LogUtils.logErrorMessage("AMapNaviActivity initMap Exception=$e")
            LogUtils.logDebug("AMapNaviActivity initMap，Exception---NaviAudioManager.getIntance(this).stop")
            NaviAudioManager.getInstance(this).stop()
            throw RuntimeException(e)
        }
    }

    /**
     * Does nothing before initTts has run or when the text is null or empty.
     */
    fun speakText(text: String?) {
        if (ttsController != null && !TextUtils.isEmpty(text)) {
            ttsController!!.speak(text)
        }
    }

    fun getContext(): Context {
        return this
    }

    fun getChangesDeviceEvent(): ChangesDeviceEvent? {
        return DeviceEventCenter.getInstance().changesDeviceEvent
    }

    /**
     * Always false.
     */
    val isAnimationEnabled: Boolean
        get() = false

    /**
     * The checks run in this order: phone idle, navigating, not paused by the watch, Bluetooth on,
     * BLE connected, non-null bitmap. A skipped frame does not stop the 3D loop, because
     * NaviHandler has already queued the next snapshot 4.5 s out.
     */
    fun sendScreenshot(bitmap: Bitmap?, i: Int) {
        if (!bleSpUtils.isPhoneStateIdle()) {
            LogUtils.logDebug("AMapNaviActivity sendFile PhoneState is not idle")
            return
        }
        if (!navigating) return
        if (watchControlPaused) {
            LogUtils.logDebug("AMapNaviActivity sendFile watchControl3DNaviPause")
            return
        }
        if (!bluetoothOn) {
            LogUtils.logDebug("AMapNaviActivity sendFile bluetoothOff")
            return
        }
        if (!presenter!!.isBleConnected()) {
            LogUtils.logDebug("AMapNaviActivity sendFile isConnected false")
            return
        }
        if (null == bitmap) {
            LogUtils.logErrorMessage("AMapNaviActivity sendFile")
            return
        }
        // Logs whether the screenshot callback is running on the main thread.
        LogUtils.logInfo("onMapScreenShot:" + (Looper.getMainLooper() == Looper.myLooper()))
        // Timestamped before handing off, so the success log measures the whole transfer of this
        // frame.
        lastSendTime = System.currentTimeMillis()
        if (null != presenter) {
            presenter!!.startSending(bitmap)
        }
    }

    /**
     * Heartbeat body; unlike the frame path, it ignores phone state and watch pause.
     */
    fun sendNavigatingStatus() {
        if (!navigating) return
        if (!bluetoothOn) {
            LogUtils.logDebug("AMapNaviActivity sendNavigating bluetoothOff")
            return
        }
        if (!presenter!!.isBleConnected()) {
            LogUtils.logDebug("AMapNaviActivity sendNavigating isConnected false")
            return
        }
        LogUtils.logDebug("AMapNaviActivity[sendNavigating]")
        // Sent on each heartbeat tick, telling the watch that navigation is still running.
        RDNordicSendUtils.sendNavigating()
    }

    /**
     * Returns in 3D mode, while stopped, when Bluetooth is off or BLE is disconnected, on null
     * info, and when iconType is 0.
     */
    fun sendNavigationData(naviInfo: NaviInfo?) {
        if (!navigating) {
            return
        }
        if (is3DNavi) return
        if (!bluetoothOn) {
            LogUtils.logDebug("AMapNaviActivity sendNavigationData bluetoothOff")
            return
        }

        if (!presenter!!.isBleConnected()) {
            LogUtils.logDebug("AMapNaviActivity sendNavigationData isConnected false")
            return
        }
        if (null == naviInfo) {
            LogUtils.logErrorMessage("AMapNaviActivity sendNavigationData naviInfo = null")
            return
        }
        if (naviInfo.iconType == 0) {
            LogUtils.logDebug("AMapNaviActivity iconType = 0")
            return
        }
        // The packet is 13 + n bytes: an id byte, the icon, 4 big-endian bytes of total distance,
        // 4 of total time, 2 of step distance, a name-length byte, then the name. For example,
        // "Main St" is 14 bytes, giving a 27-byte packet with byte 12 = 14.
        try {
            //总剩余距离
            val pathRetainDistance: Long = naviInfo.pathRetainDistance.toLong()
            //总剩余时间
            val pathRetainTime: Long = naviInfo.pathRetainTime.toLong()
            //当前导航段剩余距离
            val curStepRetainDistance: Long = naviInfo.curStepRetainDistance.toLong()
            //下一条路名称
            var nextRoadName = naviInfo.nextRoadName
            // A 30-unit cap keeps the encoded name at no more than 60 bytes, well inside the
            // single length byte.
            if (nextRoadName.length > 30) {
                nextRoadName = nextRoadName.substring(0, 30)
            }
            var nextRoadNameStringByte: ByteArray? = null
            try {
                // The name is sent as two-byte UTF-16 units. Newer SDKs use the little-endian form
                // with no byte-order mark; older ones use the standard UTF-16LE charset, which gives
                // the same bytes.
                nextRoadNameStringByte =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) nextRoadName.toByteArray(
                        Charset.forName("UnicodeLittleUnmarked")
                    ) else nextRoadName.toByteArray(
                        Charset.forName(
                            "UTF-16LE"
                        )
                    )
            } catch (e: UnsupportedEncodingException) {
                LogUtils.logDebug("AMapNaviActivity sendNavigationData，Exception---NaviAudioManager.getIntance(this).stop")
                NaviAudioManager.getInstance(this).stop()
                throw RuntimeException(e)
            }
            // One byte count drives the packet size, the length field and the copy.
            val nextRoadNameByteArrayLength = if (nextRoadName == null) 0 else (nextRoadNameStringByte?.size ?: 0)

            // The 13 fixed bytes run from the id up to and including the length byte; the name
            // follows from index 13.
            val informationPacket = ByteArray(13 + nextRoadNameByteArrayLength)

            //数据包id
            informationPacket[0] = 0x02.toByte()
            //转向icon
            informationPacket[1] = mapGdIconType(naviInfo.iconType).toByte()
            //总剩余距离
            informationPacket[2] = (pathRetainDistance shr 24 and 0xFFL).toByte()
            // Big-endian split of the total distance: 70000 (0x11170) becomes 00 01 11 70.
            informationPacket[3] = (pathRetainDistance shr 16 and 0xFFL).toByte()
            informationPacket[4] = (pathRetainDistance shr 8 and 0xFFL).toByte()
            informationPacket[5] = (pathRetainDistance and 0xFFL).toByte()
            //总剩余时间
            informationPacket[6] = (pathRetainTime shr 24 and 0xFFL).toByte()
            // Same big-endian layout for the total remaining time.
            informationPacket[7] = (pathRetainTime shr 16 and 0xFFL).toByte()
            informationPacket[8] = (pathRetainTime shr 8 and 0xFFL).toByte()
            informationPacket[9] = (pathRetainTime and 0xFFL).toByte()
            //当前引导段剩余距离
            informationPacket[10] = (curStepRetainDistance shr 8 and 0xFFL).toByte()
            informationPacket[11] = (curStepRetainDistance and 0xFFL).toByte()
            if (nextRoadName == null) {
                informationPacket[12] = 0x00.toByte()
            } else {
                //下一条路名称 长度
                informationPacket[12] = (nextRoadNameByteArrayLength and 0xFF).toByte()
                //下一条路名称 byte[]
                System.arraycopy(
                    nextRoadNameStringByte,
                    0,
                    informationPacket,
                    13,
                    nextRoadNameStringByte!!.size
                )
            }
            RDNordicSendUtils.sendNavigationData(informationPacket)
        } catch (e: Exception) {
            LogUtils.logErrorMessage("AMapNaviActivity sendNavigationData Exception=$e")
            LogUtils.logDebug("AMapNaviActivity 222 sendNavigationData，Exception---NaviAudioManager.getIntance(this).stop")
            NaviAudioManager.getInstance(this).stop()
            throw RuntimeException(e)
        }
    }

    override fun createPresenter(): NaviPresenter {
        return NaviPresenter(this)
    }

    /**
     * Shares the idle, navigating and pause checks with sendScreenshot. It only asks the map for a
     * capture; the bitmap comes back through onMapScreenShot.
     */
    private fun requestMapSnapshot() {
        if (!bleSpUtils.isPhoneStateIdle()) {
            LogUtils.logDebug("AMapNaviActivity snapShot PhoneState is not idle")
            return
        }
        if (!navigating) return
        if (watchControlPaused) {
            LogUtils.logDebug("AMapNaviActivity snapShot watchControl3DNaviPause")
            return
        }
        LogUtils.logDebug("AMapNaviActivity getMapScreenShot")
        binding.amapView.map.getMapScreenShot(this)
    }

    /**
     * Called on navigation start, on watch resume and on sync states 1 and 2. Each call tells the
     * watch the mode, and in 3D mode it also posts an immediate snapshot.
     */
    private fun notifyNaviStarted() {
        LogUtils.logDebug("AMapNaviActivity[startNavi]")
        LogUtils.logDebug("AMapNaviActivity is3DNavi:$is3DNavi")
        if (is3DNavi) {
            naviHandler!!.sendEmptyMessage(MSG_SNAPSHOT)
        }
        RDNordicSendUtils.startNavi(is3DNavi)
    }

    /**
     * Emojis are stripped (replaced with an empty string) before the text is queued for speech.
     */
    fun sendChatGptText(text: String?, sessionId: String?, chatTime: Long) {
        LogUtils.logDebug("AMapNaviActivity text2Audio currentChatTime:$chatTime")
        val bean = TTSBean()
        bean.sessionId = sessionId
        bean.srcText = EmojiUtil.getInstance(AppProvider.getContext()).filterEmoji(text, "")
        bean.currentTime = chatTime
        chatGptHandle.addTtsBean(bean)
    }

    override fun createBinding(): ActivityNaviBinding {
        return ActivityNaviBinding.inflate(LayoutInflater.from(this))
    }

    fun getRootView(): View {
        return binding.root
    }

    /**
     * The audio manager is released before its completion listener is set. The double-bang on
     * getChangesDeviceEvent throws if no device event is held.
     */
    override fun initData() {
        initTts()
        NaviAudioManager.getInstance(this).release()
        NaviAudioManager.getInstance(this).setOnNaviAudioCompletionListener(this)
        deviceSetting = RdSpUtils.getInstance().baiduAsrToken
        asrDeviceId = getChangesDeviceEvent()!!.bleBase.bdAsrDeviceId
        // Built here with Handler(), so it is bound to the looper of the thread running initData.
        naviHandler = NaviHandler(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMap(savedInstanceState)
    }

    /**
     * Registers bus handlers that flip the shared send flags, then reads the intent extras.
     */
    override fun initView() {
        addEvent { eventHandler: EventHandler ->
            eventHandler.eventHandlers[PhoneStateEvent::class.java] = { baseEvent ->
                val event = baseEvent as PhoneStateEvent
                if (!event.isIdle) {
                    //关闭发送数据
                    if (null != presenter) {
                        // Pauses only. An idle event does nothing here; frames resume because
                        // requestMapSnapshot and sendScreenshot check the phone state again.
                        presenter!!.pauseSending()
                    }
                    //释放掉资源
                    NaviAudioManager.getInstance(this@AMapNaviActivity).release()
                }
            }
            // Command 1 pauses the watch stream and command 2 resumes it; other values are
            // ignored.
            eventHandler.eventHandlers[WatchControl3DNaviEvent::class.java] = { baseEvent ->
                val event = baseEvent as WatchControl3DNaviEvent
                LogUtils.logDebug("AMapNaviActivity WatchControl3DNaviEvent command:" + event.command)
                if (event.command == 1) {
                    watchControlPaused = true
                    if (null != presenter) {
                        presenter!!.pauseSending()
                    }
                } else if (event.command == 2) {
                    watchControlPaused = false
                    // On resume the watch is told again that navigation has started.
                    notifyNaviStarted()
                    if (is3DNavi) {
                        if (naviHandler != null) {
                            // Clearing the pending snapshot before posting keeps a single snapshot
                            // chain instead of two interleaved ones.
                            if (naviHandler!!.hasMessages(MSG_SNAPSHOT)) {
                                naviHandler!!.removeMessages(MSG_SNAPSHOT)
                            }
                            naviHandler!!.sendEmptyMessage(MSG_SNAPSHOT)
                        }
                    } else {
                        // In 2D mode the last update is replayed at once instead of waiting for
                        // the next SDK callback.
                        sendNavigationData(lastNaviInfo)
                    }
                }
            }
            // Bluetooth off stops frame sending and blocks every later send until the on event.
            eventHandler.eventHandlers[STATE_CHANGE_BLUETOOTH_OFF_Event::class.java] = { baseEvent ->
                baseEvent as STATE_CHANGE_BLUETOOTH_OFF_Event
                bluetoothOn = false
                if (null != presenter) {
                    presenter!!.pauseSending()
                }
            }
            // Only the flag is restored; sending picks up on the next snapshot, heartbeat or
            // NaviInfo update.
            eventHandler.eventHandlers[STATE_CHANGE_BLUETOOTH_ON_Event::class.java] = { baseEvent ->
                baseEvent as STATE_CHANGE_BLUETOOTH_ON_Event
                bluetoothOn = true
            }
            // Sync states 1 and 2 re-announce navigation like a watch resume; other states are
            // ignored. watchControlPaused is left as it is, so a paused watch still gets no
            // frames.
            eventHandler.eventHandlers[SyncDataEvent::class.java] = { baseEvent ->
                val event = baseEvent as SyncDataEvent
                when (event.state) {
                    1, 2 -> {
                        notifyNaviStarted()
                        if (is3DNavi) {
                            if (naviHandler != null) {
                                if (naviHandler!!.hasMessages(MSG_SNAPSHOT)) {
                                    naviHandler!!.removeMessages(MSG_SNAPSHOT)
                                }
                                naviHandler!!.sendEmptyMessage(MSG_SNAPSHOT)
                            }
                        } else {
                            sendNavigationData(lastNaviInfo)
                        }
                    }
                }
            }
        }
        // Intent extras are read here. initMap and NaviListener read emulateNavigation and
        // is3DNavi.
        routeId = intent.getIntExtra("routeId", 0)
        emulateNavigation = intent.getBooleanExtra("emulate_navigation", false)
        is3DNavi = intent.getBooleanExtra("3d_navigation", false)
        LogUtils.logDebug("AMapNaviActivity is3DNavi:$is3DNavi")
    }

    /**
     * Runs on every onResume. The null check keeps one listener; onDestroy removes it from the
     * application-context instance.
     */
    private fun registerNaviListener() {
        try {
            //防止重复注册回调
            if (naviListener == null) {
                naviListener = NaviListener(this)
                AMapNavi.getInstance(applicationContext).addAMapNaviListener(naviListener)
            }
        } catch (e: AMapException) {
            LogUtils.logErrorMessage("AMapNaviActivity initNaviListener，AMapException=$e")
            LogUtils.logDebug("AMapNaviActivity initNaviListener，Exception---NaviAudioManager.getIntance(this).stop")
            NaviAudioManager.getInstance(this).stop()
            throw RuntimeException(e)
        }
    }

    /**
     * SDK icon codes 0 to 9 pass through unchanged. The listed codes map to watch icon ids, for
     * example 15 becomes 0x0F, and both 29 and 39 become 0x0A. Any other value, including
     * negatives, becomes 0.
     */
    fun mapGdIconType(gdType: Int): Int {
        return if (gdType >= 0 && gdType < 10) gdType else when (gdType) {
            10 -> 0x16
            11 -> 0x17
            12 -> 0x18
            13 -> 0x19
            14 -> 0x1A
            15 -> 0x0F
            20 -> 0x09
            29 -> 0x0A
            30 -> 0x0B
            31 -> 0x0C
            32 -> 0x12
            33 -> 0x13
            34 -> 0x0D
            35 -> 0x0E
            39 -> 0x0A
            43 -> 0x10
            44 -> 0x11
            45 -> 0x0B
            47 -> 0x0C
            50 -> 0x0E
            51 -> 0x10
            52 -> 0x0D
            65 -> 0x14
            66 -> 0x15
            else -> 0
        }
    }

    /**
     * What values for NaviHandler.
     */
    companion object {
        private const val TAG = "AMapNaviActivity"
        private const val MSG_INIT_LISTENER = 0x00
        private const val MSG_TTS_NAVI = 0x01
        private const val MSG_HEART_BEAT = 0x02
        private const val MSG_SNAPSHOT = 0x03
    }

    private fun initTts() {
        ttsController = TTSController.getInstance()
    }

    /**
     * Removes the finished text from pendingTexts if it is there; null content is ignored.
     */
    override fun onAudioCompleted(content: String?) {
        if (content != null && pendingTexts.contains(content)) {
            pendingTexts.remove(content)
        }
    }

    /**
     * Nulling naviHandler also ends the 3D chain: a snapshot message already queued finds it null
     * in handleMessage and does not reschedule.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LogUtils.logDebug("AMapNaviActivity onBackPressed endNavi")
        if (naviHandler != null) {
            naviHandler!!.removeMessages(MSG_HEART_BEAT)
            naviHandler = null
        }
        navigating = false
        // Tells the watch that navigation has ended; onNaviBackClick does the same.
        RDNordicSendUtils.endNavi()
        LogUtils.logDebug("AMapNaviActivity onBackPressed---NaviAudioManager.getIntance(this).stop")
        NaviAudioManager.getInstance(this).stop()
    }

    /**
     * Teardown order: TTS, pending heartbeat and snapshot messages, audio, the base class, the map
     * view, then stopping navigation and removing the listener. A failure there crashes before
     * releaseResources and the handle release run.
     */
    override fun onDestroy() {
        if (ttsController != null) {
            ttsController!!.release()
        }
        if (naviHandler != null) {
            naviHandler!!.removeMessages(MSG_HEART_BEAT)
            naviHandler!!.removeMessages(MSG_SNAPSHOT)
            naviHandler = null
        }
        LogUtils.logDebug("AMapNaviActivity onDestroy---NaviAudioManager.getIntance(this).stop")
        NaviAudioManager.getInstance(this).stop()
        LogUtils.logErrorMessage("AMapNaviActivity onDestroy，super.onDestroy()")
        super.onDestroy()
        binding.amapView.onDestroy()
        try {
            AMapNavi.getInstance(this).stopNavi()
            if (naviListener != null) {
                AMapNavi.getInstance(applicationContext).removeAMapNaviListener(
                    naviListener
                )
            }
        } catch (e: AMapException) {
            LogUtils.logErrorMessage("AMapNaviActivity onDestroy，AMapException=$e")
            LogUtils.logDebug("AMapNaviActivity onDestroy，Exception---NaviAudioManager.getIntance(this).stop")
            NaviAudioManager.getInstance(this).stop()
            throw RuntimeException(e)
        }
        releaseResources()
        LogUtils.logErrorMessage("AMapNaviActivity onDestroy，最后一行")
        chatGptHandle.release()
    }

    /**
     * Empties the queued TTS beans and resets the media player state; onDestroy calls it.
     */
    fun releaseResources() {
        chatGptHandle.clearTtsQueue()
        MediaManager.sharedInstance.clearState()
    }

    override fun onLockMap(p0: Boolean) {}
    override fun onMapTypeChanged(p0: Int) {}

    /**
     * Same exit steps as onBackPressed, then finish. The heartbeat is cleared before the handler
     * is dropped, because the heartbeat case dereferences naviHandler.
     */
    override fun onNaviBackClick(): Boolean {
        LogUtils.logDebug("AMapNaviActivity onNaviBackClick")
        LogUtils.logDebug("AMapNaviActivity onNaviBackClick endNavi，退出导航")
        if (naviHandler != null) {
            naviHandler!!.removeMessages(MSG_HEART_BEAT)
            naviHandler = null
        }
        navigating = false
        RDNordicSendUtils.endNavi()
        LogUtils.logDebug("AMapNaviActivity onNaviBackClick---NaviAudioManager.getIntance(this).stop")
        NaviAudioManager.getInstance(this).stop()
        LogUtils.logErrorMessage("AMapNaviActivity onNaviBackClick endNavi，退出导航，finish()")
        finish()
        return false
    }

    override fun onNaviCancel() {
        LogUtils.logErrorMessage("AMapNaviActivity onNaviCancel,取消导航")
    }

    override fun onNaviMapMode(mapMode: Int) {
        LogUtils.logDebug("AMapNaviActivity onNaviMapMode:$mapMode")
    }

    override fun onNaviSetting() {
        LogUtils.logDebug("AMapNaviActivity onNaviSetting")
    }

    override fun onNaviTurnClick() {
        LogUtils.logDebug("AMapNaviActivity onNaviTurnClick")
    }

    override fun onNextRoadClick() {}
    override fun onScanViewButtonClick() {}
    override fun onNaviViewLoaded() {}
    override fun onNaviViewShowMode(p0: Int) {}

    /**
     * The AMap view must receive each activity lifecycle call.
     */
    override fun onPause() {
        super.onPause()
        binding.amapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.amapView.onResume()
        // Registration happens here rather than in onCreate; the null check stops each resume from
        // adding another listener.
        registerNaviListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.amapView.onSaveInstanceState(outState)
    }

    /**
     * A failed frame triggers an immediate new capture instead of waiting for the 4.5 s fallback.
     */
    override fun onSendFileFail() {
        LogUtils.logDebug("AMapNaviActivity onSendFileFail")
        if (naviHandler != null) {
            if (naviHandler!!.hasMessages(MSG_SNAPSHOT)) {
                naviHandler!!.removeMessages(MSG_SNAPSHOT)
            }
            naviHandler!!.sendEmptyMessage(MSG_SNAPSHOT)
        }
    }

    override fun onSendFileProgress(max: Int, pro: Int) {
        LogUtils.logDebug("AMapNaviActivity onSendFileProgress max:$max pro:$pro")
    }

    /**
     * Logs the seconds since lastSendTime, for example 2300 ms gives 2.3, then asks for the next
     * frame at once. Successive frames therefore follow transfer speed, with 4.5 s as the longest
     * gap.
     */
    override fun onSendFileSuccess() {
        LogUtils.logDebug(
            "AMapNaviActivity 帧率：" +
                StringUtils.formatDecimal((System.currentTimeMillis() - lastSendTime) / 1000.0f, 1) + "S"
        )
        LogUtils.logDebug("AMapNaviActivity onSendFileSuccess")
        if (naviHandler != null) {
            if (naviHandler!!.hasMessages(MSG_SNAPSHOT)) {
                naviHandler!!.removeMessages(MSG_SNAPSHOT)
            }
            naviHandler!!.sendEmptyMessage(MSG_SNAPSHOT)
        }
    }

    /**
     * Drives two timed loops on its looper: the heartbeat every 2 s while navigating, and the
     * snapshot request with a 4.5 s fallback. It also handles listener registration and TTS
     * messages.
     */
    inner class NaviHandler(activity: AMapNaviActivity?) : Handler() {
        var activityRef: WeakReference<AMapNaviActivity?> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get() ?: return
            when (msg.what) {
                MSG_TTS_NAVI -> activity.speakText(msg.obj as String?)
                MSG_INIT_LISTENER -> activity.registerNaviListener()
                MSG_HEART_BEAT -> {
                    // Both cases schedule through the activity's naviHandler field, not the
                    // handler that received the message.
                    naviHandler!!.removeMessages(MSG_HEART_BEAT)
                    // Once navigating is false, no new beat is scheduled and the chain ends.
                    if (navigating) {
                        activity.sendNavigatingStatus()
                        naviHandler!!.sendEmptyMessageDelayed(MSG_HEART_BEAT, 2000L)
                    }
                }

                MSG_SNAPSHOT -> {
                    // A null field means back, exit or destroy has run, so the snapshot chain
                    // stops here.
                    if (naviHandler == null) {
                        LogUtils.logDebug("AMapNaviActivity naviHandler = null")
                        return
                    }
                    activity.requestMapSnapshot()
                    // Dropping any snapshot already queued by a send callback keeps exactly one
                    // pending request.
                    if (naviHandler!!.hasMessages(MSG_SNAPSHOT)) {
                        naviHandler!!.removeMessages(MSG_SNAPSHOT)
                    }
                    naviHandler!!.sendEmptyMessageDelayed(MSG_SNAPSHOT, 4500L)
                }
            }
        }
    }
}
