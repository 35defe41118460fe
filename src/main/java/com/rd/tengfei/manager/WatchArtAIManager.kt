/*
 * Singleton that links the watch's voice recording, the cloud AI handles and the app UI for three
 * modes, chosen by deviceRecordType: AI chat, AI watch dial generation and ASR translation.
 * Recorder callbacks and the ChatGPTView, TranslateView and WatchDialView callbacks turn results
 * into MsgBean objects. postMessageDelayed sends each one through DelayTaskProxy, keyed by its
 * message code, into handleMessage, which saves records, queues text-to-speech, pushes text to the
 * device and notifies the registered listeners. Shared mutable state ties these paths together:
 * currentAIChatBean, currentChatTime, ttsLength and the session map aiChatSessionIdBeans. Because
 * stopCurrentAIChat empties the session map, later callbacks for those sessions no longer speak or
 * play. init must run first: it starts event collection, reads the device's capabilities and loads
 * the dial page and styles that pushAIWatchDial relies on.
 */
package com.rd.tengfei.manager

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.google.gson.Gson
import com.rd.baeslibrary.permission.BasePermissions
import com.rd.rdbluetooth.bean.AIWatchDialBean
import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.event.AIWatchDialEvent
import com.rd.rdbluetooth.event.AIWatchDialStyleEvent
import com.rd.rdbluetooth.event.DeviceRecordEvent
import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_OFF_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.TTSBean
import com.rd.rdhttp.bean.http.device.AIImageStyleBean
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdhttp.bean.http.device.WatchDialPageRes
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.rdlitepal.bean.table.AsrTranslateBean
import com.rd.rdlitepal.db.AIChatDB
import com.rd.rdlitepal.db.TranslateDB
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.ctc.ai.AIManager
import com.rd.rdnordic.ai.AIUtils
import com.rd.rdnordic.chatgpt.WatchRecoder
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.platform.jieli.FilePushManager
import com.rd.rdpresenter.WatchDialHandle
import com.rd.rdpresenter.bean.TranslateBean
import com.rd.rdpresenter.bean.UserChatBean
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdpresenter.view.chatgpt.ChatGPTView
import com.rd.rdpresenter.view.dial.WatchDialView
import com.rd.rdpresenter.view.translate.TranslateView
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.DateUtils
import com.rd.rdutils.EmojiUtil
import com.rd.rdutils.FileUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.RomUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.UnitUtils
import com.rd.rdutils.launchIo
import com.rd.rdutils.launchMain
import com.rd.rdutils.lang.LanguageUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdutils.reposity.EventHandler
import com.rd.tengfei.application.RDApplication
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.listener.OnAIChatListener
import com.rd.tengfei.manager.listener.OnAIWatchDialPushListener
import com.rd.tengfei.manager.listener.OnAsrTranslateListener
import com.rd.tengfei.media.MediaManager
import com.rd.tengfei.ui.chatgpt.ChatGPTHandle
import com.rd.tengfei.ui.chatgpt.ChatSourceEnum
import com.rd.tengfei.ui.chatgpt.DelayTaskProxy
import com.rd.tengfei.ui.chatgpt.HandleRelease
import com.rd.tengfei.ui.chatgpt.IDelayTask
import com.rd.tengfei.ui.chatgpt.MessageTyeEnum
import com.rd.tengfei.ui.chatgpt.ModelTypeEnum
import com.rd.tengfei.ui.translate.TranslateHandle
import com.rd.tengfei.ui.watchdial.DialUtils
import com.rd.tengfei.utils.CustomWatchDialUtils
import com.rd.tengfei.utils.splitText
import java.io.File
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Drives AI chat, ASR translation and AI watch dial generation for the connected watch.
 */
class WatchArtAIManager private constructor() : TranslateView, IDelayTask, HandleRelease,
    WatchRecoder.OnWatchRecordCallback {

    /**
     * getInstance and getInstanceLazy return the same lazily created instance. The public
     * constants MY through TRANSLATE are type values written into chat and translation beans. The
     * MESSAGE_ codes are MsgBean.what values, and their string form is also the task key passed to
     * DelayTaskProxy. The RECORD_ codes are compared with DeviceRecordEvent.type and stored in
     * deviceRecordType.
     */
    companion object {
        /**
         * From Java the getter is named sharedInstance instead of getInstance, because a generated
         * getInstance() getter would clash with the explicit getInstance() function below.
         */
        @get:JvmName("sharedInstance")
        val instance: WatchArtAIManager by lazy {
            WatchArtAIManager()
        }

        @JvmStatic
        fun getInstance(): WatchArtAIManager = instance

        @JvmStatic
        fun getInstanceLazy(): WatchArtAIManager = instance

        const val MY = 0
        const val CHATGPT = 1
        const val CHATGPT_PLAY = 2
        const val CHATGPT_IMAGE = 3
        const val TRANSLATE_ASR = 4
        const val TRANSLATE = 5
        private const val MESSAGE_ME = 0
        private const val MESSAGE_CHATGPT = 1
        private const val MESSAGE_CHATGPT_PLAY = 2
        private const val MESSAGE_CHATGPT_IMGAE = 3
        private const val MESSAGE_CREATE_IMGAE = 4
        private const val MESSAGE_PUSH_WATCHDIAL_TIMEOUT = 5
        private const val MESSAGE_TRANSLATE_ASR = 6
        private const val MESSAGE_TRANSLATE = 7
        private const val MESSAGE_RECORD_START = 8
        private const val MESSAGE_RECORD_END = 9
        private const val RECORD_STOP = 0
        private const val RECORD_CHATGPT = 1
        private const val RECORD_AI_WATCHDIAL = 2
        private const val RECORD_TRANSLATE = 3

        private const val TAG = "WatchArtAIManager"
        private const val STYLE_DEFAULT = "default"
    }

    /**
     * Unit of work for handleMessage. what selects the branch. obj holds either a Gson JSON string
     * of a bean or plain recognized text. chatSource and partNum are read only by the
     * MESSAGE_CHATGPT branch.
     */
    data class MsgBean(
        val what: Int,
        val obj: Any? = null,
        val chatSource: Int = 0,
        val partNum: Int = 0
    )

    private val delayTaskProxy = DelayTaskProxy()
    /**
     * Collector of the app-wide event flow. init cancels the previous collector so that repeated
     * init calls don't dispatch each event twice.
     */
    private var collectJob: Job? = null
    /**
     * Current mode, one of the RECORD_ codes. It decides where recorded audio goes and how ASR
     * results and generated images are routed.
     */
    private var deviceRecordType = 0
    /**
     * Character limit for text pushed to the device. It is 252 until init reads the stored limit
     * or a DeviceRecordEvent supplies maxLength, and getTokenCount reports it too.
     */
    private var maxLen: Int = 252
    /**
     * Set once push progress appears in the push dialog; cleared on success, on failure while the
     * dialog showed, and on timeout. While it is true, stopCurrentAIChat leaves the push dialog
     * open.
     */
    private var dialPushing = false

    /**
     * Callbacks from ChatGPTHandle. Most of them wrap results in beans and hand them to
     * postMessageDelayed instead of acting inline, so handleMessage does the saving, speaking and
     * pushing in one place.
     */
    private val chatGPTView: ChatGPTView = object : ChatGPTView {
        override fun onChatCompleted(
            url: String?,
            title: String?,
            subText1: String?,
            subText2: String?,
            sessionId: String?
        ) {
            // Handles a reply that comes with a playable URL. The bean is flagged as playing and
            // posted as MESSAGE_CHATGPT_PLAY, where it is saved and its title is pushed to the
            // device.
            val chatGPTBean = AIChatBean()
            chatGPTBean.setType(CHATGPT_PLAY)
            chatGPTBean.setUrl(url)
            chatGPTBean.setTitle(title)
            chatGPTBean.setContent(title)
            chatGPTBean.setSubText1(subText1)
            chatGPTBean.setSubText2(subText2)
            chatGPTBean.isPlaying = true
            chatGPTBean.setSessionId(sessionId)
            chatGPTBean.setDate(DateUtils.getTodayDate())
            chatGPTBean.setTime(DateUtils.getCurrentHourMinute())
            chatGPTBean.setChatTime(System.currentTimeMillis())
            chatGPTBean.setDeviceId(deviceAddress)
            postMessageDelayed(MsgBean(MESSAGE_CHATGPT_PLAY, gson.toJson(chatGPTBean)))
        }

        override fun showImageStyles(imagePrompts: List<AIImageStyleBean>?) {
            // If no style is saved yet and the list is non-empty, a default style is built, saved
            // and applied. Otherwise applyImageStyle reconciles the saved style with the list.
            // With no saved style and an empty or null list, only the list itself is stored.
            aiImageStyles = imagePrompts
            val bleSpUtils = BleSpUtils.getInstance()
            val watchDialStyleBean = bleSpUtils.getAiWatchDialStyleBean()
            if (watchDialStyleBean == null && imagePrompts != null && !imagePrompts.isEmpty()) {
                val aiImageStyleBean = AIImageStyleBean()
                aiImageStyleBean.setStyle(STYLE_DEFAULT)
                aiImageStyleBean.setName(application.resources.getString(R.string.type_default))
                aiImageStyle = aiImageStyleBean
                applyStyleName(aiImageStyleBean.getName())
                bleSpUtils.saveAiWatchDialStyleBean(aiImageStyleBean)
                LogUtils.logDebug("$TAG onAIWatchDialStyle style:${aiImageStyleBean.getStyle()} " + "name:${aiImageStyleBean.getName()}")
                return
            }
            applyImageStyle(watchDialStyleBean, imagePrompts)
        }

        override fun showImageResult(bitmap: Bitmap?, sessionId: String?, content: String?) {
            processGeneratedImage(bitmap, sessionId)
        }

        override fun onUploadStarted(path: String?, sessionId: String, time: Long) {
            LogUtils.logDebug("$TAG onTTSInterResult")
            // Audio paths are queued for playback only while the session is still tracked and not
            // stopped. A session cleared by stopCurrentAIChat is not found here, and the path is
            // dropped without playing.
            val bean = findSessionIdBean(sessionId)
            if (bean != null) {
                if (!bean.isChatGPTStopped) {
                    LogUtils.logDebug("$TAG onTTSInterResult path:$path")
                    MediaManager.sharedInstance.addData(path)
                    return
                }
                LogUtils.logErrorMessage("$TAG onTTSInterResult chatGPTStopped true")
            }
        }

        override fun onRequestStart() {
            dismissCreateDialog()
        }

        override fun showErrorMessage(pTid: String?) {
            // The value is kept as translateTid, which is later passed to generateAiImage and
            // translateText.
            translateTid = pTid
        }

        override fun onFileUploaded(content: String?, sessionId: String?, time: Long) {
            // Empty recognition results are ignored and leave recording and recognizing unchanged,
            // so a pending MESSAGE_RECORD_END can still act. Otherwise the text goes to the branch
            // for the current mode. In chat mode questionPending is set first, so the
            // non-streaming path in MESSAGE_ME pushes and sends the question.
            if (TextUtils.isEmpty(content)) {
                LogUtils.logErrorMessage("$TAG content is Empty")
                return
            }
            recording = false
            recognizing = false
            LogUtils.logDebugOnly("$TAG 333 onWatchChatCallback content:$content deviceRecordType:$deviceRecordType")
            when (deviceRecordType) {
                RECORD_CHATGPT -> {
                    val bean = UserChatBean()
                    bean.setContent(content)
                    bean.setSessionId(sessionId)
                    bean.setChatTime(time)
                    questionPending = true
                    postMessageDelayed(MsgBean(MESSAGE_ME, gson.toJson(bean)))
                }

                RECORD_AI_WATCHDIAL -> {
                    postMessageDelayed(MsgBean(MESSAGE_CREATE_IMGAE, content))
                }

                RECORD_TRANSLATE -> {
                    postMessageDelayed(MsgBean(MESSAGE_TRANSLATE_ASR, content))
                }
            }
        }

        // clearTtsQueue and stopChat are called from onMessageSaved when a streamed piece for a
        // new session arrives.
        fun clearTtsQueue() {
            chatGPTHandle.clearTtsQueue()
        }

        fun stopChat() {
            chatGPTHandle.stopAsr()
        }

        override fun onSendFileFail() {
            dismissPushDialog()
            dismissCreateDialog()
        }

        override fun onSendFileProgress(max: Int, pro: Int) {

        }

        override fun onSendFileSuccess() {
            LogUtils.logDebug("$TAG onSendFileSuccess")
            dismissPushDialog()
            dismissCreateDialog()
        }

        // Second half of createImage's translate path. The translated prompt, with the current
        // style value and tag, goes to image generation; a null result becomes an empty prompt.
        override fun onTranslateResult(result: String?) {
            LogUtils.logDebug("$TAG onTranslateResult result:$result")
            LogUtils.logDebug("$TAG onTranslateResult chatGPTHandle.aiImageWithBody")
            chatGPTHandle.generateAiImage(
                result ?: "",
                styleValue,
                styleTag,
                translateTid ?: ""
            )
        }

        // Reports the same limit used to truncate pushes to the device.
        override fun getTokenCount(): Int = instance.getRecordMaxLength()

        override fun showPicturePreview(bitmap: Bitmap?, sessionId: String?) {
            processGeneratedImage(bitmap, sessionId)
        }

        override fun onReplyProgress(
            content: String?,
            sessionId: String?,
            chatSource: Int,
            time: Long
        ) {
            // Handles a complete, non-streamed reply. A different session id, or no current bean,
            // starts a new bean; a repeat for a session already marked ended is dropped. The reply
            // is posted with partNum 0, so MESSAGE_CHATGPT treats it as FIRST, resets ttsLength
            // and then speaks the whole text.
            if (currentAIChatBean == null
                || !TextUtils.equals(sessionId, currentAIChatBean!!.getSessionId())) {
                currentAIChatBean = AIChatBean()
                currentAIChatBean!!.setType(CHATGPT)
                currentAIChatBean!!.setDate(DateUtils.getTodayDate())
                currentAIChatBean!!.setTime(DateUtils.getCurrentHourMinute())
                currentAIChatBean!!.setChatTime(time)
                currentAIChatBean!!.setSessionId(sessionId)
                currentAIChatBean!!.setDeviceId(deviceAddress)
            } else if (currentAIChatBean!!.isEnded) {
                LogUtils.logDebug("$TAG onChatResult ended")
                return
            }
            currentAIChatBean!!.setContent(content)
            currentAIChatBean!!.isEnded = true
            postMessageDelayed(MsgBean(MESSAGE_CHATGPT, gson.toJson(currentAIChatBean), chatSource, 0))
        }

        override fun onAsrResult(content: String?, sessionId: String?) {
            // Same routing as onFileUploaded, except no chat time is set, so MESSAGE_ME stamps the
            // question with the current time.
            if (TextUtils.isEmpty(content)) {
                LogUtils.logErrorMessage("$TAG content is Empty")
                return
            }
            recording = false
            recognizing = false
            LogUtils.logDebugOnly("$TAG onWatchChatCallback content:$content deviceRecordType:$deviceRecordType")
            when (deviceRecordType) {
                RECORD_CHATGPT -> {
                    val bean = UserChatBean()
                    bean.setContent(content)
                    bean.setSessionId(sessionId)
                    questionPending = true
                    postMessageDelayed(MsgBean(MESSAGE_ME, gson.toJson(bean)))
                }

                RECORD_AI_WATCHDIAL -> {
                    postMessageDelayed(MsgBean(MESSAGE_CREATE_IMGAE, content))
                }

                RECORD_TRANSLATE -> {
                    postMessageDelayed(MsgBean(MESSAGE_TRANSLATE_ASR, content))
                }
            }
        }

        override fun onRequestFinished() {
            dismissCreateDialog()
        }

        override fun onMessageSaved(
            content: String?,
            sessionId: String?,
            modelType: String?,
            state: Boolean,
            time: Long,
            chatSource: Int
        ) {
            // Streamed reply pieces. Pieces stamped before currentChatTime belong to a chat that
            // was stopped or replaced, and are dropped. For example, with currentChatTime 5000 a
            // piece with time 4999 is ignored.
            if (time < currentChatTime) {
                LogUtils.logDebug("$TAG onChatResult chatTime < currentChatTime")
                return
            }
            // Same session: the piece is appended to the accumulated content and also kept as the
            // latest part. partNumCounter numbers the later posts 1, 2, 3 and so on.
            if (currentAIChatBean != null
                && TextUtils.equals(sessionId, currentAIChatBean!!.getSessionId())) {
                currentAIChatBean!!.setChatTime(time)
                currentAIChatBean!!.setPart(content)
                currentAIChatBean!!.setContent(currentAIChatBean!!.getContent() + content)
                // A trailing empty piece after the reply has ended is not posted again, although
                // its time has already been written to the bean.
                if (currentAIChatBean!!.isEnded && TextUtils.isEmpty(content)) {
                    LogUtils.logDebug("$TAG ended and content is Empty")
                    return
                }
                currentAIChatBean!!.isEnded = state
                currentAIChatBean!!.setModelType(modelType)
                partNumCounter++
                postMessageDelayed(MsgBean(MESSAGE_CHATGPT, gson.toJson(currentAIChatBean), chatSource, partNumCounter))
                return
            }
            // A piece for another session. saveChatBean stores the previous reply, then a fresh
            // bean starts. TTS progress, the ASR, the TTS queue and playback are all reset, so the
            // old reply stops sounding. partNumCounter restarts at 0, so the first post is handled
            // as FIRST.
            LogUtils.logDebug("$TAG onChatResult currentChatTime:$time")
            saveChatBean(currentAIChatBean, deviceAddress, CHATGPT)
            currentAIChatBean = AIChatBean()
            currentAIChatBean!!.setType(CHATGPT)
            currentAIChatBean!!.setContent(content)
            currentAIChatBean!!.setPart(content)
            currentAIChatBean!!.setDate(DateUtils.getTodayDate())
            currentAIChatBean!!.setTime(DateUtils.getCurrentHourMinute())
            currentAIChatBean!!.setChatTime(time)
            currentAIChatBean!!.setSessionId(sessionId)
            currentAIChatBean!!.setDeviceId(deviceAddress)
            setTtsLength(0)
            LogUtils.logDebug("ttsLength = 0")
            partOffset = 0
            stopChat()
            clearTtsQueue()
            MediaManager.sharedInstance.resetPlayState()
            if (currentAIChatBean!!.isEnded && TextUtils.isEmpty(content)) {
                LogUtils.logDebug("$TAG ended and content is Empty")
                return
            }
            currentAIChatBean!!.isEnded = state
            currentAIChatBean!!.setModelType(modelType)
            partNumCounter = 0
            postMessageDelayed(MsgBean(MESSAGE_CHATGPT, gson.toJson(currentAIChatBean), chatSource, partNumCounter))
        }
    }

    /**
     * The scope is passed as a lambda, so the handle gets it from getScope when it needs it rather
     * than once at construction.
     */
    private var chatGPTHandle: ChatGPTHandle = ChatGPTHandle({ getScope() }, chatGPTView)

    /**
     * Callbacks from WatchDialHandle for loading the dial page and pushing the dial file to the
     * watch.
     */
    private val watchDialView: WatchDialView = object : WatchDialView {
        override fun onPageRequest(watchDialPageBean: WatchDialPageReq?) {
            // The stored request is reused by requestWatchDialPush and cleared by init and
            // release.
            dialPageRequest = watchDialPageBean
        }

        override fun hideProgress() {
            // Starts the download and push of whatever watchPushData holds at this moment.
            watchDialHandle.downloadAndPush(watchPushData)
        }

        override fun showPage(successBean: WatchDialPageRes) {
            // Only the first dial of the page is used; it becomes the template that
            // pushAIWatchDial fills in. An empty page leaves the previous dialData and
            // watchPushData in place.
            val data = successBean.getData()
            if (!data.isEmpty()) {
                dialData = data[0]
                if (dialData != null) {
                    watchPushData = WatchPushData(dialData, true)
                }
            }

            // For JieLi devices the corner radius is stored. Screen type "0" uses screenAngleType
            // when it is above 1, or else the size from getDialSize. Any other type uses half the
            // width, so a width of 466 gives 233.
            val event = changesDeviceEvent
            if (event != null) {
                val bleBase = event.bleBase
                if (bleBase != null && bleBase.isJieLiDevice && dialData != null) {
                    val localWatchDial = bleSpUtils.getWatchDial()
                    val radius = if (TextUtils.equals(dialData!!.screenType, "0")) {
                        if (localWatchDial.screenAngleType > 1) {
                            localWatchDial.screenAngleType
                        } else {
                            CustomWatchDialUtils.getDialSize(
                                application,
                                localWatchDial.width,
                                localWatchDial.height
                            )
                        }
                    } else {
                        localWatchDial.width / 2
                    }
                    BleSpUtils.getInstance().saveWatchDialRadius(radius)
                }
            }
        }

        override fun onPushDialFail(errCode: Int) {
            // Whether the push dialog was visible is read before dismissing it, because that
            // decides the branch. A failure during a visible push only resets the ready and
            // pushing flags. Otherwise generating state 5 is sent to the watch.
            val pushDialogShowing = WatchDialPushDialog.getInstance().isShowing()
            dismissPushDialog()
            dismissCreateDialog()
            if (pushDialogShowing) {
                watchDialReady = false
                dialPushing = false
                launchMain(getScope()) {
                    LogUtils.logErrorMessage("$TAG onPushDialFail errCode:$errCode")
                }
                return
            }
            chatGPTHandle.sendWatchDialGeneratingState(5)
            // The push task was cancelled
            if (errCode == 4098) {
                return
            }
            launchMain(getScope()) {
                LogUtils.logErrorMessage("$TAG onPushDialFail errCode:$errCode")
            }
        }

        override fun onPushDialProgress(max: Int, pro: Int) {
            val watchPushDialog = WatchDialPushDialog.getInstance()
            if (watchPushDialog.isShowing()) {
                // The percentage is capped at 99, so the dialog never shows 100 before
                // onPushDialSuccess closes it. max 200 and pro 150 give 75; pro 200 gives 100,
                // which becomes 99. Progress is shown, and dialPushing set, only while the dialog
                // is showing.
                var number = (pro * 1.0F / max * 100).toInt()
                if (number >= 99) {
                    number = 99
                }
                watchPushDialog.setText(
                    application.resources.getString(R.string.ai_watchdial_pushing)
                            + " " + number + "%"
                )
                watchPushDialog.setProgress(number)
                dialPushing = true
            }
        }

        override fun onPushDialSuccess() {
            // Only a push shown in the dialog is recorded. The source image saved by
            // pushAIWatchDial and the prompt are added to the pushed list, and the generated
            // bitmap is sent as a preview. Clearing watchDialReady makes pushWatchDialAgain do
            // nothing until the next pushAIWatchDial.
            val pushDialogShowing = WatchDialPushDialog.getInstance().isShowing()
            dismissPushDialog()
            dismissCreateDialog()
            if (pushDialogShowing) {
                LogUtils.logDebug("onPushDialSuccess ImageManager.instance.AIGC_SrcImageParam.path = " + ImageManager.getInstance().bannerParam.path)
                saveAIWatchDialRecord(
                    ImageManager.getInstance().bannerParam.path,
                    imagePrompt
                )
                watchDialReady = false
                aiWatchDialBitmap?.let { chatGPTHandle.sendPreviewBitmap(it) }
                dialPushing = false
            }
        }
    }

    /**
     * Dial page and push operations; their results come back through watchDialView.
     */
    internal val watchDialHandle: WatchDialHandle = WatchDialHandle({ getScope() }, watchDialView)

    /**
     * Speech recognition and translation for the translate mode; results come back through the
     * TranslateView members of this class.
     */
    private val translateHandle: TranslateHandle = TranslateHandle({ getScope() }, this)

    internal val application: Application = AppProvider.getApplication()

    /**
     * Text the AI watch dial image is generated from.
     */
    private var imagePrompt: String? = ""

    /**
     * Id passed to init and sent with each aiChat request.
     */
    private var initDeviceId: String? = ""
    /**
     * Address of the connected device read at init; written into each chat bean that is built
     * here.
     */
    private var deviceAddress: String? = ""
    private val rdApplication: RDApplication = RDApplication.getInstance()
    private val watchRecorder = WatchRecoder()
    private var translateTid: String? = ""
    internal val gson = Gson()
    /**
     * Sessions still allowed to produce sound and device output. Entries are added per question or
     * translation, removed after a reply is played, and all cleared by stopCurrentAIChat. A
     * missing entry suppresses text-to-speech, playback and the MESSAGE_CHATGPT part pushes for
     * that session's later results.
     */
    private val aiChatSessionIdBeans = ConcurrentHashMap<String, AIChatSessionIdBean>()
    /**
     * Minimum gap between accepted image generation requests from the device.
     */
    private val imageRequestIntervalMs = 5_000L

    /**
     * Maps each event type from the app-wide dispatcher to its handler. Events arrive only once
     * init has started collectJob.
     */
    private val eventHandler: EventHandler = EventHandler().apply {
        this.registerEventHandler<AIWatchDialEvent> { event -> onAIWatchDialEvent(event) }
        this.registerEventHandler<SocialSoftVoiceRequestBean> { bean -> onSocialVoiceRequest(bean) }
        this.registerEventHandler<DeviceRecordEvent> { event -> onDeviceRecordEvent(event) }
        this.registerEventHandler<AIWatchDialStyleEvent> { event -> onWatchDialStyleEvent(event) }
        this.registerEventHandler<STATE_CHANGE_BLUETOOTH_OFF_Event> { event -> onBluetoothOff(event) }
    }

    private var aiChatListener: OnAIChatListener? = null
    private var aiImageStyle: AIImageStyleBean? = null
    private var aiWatchDialBitmap: Bitmap? = null
    private var dialPageRequest: WatchDialPageReq? = null
    private var dialData: DialData? = null
    private var watchPushData: WatchPushData? = null
    private var aiWatchDialPushListener: OnAIWatchDialPushListener? = null
    /**
     * True between a successful pushAIWatchDial and the end of that push; pushWatchDialAgain
     * requires it.
     */
    private var watchDialReady = false
    /**
     * Style list from the last showImageStyles; refreshStyleName checks it before falling back to
     * the default name.
     */
    private var aiImageStyles: List<AIImageStyleBean>? = null
    /**
     * Set when the device stops recording or the chat page exits; while true, MESSAGE_ME drops
     * recognized questions. onStart in chat mode and unfinished chat audio in onData clear it.
     */
    private var chatGPTStopped = false
    private var asrTranslateListener: OnAsrTranslateListener? = null
    /**
     * Makes requestWatchDialPush ask for the dial page only once until release resets it.
     */
    private var dialRequested = false
    /**
     * Reply being built for the latest session; null between chats and after stopCurrentAIChat.
     */
    private var currentAIChatBean: AIChatBean? = null

    /**
     * Number of characters of the current reply already given to text-to-speech. It is written
     * from the task flow and reset to 0 whenever a new reply starts.
     */
    @Volatile
    private var ttsLength = 0

    /**
     * Characters of the current reply already delivered to the listener in 30-character chunks on
     * realMe phones.
     */
    @Volatile
    private var partOffset = 0

    /**
     * Cutoff time: onMessageSaved ignores streamed pieces stamped before it. It moves forward when
     * a chat, recording or translation starts and when a stop happens.
     */
    private var currentChatTime = 0L
    private var partNumCounter = 0
    private var supportAIStream = false
    /**
     * Starts from the stored map type (0 means true) and is overwritten by AIManager's init
     * callback.
     */
    private var isDomestic = false
    private var isZh = false
    private var isZhTTS = false
    private var recording = false
    private var recognizing = false
    private var realMe = false
    /**
     * Set when a chat question is recognized; cleared once pushChatGPTMessageToDevice sends text.
     * The non-streaming MESSAGE_ME path pushes and sends the question only while it is set.
     */
    private var questionPending = false
    /**
     * Image laid over the dial thumbnail in pushAIWatchDial; decoded from resources in init.
     */
    private var defaultBitmap: Bitmap? = null
    /**
     * Time of the last accepted image request; rejected requests don't update it.
     */
    private var lastImageRequestTime = 0L

    init {
        // Binds the delay proxy to the shared Android scope, where every task from
        // postMessageDelayed runs.
        bindScope { getScope() }
    }

    /**
     * Falls back to the default style when none is selected.
     */
    private val styleValue: String
        get() {
            val styleBean = aiImageStyle ?: return STYLE_DEFAULT
            return styleBean.style.toString()
        }

    /**
     * Empty when no style is selected.
     */
    private val styleTag: String
        get() {
            val styleBean = aiImageStyle ?: return ""
            return styleBean.tag
        }

    val bleSpUtils: BleSpUtils
        get() = BleSpUtils.getInstance()

    val changesDeviceEvent: ChangesDeviceEvent?
        get() = DeviceEventCenter.getInstance().changesDeviceEvent

    /**
     * Each IDelayTask member below simply forwards to delayTaskProxy.
     */
    override fun bindScope(scope: () -> CoroutineScope) {
        delayTaskProxy.bindScope(scope)
    }

    override fun launchTask(
        context: CoroutineDispatcher,
        task: suspend () -> Unit
    ) {
        delayTaskProxy.launchTask(context, task)
    }

    override fun dynamicTaskFlow(
        taskName: String,
        delayCommit: Long,
        block: () -> Unit
    ) {
        delayTaskProxy.dynamicTaskFlow(taskName, delayCommit, block)
    }

    override fun launchDelayedTaskOn(
        taskId: String,
        delayMillis: Long,
        cancelIfExists: Boolean,
        context: CoroutineDispatcher,
        task: suspend () -> Unit
    ) {
        delayTaskProxy.launchDelayedTaskOn(
            taskId,
            delayMillis,
            cancelIfExists,
            context,
            task
        )
    }

    override fun cancelTask(taskId: String) {
        delayTaskProxy.cancelTask(taskId)
    }

    override fun cancelAllTasks() {
        delayTaskProxy.cancelAllTasks()
    }

    override fun clearTasks() {
        delayTaskProxy.clearTasks()
    }

    override fun shutdown() {
        delayTaskProxy.shutdown()
    }

    /**
     * Prepares the manager for the connected device. Calling it again restarts event collection
     * rather than adding a second collector.
     */
    fun init(deviceId: String?) {
        collectJob?.cancel()
        // Listen to all events dispatched in the app
        collectJob = launchMain(getScope()) {
            EventDispatcher.getInstance().sendEvent.collect { event ->
                eventHandler.callEvent(event)
            }
        }
        questionPending = false
        defaultBitmap = BitmapFactory.decodeResource(
            application.resources,
            R.mipmap.data_setting_1
        )
        initDeviceId = deviceId
        // Address and stream support are read from the current device event; without a device the
        // address is null and supportAIStream is false.
        deviceAddress = changesDeviceEvent?.bleBase?.address
        supportAIStream = changesDeviceEvent?.devicePlatform?.isSupportAIStream == true
        isDomestic = RdSpUtils.getInstance().getMapType() == 0
        AIManager.getInstance().setOnInitListener(object : AIManager.OnInitListener {
            override fun onAIInit(platform: Int) {
                isDomestic = platform == 0
            }
        })
        val languageCode = LanguageUtils.getLanguageCode()
        // Any language code containing "zh" counts as Chinese, which selects the shorter TTS
        // slices in MESSAGE_CHATGPT.
        isZh = languageCode.contains("zh")
        isZhTTS = isZh
        // The dial request state is cleared first, so requestDialPageAlt starts from a null
        // request.
        dialRequested = false
        dialPageRequest = null
        maxLen = bleSpUtils.getAiWatchReceiveRecordContentMaxLen()
        watchDialHandle.requestDialPageAlt(dialPageRequest, "-1", 1)

        // Styles are loaded and requested only when the device supports AI watch dials.
        if (changesDeviceEvent?.devicePlatform?.isAiWatchDial == true) {
            loadImageStyle()
            chatGPTHandle.requestWatchDialStyles()
        }
        // Makes the recorder deliver its callbacks to this manager.
        watchRecorder.setCallback(this@WatchArtAIManager)
        realMe = RomUtils.isRealMe()
    }

    /**
     * Mirrors the saved style into aiImageStyle, or clears it when none is saved, which makes
     * styleValue fall back to the default.
     */
    fun loadImageStyle() {
        val styleBean = BleSpUtils.getInstance().getAiWatchDialStyleBean()
        if (styleBean == null) {
            aiImageStyle = null
            return
        }
        aiImageStyle = styleBean
    }

    fun clearCurrentChatTime() {
        currentChatTime = 0L
        LogUtils.logDebug("$TAG clearCurrentChatTime currentChatTime:$currentChatTime")
    }

    /**
     * Shows the create dialog, whose cancel action stops generation. Then, on the IO dispatcher,
     * it either generates the image from imagePrompt directly or, when
     * AIUtils.aigcCanRecognizeLanguage returns false, translates the prompt first and lets
     * onTranslateResult start generation.
     */
    fun createImage() {
        FilePushManager.getInstance().init(application)
        LogUtils.logDebug("$TAG createImage \u751f\u6210ai\u8868\u76d8\u63d0\u793a\u6846")
        WatchDialCreateDialog.instance.generateWatchDial(
            application.resources.getString(R.string.cancel),
            R.drawable.bg_gray_e, R.color.color_333333, true
        ) {
            cancelImageCreation()
        }
        WatchDialCreateDialog.instance.showDialog()
        launchIo(getScope()) {
            if (AIUtils.aigcCanRecognizeLanguage()) {
                LogUtils.logDebug("$TAG showAIWatchDialEvent chatGPTHandle.aiImageWithBody")
                chatGPTHandle.generateAiImage(imagePrompt ?: "", styleValue, styleTag, translateTid ?: "")
            } else {
                chatGPTHandle.translateText(
                    imagePrompt,
                    AIUtils.getTranslateLanguage(),
                    translateTid
                )
            }
        }
    }

    /**
     * Sends generating state 3 to the watch and stops preview sending on both handles.
     */
    private fun cancelImageCreation() {
        chatGPTHandle.sendWatchDialGeneratingState(3)
        chatGPTHandle.stopSendPreview()
        watchDialHandle.stopPreview()
    }

    /**
     * Works only after pushAIWatchDial has prepared watchPushData. It refreshes the dial name from
     * the stored single dial and pushes the same data again.
     */
    fun pushWatchDialAgain() {
        if (watchPushData != null && watchDialReady) {
            val singleWatchDial = bleSpUtils.getSingleWatchDial()
            watchPushData!!.setDialName(singleWatchDial.watchDialName)
            watchDialHandle.downloadAndPush(watchPushData)
        }
    }

    private fun dismissCreateDialog() {
        WatchDialCreateDialog.instance.cancelDialog()
    }

    private fun dismissPushDialog() {
        WatchDialPushDialog.getInstance().cancelDialog()
    }

    /**
     * Losing Bluetooth closes both dialogs, since no push or generation can finish.
     */
    private fun onBluetoothOff(event: STATE_CHANGE_BLUETOOTH_OFF_Event) {
        dismissPushDialog()
        dismissCreateDialog()
    }

    /**
     * Value 0 closes the create dialog, 1 starts image creation, and 2 pushes the generated bitmap
     * as a dial.
     */
    private fun onAIWatchDialEvent(event: AIWatchDialEvent) {
        LogUtils.logDebug("$TAG AIWatchDialEvent value:" + event.value)
        when (event.value) {
            0 -> {
                dismissCreateDialog()
            }

            1 -> {
                // Requests are dropped without the overlay permission.
                if (!BasePermissions.hasOverlayPermission(application)) {
                    LogUtils.logDebug("$TAG showAIWatchDialEvent AIWatchDialEvent.GENERATE_IMAGE \u6743\u9650\u5931\u8d25\uff0creturn")
                    return
                }
                // Ignore repeated image requests within the request interval
                val currentTime = System.currentTimeMillis()
                // A request at 1000 ms followed by one at 4000 ms is skipped because the gap of
                // 3000 is under 5000; a later one at 6500 ms is accepted.
                if (currentTime - lastImageRequestTime < imageRequestIntervalMs) {
                    LogUtils.logDebug("$TAG \u751f\u6210\u56fe\u7247\u8bf7\u6c42\u53bb\u91cd\uff1a5\u79d2\u5185\u91cd\u590d\u89e6\u53d1\uff0c\u8df3\u8fc7\u6267\u884c")
                    return
                }
                lastImageRequestTime = currentTime
                createImage()
            }

            2 -> {
                dismissCreateDialog()
                pushAIWatchDial()
            }
        }
    }

    /**
     * For app type 2, every branch ends by resetting deviceRecordType to RECORD_STOP, so later
     * audio and results match no mode until a new DeviceRecordEvent arrives. Other app types are
     * only logged.
     */
    private fun onSocialVoiceRequest(event: SocialSoftVoiceRequestBean) {
        LogUtils.logDebug("SocialSoftVoiceRequestBean = $event")
        if (event.appType == 2) {
            if (event.audioUsage == 1) {
                when (event.audioOperationType) {
                    1 -> {
                    }

                    0 -> {
                    }

                    else -> {
                    }
                }
            } else {
                when (event.audioOperationType) {
                    1 -> {
                    }

                    0 -> {
                    }

                    else -> {
                    }
                }
            }
            deviceRecordType = RECORD_STOP
        }
    }

    private fun onDeviceRecordEvent(event: DeviceRecordEvent) {
        // A stop keeps deviceRecordType but blocks further questions and moves currentChatTime to
        // now, so streamed pieces already in flight are discarded by onMessageSaved.
        if (event.type == RECORD_STOP) {
            recording = false
            chatGPTStopped = true
            currentChatTime = System.currentTimeMillis()
            LogUtils.logDebug("$TAG showDeviceRecordEvent currentChatTime:$currentChatTime")
            stopCurrentAIChat()
            LogUtils.logDebug("$TAG showDeviceRecordEvent :event$event")
            if (event.type == RECORD_STOP) {
                RDNordicSendUtils.clearKey("03 5A")
            }
        } else {
            // Any other type selects the mode and takes the device's text limit.
            deviceRecordType = event.type
            maxLen = event.maxLength
        }
        LogUtils.logDebug(TAG + " deviceRecordType:" + event.type + " deviceRecordEvent maxLength:" + maxLen)
        // Entering dial mode refreshes the style name shown for the next dial.
        if (event.type == RECORD_AI_WATCHDIAL) {
            refreshStyleName()
        }
    }

    private fun onWatchDialStyleEvent(event: AIWatchDialStyleEvent) {
        LogUtils.logDebug("$TAG AIWatchDialStyleEvent")
        // Only a changed style reloads the saved style and updates its displayed name.
        if (event.isChanged) {
            loadImageStyle()
            refreshStyleName()
        }
    }

    /**
     * Text longer than maxLen is cut to its first maxLen characters; with 252, a 300-character
     * result sends characters 0 to 251.
     */
    fun pushAsrTranslateContent(type: Int, state: Int, content: String) {
        val truncated = if (content.length > maxLen) {
            content.substring(0, maxLen)
        } else {
            content
        }
        LogUtils.logDebug("$TAG pushAsrTranslateContent type:$type content:$truncated")
        RDNordicSendUtils.pushAsrTranslateContent(type, state, truncated)
    }

    /**
     * Truncates like pushAsrTranslateContent, and also clears questionPending once the text has
     * been sent.
     */
    fun pushChatGPTMessageToDevice(user: Int, chatState: Int, message: String) {
        val truncated = if (message.length > maxLen) {
            message.substring(0, maxLen)
        } else {
            message
        }
        LogUtils.logDebug("$TAG pushChatGPTMessageToDevice content:$truncated")
        RDNordicSendUtils.pushChatGPTMessage(user, chatState, truncated)
        questionPending = false
    }

    fun clearOnAIChatListener() {
        aiChatListener = null
    }

    fun removeSessionIdBean(sessionId: String) {
        aiChatSessionIdBeans.remove(sessionId)
    }

    fun putSessionIdBean(sessionId: String, aiChatSessionIdBean: AIChatSessionIdBean) {
        aiChatSessionIdBeans[sessionId] = aiChatSessionIdBean
    }

    /**
     * Returns null for an unknown session, and for every session once the map has been cleared.
     */
    private fun findSessionIdBean(sessionId: String): AIChatSessionIdBean? =
        if (aiChatSessionIdBeans.isEmpty()) {
            LogUtils.logDebug("$TAG getAIChatSessionIdBean null")
            null
        } else {
            aiChatSessionIdBeans[sessionId]
        }

    /**
     * Streaming devices get text as numbered parts: FIRST, then PART, then END. Other devices get
     * one message with the given chat state.
     */
    fun pushChatGPTMessage(mUser: Int, chatState: Int, content: String) {
        if (supportAIStream) {
            // Streamed messages are sent to the device in parts of at most 50 characters
            val maxBytes = 50

            if (content.length > maxBytes) {
                // part is the ceiling of length / 50. For 120 characters that is 2 + 1 = 3 parts:
                // FIRST 0..50 at index 0, PART 50..100 at index 1 and END 100..120 at index 2. 100
                // characters give FIRST and END only.
                val part = content.length / maxBytes + (if (content.length % maxBytes != 0) 1 else 0)
                for (i in 1..part) {
                    if (i == 1) {
                        LogUtils.logDebug("$TAG 222 pushChatGPTMessage---chat user:$mUser")
                        chatGPTHandle.pushAIChatPartContent(
                            mUser,
                            MessageTyeEnum.FIRST.id,
                            0,
                            content.substring(0, i * maxBytes)
                        )
                    } else if (i == part) {
                        LogUtils.logDebug("$TAG 333 pushChatGPTMessage---chat user:$mUser")
                        chatGPTHandle.pushAIChatPartContent(
                            mUser,
                            MessageTyeEnum.END.id,
                            i - 1,
                            content.substring((i - 1) * maxBytes, content.length)
                        )
                    } else {
                        LogUtils.logDebug("$TAG 444 pushChatGPTMessage---chat user:$mUser")
                        chatGPTHandle.pushAIChatPartContent(
                            mUser,
                            MessageTyeEnum.PART.id,
                            i - 1,
                            content.substring((i - 1) * maxBytes, i * maxBytes)
                        )
                    }
                }
            } else {
                // Up to 50 characters, including exactly 50, the whole text goes as FIRST with
                // index 0, followed by an empty END with index 1, so the device always receives a
                // closing part.
                LogUtils.logDebug("$TAG pushChatGPTMessage---chat user:$mUser")
                chatGPTHandle.pushAIChatPartContent(mUser, MessageTyeEnum.FIRST.id, 0, content)
                chatGPTHandle.pushAIChatPartContent(mUser, MessageTyeEnum.END.id, 1, "")
            }
        } else {
            LogUtils.logDebug("$TAG chat user:$mUser chatState:$chatState message:$content")
            chatGPTHandle.pushChatGPTMessage(mUser, chatState, content)
        }
    }

    /**
     * Runs each posted MsgBean. mgr is this instance, as passed by postMessageDelayed, its only
     * caller. obj is read as a String, so every branch receives JSON or plain text.
     */
    private fun handleMessage(
        bean: MsgBean,
        mgr: WatchArtAIManager
    ) {
        LogUtils.logDebug("handleMsg bean=" + bean)
        val jsonOrText = bean.obj as? String

        when (bean.what) {
            // A recognized user question. stopCurrentAIChat runs before the new session is
            // registered because it clears the session map. In the reverse order the new session
            // would be removed, and its reply would be neither spoken nor pushed.
            MESSAGE_ME -> {
                if (mgr.chatGPTStopped) {
                    LogUtils.logDebug("$TAG MESSAGE_ME chatGPTStopped true")
                    return
                }
                val userChatBean =
                    mgr.gson.fromJson(jsonOrText, UserChatBean::class.java)
                if (userChatBean == null) {
                    LogUtils.logErrorMessage("$TAG userChatBean = null")
                    return
                }
                mgr.stopCurrentAIChat()

                val chatGPTBean = AIChatBean()
                chatGPTBean.setType(0)
                // An empty question is saved with a fallback text resource, but the original empty
                // text is still what gets pushed and sent to the AI.
                if (TextUtils.isEmpty(userChatBean.getContent())) {
                    chatGPTBean.setContent(
                        mgr.application.resources.getString(R.string.sorry_cannot_provide_relevant_info)
                    )
                } else {
                    chatGPTBean.setContent(userChatBean.getContent())
                }
                chatGPTBean.setDate(DateUtils.getTodayDate())
                chatGPTBean.setTime(DateUtils.getCurrentHourMinute())
                // A missing session id gets a new UUID, and a chat time of 0 becomes the current
                // time.
                if (TextUtils.isEmpty(userChatBean.getSessionId())) {
                    chatGPTBean.setSessionId(UUID.randomUUID().toString())
                } else {
                    chatGPTBean.setSessionId(userChatBean.getSessionId())
                }
                if (userChatBean.getChatTime() == 0L) {
                    chatGPTBean.setChatTime(System.currentTimeMillis())
                } else {
                    chatGPTBean.setChatTime(userChatBean.getChatTime())
                }
                chatGPTBean.setDeviceId(mgr.deviceAddress)
                chatGPTBean.setChatSource(ChatSourceEnum.DEVICE.id)

                val translateSessionIdBean = AIChatSessionIdBean(
                    chatGPTBean.getSessionId(),
                    false
                )
                mgr.putSessionIdBean(chatGPTBean.getSessionId(), translateSessionIdBean)
                mgr.saveOrUpdateChatBean(chatGPTBean, mgr.deviceAddress)
                // Streaming devices get the question echoed as a user message (user 0, state 3)
                // before the chat request. Other devices push and chat only while questionPending
                // is set.
                if (mgr.supportAIStream) {
                    LogUtils.logDebug("$TAG pushChatGPTMessage supportAIStream")
                    mgr.pushChatGPTMessage(
                        0,
                        3,
                        userChatBean.getContent()
                    )
                    mgr.sendChat(
                        userChatBean.getContent(),
                        changesDeviceEvent?.bleBase?.address,
                        chatGPTBean.getSessionId(),
                        ChatSourceEnum.DEVICE.id
                    )
                } else if (mgr.questionPending) {
                    LogUtils.logDebug("$TAG pushChatGPTMessageToDevice \u5f53\u524d\u5f55\u97f3\u7ed3\u675f\uff0c\u5f00\u59cb\u95ee\u7b54")
                    mgr.pushChatGPTMessageToDevice(
                        0,
                        0,
                        userChatBean.getContent()
                    )
                    LogUtils.logDebug(
                        TAG +
                                " pushChatGPTMessageToDevice \u5f53\u524d\u5f55\u97f3\u7ed3\u675f\uff0c\u5f00\u59cb\u95ee\u7b54,\u95ee\u9898\u5185\u5bb9=" +
                                userChatBean.getContent()
                    )
                    LogUtils.logDebug(
                        TAG +
                                " pushChatGPTMessageToDevice \u5f53\u524d\u5f55\u97f3\u7ed3\u675f\uff0c\u5f00\u59cb\u95ee\u7b54,\u95ee\u9898SessionId=" +
                                userChatBean.getSessionId()
                    )
                    mgr.sendChat(
                        userChatBean.getContent(),
                        changesDeviceEvent?.bleBase?.address,
                        chatGPTBean.getSessionId(),
                        ChatSourceEnum.DEVICE.id
                    )
                } else {
                    LogUtils.logDebug("$TAG pushChatGPTMessageToDevice \u5f53\u524d\u5f55\u97f3\u6ca1\u6709\u7ed3\u675f")
                }
                // The listener receives the question bean as ended, whichever path was taken.
                mgr.aiChatListener?.onAIChatResult(chatGPTBean, true)
            }

            // A reply snapshot: content holds the whole text so far, and part holds the newest
            // piece. Ended replies are stored. Speaking and device pushes need a tracked,
            // unstopped session, and the UI listener is notified in any case.
            MESSAGE_CHATGPT -> {
                val chatSource = bean.chatSource
                val partNum = bean.partNum
                val bean =
                    mgr.gson.fromJson(jsonOrText, AIChatBean::class.java)
                LogUtils.logDebug(
                    TAG + " ended:" + bean.isEnded + " chatSource:" + chatSource
                            + " supportAIStream:" + mgr.supportAIStream + ", sessionId:" + bean.getSessionId()
                )
                val currentTime = bean.chatTime

                if (bean.isEnded) {
                    mgr.saveOrUpdateChatBean(bean, mgr.deviceAddress)
                }

                val translateSessionIdBean =
                    mgr.findSessionIdBean(bean.getSessionId())
                if (translateSessionIdBean != null && !translateSessionIdBean.isChatGPTStopped) {
                    // partNum 0 marks the first post of a reply and resets TTS and chunk progress.
                    // Later posts are END once the reply has ended, and PART otherwise.
                    val state = if (partNum == 0) {
                        mgr.setTtsLength(0)
                        LogUtils.logDebug("ttsLength = 0")
                        mgr.partOffset = 0
                        MessageTyeEnum.FIRST.id
                    } else if (bean.isEnded) {
                        MessageTyeEnum.END.id
                    } else {
                        MessageTyeEnum.PART.id
                    }
                    LogUtils.logDebug("$TAG state:$state")
                    if (bean.isEnded) {
                        if (mgr.supportAIStream || mgr.isDomestic) {
                            // Domestic replies over 150 characters have the part after ttsLength
                            // split with splitText and spoken in chunks. Shorter or
                            // other ended replies speak only the part after ttsLength.
                            if (mgr.isDomestic && bean.getContent().length > 150) {
                                val chunks = bean.getContent().substring(mgr.ttsLength).splitText()
                                for (chunk in chunks) {
                                    LogUtils.logDebug("chunks = $chunk")
                                    mgr.text2Audio(
                                        chunk,
                                        bean.getSessionId(),
                                        currentTime
                                    )
                                }
                            } else {
                                mgr.text2Audio(
                                    bean.getContent()
                                        .substring(mgr.ttsLength, bean.getContent().length),
                                    bean.getSessionId(),
                                    currentTime
                                )
                            }
                        }
                        // Non-streaming devices receive the whole ended reply in one push, but
                        // only when the question came from the device.
                        if (!mgr.supportAIStream && chatSource == ChatSourceEnum.DEVICE.id) {
                            LogUtils.logDebug("$TAG pushChatGPTMessage---222")
                            mgr.pushChatGPTMessage(1, 0, bean.getContent())
                        }
                    } else if (mgr.supportAIStream) {
                        LogUtils.logDebug("$TAG isZh:" + mgr.isZh)
                        // Streaming TTS is fed in slices. Chinese uses 9 characters for posts 0 to
                        // 2 and 20 after that; other languages use 59. A slice is cut only once at
                        // least that many unspoken characters exist.
                        var maxIndex = if (mgr.isZh) {
                            when (partNum) {
                                0 -> 9
                                1 -> 9
                                2 -> 9
                                else -> 20
                            }
                        } else {
                            59
                        }
                        if (bean.getContent().length - mgr.ttsLength >= maxIndex) {
                            val segment = bean.getContent().substring(mgr.ttsLength, mgr.ttsLength + maxIndex)
                            // The cut point is the index lastNonAlnumIndex returns within the
                            // slice. When that is -1 or 0, Chinese cuts at the full slice, and
                            // other languages fall back to the last space and then to the full
                            // slice.
                            var lastPunctuationIndex = StringUtils.lastNonAlnumIndex(segment)
                            if (lastPunctuationIndex == -1 || lastPunctuationIndex == 0) {
                                if (mgr.isZh) {
                                    lastPunctuationIndex = maxIndex
                                } else {
                                    lastPunctuationIndex = segment.lastIndexOf(" ")
                                    if (lastPunctuationIndex == -1 || lastPunctuationIndex == 0) {
                                        LogUtils.logDebug(TAG + " lastSpace:" + maxIndex)
                                        lastPunctuationIndex = maxIndex
                                    }
                                }
                            }
                            LogUtils.logDebug(TAG + " lastPunctuationIndex:" + lastPunctuationIndex)
                            LogUtils.logDebug(TAG + " ttsLength:" + mgr.ttsLength)
                            // Chinese example: ttsLength 0, a 12-character snapshot, partNum 1.
                            // Since 12 - 0 >= 9, characters 0..9 are spoken and ttsLength becomes
                            // 9. A 15-character snapshot later has only 6 unspoken characters, so
                            // nothing more is spoken until the ended branch speaks the rest.
                            if (mgr.ttsLength == 0) {
                                // The first Chinese segment is always cut at the full length
                                if (!mgr.isZh) {
                                    maxIndex = lastPunctuationIndex
                                }
                                val text = bean.getContent().substring(
                                    mgr.ttsLength,
                                    mgr.ttsLength + maxIndex
                                )
                                LogUtils.logDebug(
                                    "$TAG text2Audio isZhTTS:" + mgr.isZhTTS
                                            + " text:" + text
                                            + " index:" + maxIndex
                                )
                                mgr.text2Audio(text, bean.getSessionId(), currentTime)
                                // Set to the length just spoken, so the advance below matches it.
                                lastPunctuationIndex = maxIndex
                            } else {
                                val text = bean.getContent().substring(
                                    mgr.ttsLength,
                                    mgr.ttsLength + lastPunctuationIndex
                                )
                                mgr.text2Audio(text, bean.getSessionId(), currentTime)
                            }
                            // The next slice starts where this one ended.
                            mgr.setTtsLength(mgr.ttsLength + lastPunctuationIndex)
                            LogUtils.logDebug("ttsLength = " + mgr.ttsLength)
                        }
                    }
                    // Streaming devices asked from the watch receive each piece with its state and
                    // part number.
                    if (mgr.supportAIStream && chatSource == ChatSourceEnum.DEVICE.id) {
                        LogUtils.logDebug("$TAG pushAIChatPartContent---111")
                        mgr.sendAIChatPart(1, state, partNum, bean.getPart())
                    }
                }
                LogUtils.logDebug(
                    TAG +
                            " onAIChatListener != null " + (mgr.aiChatListener != null)
                )
                // On streaming devices, realMe phones get the reply in 30-character chunks tracked
                // by partOffset: at most one chunk per post, plus the remainder when the reply
                // ends. So 75 characters arriving in one unfinished post deliver only 0..30. Other
                // phones get every snapshot. Without streaming, only the ended reply is delivered.
                if (mgr.supportAIStream) {
                    if (mgr.aiChatListener != null) {
                        LogUtils.logDebug(TAG + " realMe:" + mgr.realMe)
                        if (mgr.realMe) {
                            if (bean.isEnded) {
                                val partStr = bean.getContent().substring(mgr.partOffset, bean.getContent().length)
                                bean.setPart(partStr)
                                mgr.aiChatListener!!.onAIChatResult(
                                    bean,
                                    bean.isEnded
                                )
                            } else {
                                if (bean.getContent().length - mgr.partOffset >= 30) {
                                    val chunk: String =
                                        bean.getContent().substring(mgr.partOffset, mgr.partOffset + 30)
                                    mgr.partOffset += 30
                                    bean.setPart(chunk)
                                    mgr.aiChatListener!!.onAIChatResult(
                                        bean,
                                        bean.isEnded
                                    )
                                }
                            }
                        } else {
                            mgr.aiChatListener!!.onAIChatResult(bean, bean.isEnded)
                        }
                    }
                } else {
                    if (bean.isEnded) {
                        mgr.aiChatListener?.onAIChatResult(bean, bean.isEnded)
                    }
                }
            }

            // The reply is saved and its title pushed to the device first. If a chat listener is
            // registered, it receives the bean and nothing is played here. Otherwise the session
            // is removed from the map, and its URL is played unless that session was stopped.
            MESSAGE_CHATGPT_PLAY -> {
                val chatBean =
                    mgr.gson.fromJson(jsonOrText, AIChatBean::class.java)
                mgr.saveOrUpdateChatBean(chatBean, mgr.deviceAddress)
                LogUtils.logDebug("$TAG pushChatGPTMessage---333")
                mgr.pushChatGPTMessage(1, 0, chatBean.getTitle())

                if (mgr.aiChatListener != null) {
                    mgr.aiChatListener?.onAIChatResult(chatBean, true)
                    return
                }
                val translateSessionIdBean =
                    mgr.findSessionIdBean(chatBean.getSessionId())
                if (translateSessionIdBean != null) {
                    mgr.removeSessionIdBean(translateSessionIdBean.sessionId)
                    if (translateSessionIdBean.isChatGPTStopped) {
                        LogUtils.logErrorMessage("$TAG onTTSCallback chatGPTStopped true")
                        return
                    }
                    MediaManager.sharedInstance.playPath(chatBean.getUrl())
                    MediaManager.sharedInstance.setPlaySessionId(chatBean.getSessionId())
                    MediaManager.sharedInstance.addChatBean(chatBean)
                }
            }

            // A generated chat image is saved and shown; it is not pushed to the watch.
            MESSAGE_CHATGPT_IMGAE -> {
                val chatBean =
                    mgr.gson.fromJson(jsonOrText, AIChatBean::class.java)
                mgr.saveOrUpdateChatBean(chatBean, mgr.deviceAddress)
                mgr.aiChatListener?.onAIChatResult(chatBean, true)
            }

            // Stores the recognized text as the dial prompt that createImage reads later, and
            // echoes it to the watch with recognizing state 0.
            MESSAGE_CREATE_IMGAE -> {
                mgr.imagePrompt = jsonOrText
                mgr.sendRecognizingState(0, jsonOrText)
            }

            MESSAGE_PUSH_WATCHDIAL_TIMEOUT -> {
                mgr.pushWatchDialTimeout()
            }

            // If no source language is saved, the first two entries of the device's
            // comma-separated list are used: "zh,en" gives source zh and target en. A list with a
            // single entry leaves both saved values as they are.
            MESSAGE_TRANSLATE_ASR -> {
                var sourceLang = mgr.bleSpUtils.getTranslateFromLanguage()
                var targetLang = mgr.bleSpUtils.getTranslateToLanguage()
                if (TextUtils.isEmpty(sourceLang)) {
                    val deviceSupportLanguages = mgr.bleSpUtils.getDeviceSupportLanguages()
                    val split = deviceSupportLanguages.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size > 1) {
                        sourceLang = split[0]
                        targetLang = split[1]
                    }
                }
                // Each translation gets its own tracked session, so its result can be spoken later
                // in MESSAGE_TRANSLATE.
                val sessionId = UUID.randomUUID().toString()
                val translateSessionIdBean = AIChatSessionIdBean(sessionId, false)
                LogUtils.logDebug("MESSAGE_TRANSLATE_ASR translateSessionIdBean.sessionId=" + translateSessionIdBean.sessionId)
                mgr.putSessionIdBean(translateSessionIdBean.sessionId, translateSessionIdBean)
                val asrTranslateBean = AsrTranslateBean()
                asrTranslateBean.setType(TRANSLATE_ASR)
                asrTranslateBean.setDate(DateUtils.getTodayDate())
                asrTranslateBean.setTime(DateUtils.getCurrentHourMinute())
                asrTranslateBean.setTranslateTime(System.currentTimeMillis())
                asrTranslateBean.setSessionId(sessionId)
                asrTranslateBean.setDeviceId(changesDeviceEvent?.bleBase?.address)
                asrTranslateBean.setFromContent(jsonOrText)
                asrTranslateBean.setFromLanguage(sourceLang)
                asrTranslateBean.setToLanguage(targetLang)
                asrTranslateBean.saveToDate()
                // The source text is pushed as type 0, then translation starts. translateContent
                // also moves currentChatTime to this record's time.
                mgr.pushAsrTranslateContent(0, 0, jsonOrText!!)
                mgr.translateContent(jsonOrText, sessionId, sourceLang, targetLang, asrTranslateBean.getTranslateTime())
                if (mgr.asrTranslateListener != null) {
                    launchMain(mgr.getScope()) {
                        mgr.asrTranslateListener?.onAsrTranslated(asrTranslateBean)
                    }
                }
            }

            // A finished translation. It is stored and current playback is cleared. For a tracked,
            // unstopped session, a non-blank result is spoken, and the result is pushed to the
            // device as type 1.
            MESSAGE_TRANSLATE -> {
                val translateBean =
                    mgr.gson.fromJson(jsonOrText, AsrTranslateBean::class.java)
                translateBean.saveToDate()
                MediaManager.sharedInstance.clearState()
                val translateSessionIdBean = mgr.findSessionIdBean(translateBean.getSessionId())
                if (translateSessionIdBean != null) {
                    if (!translateSessionIdBean.isChatGPTStopped) {
                        if (!TextUtils.isEmpty(translateBean.getToContent().trim { it <= ' ' })) {
                            mgr.text2Audio(translateBean.getToContent(), translateBean.getSessionId(), translateBean.getTranslateTime())
                        }
                        mgr.pushAsrTranslateContent(1, 0, translateBean.getToContent())
                    }
                    LogUtils.logDebug("$TAG AIChatSessionIdBean chatGPTStopped:" + translateSessionIdBean.isChatGPTStopped)
                    LogUtils.logDebug("$TAG AIChatSessionIdBean asrTranslateBean1.sessionId:" + translateBean.getSessionId())
                }
                if (mgr.asrTranslateListener != null) {
                    launchMain(mgr.getScope()) {
                        mgr.asrTranslateListener?.onAsrTranslated(translateBean)
                    }
                }
            }

            // The listener gets the placeholder question bean from onStart, marked not ended.
            MESSAGE_RECORD_START -> {
                val recordStartBean =
                    mgr.gson.fromJson(jsonOrText, AIChatBean::class.java)
                if (mgr.aiChatListener != null) {
                    mgr.aiChatListener?.onAIChatResult(recordStartBean, false)
                }
            }

            // Posted 8 seconds after a recording ends. It acts only in chat mode while recognizing
            // is still true, that is, when no non-empty ASR result has arrived. Then an empty part
            // is sent to the device, and the listener gets an empty bean marked ended. onStart
            // cancels it when a new recording begins.
            MESSAGE_RECORD_END -> {
                if (mgr.deviceRecordType != RECORD_CHATGPT || !mgr.recognizing) {
                    return
                }
                LogUtils.logDebug("$TAG pushAIChatPartContent---222")
                mgr.sendAIChatPart(0, 0, 0, "")
                if (mgr.aiChatListener != null) {
                    mgr.aiChatListener?.onAIChatResult(AIChatBean(), true)
                }
            }
        }
    }

    /**
     * Sends the AI watch dial recognizing state to the device.
     */
    fun sendRecognizingState(state: Int, content: String?) {
        LogUtils.logDebug("$TAG sendAIWatchDialRecognizingState state:$state content:$content")
        RDNordicSendUtils.sendAIWatchDialRecognizingState(state, content)
    }

    /**
     * Moves currentChatTime to translateTime, then starts translating with the same time.
     */
    fun translateContent(
        content: String?,
        sessionId: String?,
        fromeLanguage: String?,
        toLanguage: String?,
        translateTime: Long
    ) {
        LogUtils.logDebug(TAG + " translate content:" + content + " from:" + fromeLanguage + " " + "to:" + toLanguage)
        currentChatTime = translateTime
        LogUtils.logDebug(TAG + " translate currentChatTime:" + currentChatTime)
        translateHandle.translateText(content, fromeLanguage, toLanguage, sessionId, currentChatTime)
    }

    /**
     * Needs a generated bitmap and the dial template from showPage. It keeps the source image for
     * the pushed-dial record and scales the image to the dial size. It shows the push dialog with
     * a 60-second timeout and builds a thumbnail with the default image overlaid. It then masks or
     * rounds the final image for the screen shape, fills watchPushData and pushes it.
     */
    fun pushAIWatchDial() {
        if (aiWatchDialBitmap == null) {
            LogUtils.logErrorMessage("$TAG pushAIWatchDial bitmapAIWatchDial = null")
            return
        }
        val dial = bleSpUtils.getWatchDial()
        ImageManager.getInstance().bannerParam = (
            ImageParam(
                FileUtils.getAigcSrcDir(application)
                    .absolutePath + File.separator + System.currentTimeMillis() + "_src.png",
                Bitmap.CompressFormat.PNG
            )
        )
        ImageManager.getInstance().bannerParam.saveBitmap(aiWatchDialBitmap!!)
        var finalBitmap = ImageUtils.scaleToCoverArgb(aiWatchDialBitmap, dial.width, dial.height)
        chatGPTHandle.sendWatchDialGeneratingState(4)
        // Cancelling and then reposting keeps a single timeout task under the message code's key.
        // It fires after 60000 ms and acts only if progress is still 0.
        cancelTask(MESSAGE_PUSH_WATCHDIAL_TIMEOUT.toString())
        postMessageDelayed(MsgBean(MESSAGE_PUSH_WATCHDIAL_TIMEOUT), 60000L)

        WatchDialPushDialog.getInstance().generateWatchDial(
            application.resources.getString(R.string.ai_watchdial_pushing) + " 0%",
            R.drawable.bg_red_4, R.color.white, true
        ) {
            chatGPTHandle.sendWatchDialGeneratingState(3)
        }

        WatchDialPushDialog.getInstance().showDialog()

        ImageManager.getInstance().cardParam = (
            ImageParam(
                FileUtils.getAigcDir(application)
                    .absolutePath + File.separator + System.currentTimeMillis() + ".png",
                Bitmap.CompressFormat.PNG
            )
        )

        val photoBitmap = ImageUtils.resizeBitmapSync(
            defaultBitmap,
            CustomWatchDialUtils.getDialWidthPx(dial.width),
            CustomWatchDialUtils.getDialHeightPx(dial.width)
        )

        // Shape 2 uses a mask: the stored mask file if a path is saved, or else the built-in
        // drawable. It is resized to the final image and applied; if decoding fails, no mask is
        // applied.
        if (dial.shape == 2) {
            val maskPath = BleSpUtils.getInstance().getSpecialShapeMaskPath()
            val bitmap = if (!TextUtils.isEmpty(maskPath)) {
                BitmapFactory.decodeFile(maskPath)
            } else {
                BitmapFactory.decodeResource(application.resources, R.drawable.mask)
            }

            if (bitmap != null) {
                val resizeBitmapSync = ImageUtils.resizeBitmapSync(
                    bitmap,
                    finalBitmap.width,
                    finalBitmap.height
                )
                LogUtils.logDebug("$TAG xfermodeMergeBitmap")
                finalBitmap = ImageUtils.applyMask(finalBitmap, resizeBitmapSync)
            }
        }
        // Overlay position per shape: shape 1 is centered horizontally, 20dp from the top; shape 2
        // uses 30dp on both axes; other shapes use 20dp. x and y are later stored as the date-time
        // position.
        val x: Int
        val y: Int
        val thumbBitmap: Bitmap?
        when (dial.shape) {
            1 -> {
                x = (dial.width - photoBitmap.width) / 2
                y = UnitUtils.dp2px(application, 20f)
                thumbBitmap = ImageUtils.overlayBitmapAt(finalBitmap, photoBitmap, x, y)
            }

            2 -> {
                x = UnitUtils.dp2px(application, 30f)
                thumbBitmap = ImageUtils.overlayBitmapAt(finalBitmap, photoBitmap, x, x)
                y = x
            }

            else -> {
                x = UnitUtils.dp2px(application, 20f)
                thumbBitmap = ImageUtils.overlayBitmapAt(finalBitmap, photoBitmap, x, x)
                y = x
            }
        }

        // The thumbnail path is derived from the card path, and the thumbnail path is sent as
        // watchPushData.extra.
        val path = ImageManager.getInstance().cardParam.path
        ImageManager.getInstance().thumbParam = (
            ImageParam(
                ImageUtils.appendOneSuffix(
                    path
                ), Bitmap.CompressFormat.PNG
            )
        )
        ImageManager.getInstance().thumbParam.saveBitmap(thumbBitmap!!)
        watchPushData!!.extra = ImageManager.getInstance().thumbParam.path

        // JieLi devices with screen type "0" or "1" get the radius stored and the card image
        // rounded by it. The radius is chosen the same way as in showPage.
        val event = changesDeviceEvent
        if (event != null) {
            val bleBase = event.bleBase
            if (bleBase != null && bleBase.isJieLiDevice) {
                if (dialData!!.screenType == "0" || dialData!!.screenType == "1") {
                    val radius = if (dialData!!.screenType == "0") {
                        if (dial.screenAngleType > 1) {
                            dial.screenAngleType
                        } else {
                            CustomWatchDialUtils.getDialSize(
                                application,
                                dial.width,
                                dial.height
                            )
                        }
                    } else {
                        dial.width / 2
                    }
                    BleSpUtils.getInstance().saveWatchDialRadius(radius)
                    finalBitmap = ImageUtils.roundBitmapCornersWithBackground(
                        finalBitmap,
                        radius.toFloat(),
                        application.resources.getColor(R.color.transparent)
                    )
                }
            }
        }

        ImageManager.getInstance().cardParam.saveBitmap(finalBitmap!!)
        LogUtils.logDebug("$TAG pushAIWatchDial path:$path")
        val watchPushDial = watchPushData
        // The push style is the screen angle type when it is above 1, or otherwise the size from
        // getDialSize.
        if (dial.screenAngleType > 1) {
            watchPushDial!!.style = dial.screenAngleType
        } else {
            watchPushDial!!.style =
                CustomWatchDialUtils.getDialSize(application, dial.width, dial.height)
        }
        watchPushDial.offsetX = 0
        watchPushDial.offsetY = dial.width
        watchPushDial.rotation = dial.height
        watchPushDial.color = -1
        watchPushDial.extraId = path
        watchPushDial.checked = false

        // The overlay offsets computed above become the hour and minute positions.
        val position = WatchPushData.DateTimePosition()
        position.hour = x
        position.minute = y
        watchPushDial.setDateTimePosition(position)
        DialUtils.getInstance().updateWatchPushData(rdApplication, dialData, watchPushDial)
        // Marks the data as pushable again through pushWatchDialAgain until the push finishes or
        // fails.
        watchDialReady = true
        LogUtils.logErrorMessage("$TAG pushAIWatchDial downloadAndPush")
        watchDialHandle.downloadAndPush(watchPushDial)
    }

    fun applyStyleName(styleName: String?) {
        chatGPTHandle.putWatchDialStyle(styleName)
    }

    /**
     * Persists the reply being built as type 1 (CHATGPT).
     */
    fun saveCurrentChatBean() {
        saveChatBean(currentAIChatBean, deviceAddress, 1)
    }

    /**
     * If a record exists for the session and device, the incoming bean takes the stored chatTime
     * plus 1 (stored 1000 gives 1001) and is saved. Otherwise it is stored only when it has
     * content, so empty placeholder beans are not written.
     */
    fun saveOrUpdateChatBean(aiChatBean: AIChatBean, deviceId: String?): AIChatBean {
        val bean = AIChatDB.querySessionData(aiChatBean.getSessionId(), deviceId)
        if (bean != null) {
            aiChatBean.setChatTime(bean.getChatTime() + 1L)
            aiChatBean.save()
            return aiChatBean
        }
        if (!TextUtils.isEmpty(aiChatBean.getContent())) {
            aiChatBean.saveToDate()
        }
        return aiChatBean
    }

    /**
     * Looks up by session, device and type. If a stored record has different content (ignoring
     * case), it takes the new content, chatTime plus 1 and the ended flag. Identical content
     * writes nothing. If there is no record, the bean is marked ended and stored. A null or empty
     * bean returns null.
     */
    private fun saveChatBean(aiChatBean: AIChatBean?, deviceId: String?, type: Int): AIChatBean? {
        if (aiChatBean != null && !TextUtils.isEmpty(aiChatBean.getContent())) {
            val bean = AIChatDB.querySessionData(aiChatBean.getSessionId(), deviceId, type)
            if (bean != null) {
                if (!aiChatBean.getContent().equals(bean.getContent(), ignoreCase = true)) {
                    bean.setContent(aiChatBean.getContent())
                    bean.setChatTime(aiChatBean.getChatTime() + 1L)
                    bean.isEnded = true
                    bean.save()
                    return aiChatBean
                }
            } else {
                aiChatBean.isEnded = true
                if (!TextUtils.isEmpty(aiChatBean.getContent())) {
                    aiChatBean.saveToDate()
                }
            }
            return aiChatBean
        }
        return null
    }

    /**
     * Starts an AI request. Questions from the app first stop the current chat, register their
     * session and switch the mode to chat, because device questions already did this in
     * MESSAGE_ME.
     */
    fun sendChat(
        content: String?,
        mac: String?,
        sessionId: String,
        chatSource: Int
    ) {
        LogUtils.logDebug("$TAG chat content:$content mac:$mac sessionId:$sessionId")
        if (chatSource == ChatSourceEnum.APP.id) {
            stopCurrentAIChat()
            putSessionIdBean(sessionId, AIChatSessionIdBean(sessionId, false))
            deviceRecordType = RECORD_CHATGPT
        }
        // Clearing the current bean makes the first streamed piece count as a new session in
        // onMessageSaved, and currentChatTime drops pieces of earlier chats.
        currentAIChatBean = null
        currentChatTime = System.currentTimeMillis()
        LogUtils.logDebug("$TAG chat currentChatTime:$currentChatTime")
        LogUtils.logDebug("$TAG chat supportAIStream:$supportAIStream isDomestic:$isDomestic")
        // Devices that neither stream nor are domestic use chatWithGpt, and no placeholder bean is
        // sent to the listener.
        if (!supportAIStream && !isDomestic) {
            chatGPTHandle.chatWithGpt(content ?: "", sessionId, chatSource, currentChatTime)
            return
        }
        // App questions use the app's model. Device questions map the device's model id to its
        // type, falling back to the app's model. Any other source sends an empty model.
        var currentModel: String? = when (chatSource) {
            ChatSourceEnum.APP.id -> bleSpUtils.getCurrentAiModel()
            ChatSourceEnum.DEVICE.id -> {
                val deviceModel = bleSpUtils.getDeviceCurrentAiModel()
                when {
                    TextUtils.equals(deviceModel, ModelTypeEnum.DEEPSEEK.id) -> ModelTypeEnum.DEEPSEEK.type
                    TextUtils.equals(deviceModel, ModelTypeEnum.DOUBAO.id) -> ModelTypeEnum.DOUBAO.type
                    TextUtils.equals(deviceModel, ModelTypeEnum.QIANWEN.id) -> ModelTypeEnum.QIANWEN.type
                    TextUtils.equals(deviceModel, ModelTypeEnum.WENXIN.id) -> ModelTypeEnum.WENXIN.type
                    TextUtils.equals(deviceModel, ModelTypeEnum.ZHIPU.id) -> ModelTypeEnum.ZHIPU.type
                    else -> bleSpUtils.getCurrentAiModel()
                }
            }

            else -> ""
        }
        val stream: Boolean
        // Domestic devices without streaming are forced to WENXIN with a non-streaming request.
        if (isDomestic && !supportAIStream) {
            currentModel = ModelTypeEnum.WENXIN.type
            stream = false
        } else {
            stream = true
        }
        chatGPTHandle.aiChat(
            content ?: "",
            currentModel ?: "",
            sessionId,
            initDeviceId ?: "",
            currentChatTime,
            chatSource,
            stream
        )
        // The listener gets an empty, unfinished reply bean carrying the model type before any
        // content arrives.
        val chatGPTBean = AIChatBean()
        chatGPTBean.setType(CHATGPT)
        chatGPTBean.setContent("")
        chatGPTBean.setPart("")
        chatGPTBean.setDate(DateUtils.getTodayDate())
        chatGPTBean.setTime(DateUtils.getCurrentHourMinute())
        chatGPTBean.setChatTime(System.currentTimeMillis())
        chatGPTBean.setSessionId(sessionId)
        chatGPTBean.setDeviceId(deviceAddress)
        chatGPTBean.isEnded = false
        chatGPTBean.setModelType(currentModel)
        aiChatListener?.onAIChatResult(chatGPTBean, false)
    }

    /**
     * Runs when the 60-second push timeout fires. If no progress was reported, the push dialog
     * closes, state 5 is sent and the push flags reset. A push already in progress is left alone.
     */
    fun pushWatchDialTimeout() {
        LogUtils.logDebug("pushWatchDialTimeout")
        if (WatchDialPushDialog.getInstance().progress == 0) {
            LogUtils.logDebug("pushWatchDialTimeout cancelDialog")
            dismissPushDialog()
            chatGPTHandle.sendWatchDialGeneratingState(5)
            watchDialReady = false
            dialPushing = false
        }
    }

    fun cancelImageGeneration() {
        chatGPTHandle.sendWatchDialGeneratingState(3)
    }

    fun isRecording(): Boolean = recording

    fun getRecordMaxLength(): Int = maxLen

    fun setCurrentChatTime(chatTime: Long) {
        currentChatTime = chatTime
        LogUtils.logDebug("$TAG setCurrentChatTime currentChatTime:$currentChatTime")
    }

    fun setDeviceRecordType(deviceRecordType: Int) {
        this.deviceRecordType = deviceRecordType
    }

    /**
     * Adds a pushed dial to the front of the stored list for the current device address, with the
     * colons removed from the address.
     */
    private fun saveAIWatchDialRecord(path: String?, name: String?) {
        val aiWatchDialBeans = rdApplication.getBleSpUtils().getAIWatchDialPushedList().toMutableList()
        val aiWatch = AIWatchDialBean()
        aiWatch.setPath(path)
        aiWatch.setName(name)
        aiWatch.setAddress(
            rdApplication.getBleSpUtils().getCacheDeviceMac().replace(":", "")
        )
        // The first four entries of this device are kept, while count runs from 0 to 3. The fifth
        // has its file deleted and is removed, and the loop stops, so at most one entry is removed
        // per call. A device that already had four records drops its oldest when a new one is
        // added.
        var count = 0
        aiWatchDialBeans.add(0, aiWatch)
        // Keep only the latest records of the current device and delete the oldest one
        for (bean in aiWatchDialBeans) {
            if (bean.getAddress() != aiWatch.getAddress()) continue
            if (count <= 3) {
                count++
                continue
            }
            val file = File(bean.getPath())
            if (file.exists() && file.isFile) {
                file.delete()
            }
            aiWatchDialBeans.remove(bean)
            break
        }
        rdApplication.getBleSpUtils().saveAiWatchDialPushedList(aiWatchDialBeans)
        aiWatchDialPushListener?.onWatchDialPush()
    }

    /**
     * Routes recorded audio by mode. Unfinished chat audio re-enables questions. Null translate
     * audio is dropped, and the other modes pass an empty array. RECORD_STOP is only logged.
     */
    override fun onData(data: ByteArray?, isFinished: Boolean) {
        when (deviceRecordType) {
            RECORD_CHATGPT -> {
                if (!isFinished) {
                    chatGPTStopped = false
                }
                chatGPTHandle.writeAsrBytes(data ?: ByteArray(0), isFinished)
            }

            RECORD_AI_WATCHDIAL -> {
                chatGPTHandle.writeAsrBytes(data ?: ByteArray(0), isFinished)
            }

            RECORD_TRANSLATE -> {
                if (data != null) {
                    translateHandle.writeAsrInternalByBytes(data, isFinished)
                }
            }

            else -> {
                LogUtils.logErrorMessage("deviceRecordType $deviceRecordType")
            }
        }
    }

    /**
     * A new recording cancels the pending MESSAGE_RECORD_END and stops the current chat, so the
     * old reply stops. In chat mode a placeholder question bean is posted, and ASR starts under
     * the same session id and time.
     */
    override fun onStart() {
        cancelTask(MESSAGE_RECORD_END.toString())
        currentChatTime = System.currentTimeMillis()
        LogUtils.logDebug("$TAG onRecordStart currentChatTime:$currentChatTime")
        LogUtils.logDebug("$TAG onRecordStart deviceRecordType:$deviceRecordType")
        stopCurrentAIChat()
        recording = true
        recognizing = true
        when (deviceRecordType) {
            RECORD_CHATGPT -> {
                chatGPTStopped = false
                val recordStartBean = AIChatBean()
                recordStartBean.setType(MY)
                recordStartBean.setSessionId(UUID.randomUUID().toString())
                recordStartBean.setChatTime(System.currentTimeMillis())
                recordStartBean.setAiChatStatus(0)
                recordStartBean.setChatSource(ChatSourceEnum.DEVICE.id)
                postMessageDelayed(MsgBean(MESSAGE_RECORD_START, gson.toJson(recordStartBean)))
                chatGPTHandle.startInternalAsr(
                    null,
                    recordStartBean.getSessionId(),
                    recordStartBean.getChatTime()
                )
            }

            RECORD_AI_WATCHDIAL -> {
                chatGPTHandle.startInternalAsr(null, UUID.randomUUID().toString(), System.currentTimeMillis())
            }

            RECORD_TRANSLATE -> {
                translateHandle.recognizeSpeech(null)
            }
        }
    }

    /**
     * Every mode posts MESSAGE_RECORD_END after 8000 ms, but only chat mode acts on it.
     */
    override fun onComplete() {
        LogUtils.logDebug("$TAG \u7ed3\u675f\u5f55\u97f3 onRecordEnd isRecognizing:$recognizing")
        recording = false
        when (deviceRecordType) {
            RECORD_CHATGPT -> postMessageDelayed(MsgBean(MESSAGE_RECORD_END), 8000L)
            RECORD_AI_WATCHDIAL -> postMessageDelayed(MsgBean(MESSAGE_RECORD_END), 8000L)
            RECORD_TRANSLATE -> postMessageDelayed(MsgBean(MESSAGE_RECORD_END), 8000L)
        }
    }

    /**
     * The message code is the task key, so cancelTask with the same code string addresses these
     * tasks. A delay of 0 by default hands the bean to the proxy immediately.
     */
    fun postMessageDelayed(bean: MsgBean, delay: Long = 0) {
        LogUtils.logDebug("handleMsg bean.what=${bean.what}")
        val key = bean.what.toString()
        dynamicTaskFlow(key, delay, block = {
            handleMessage(
                bean,
                this@WatchArtAIManager
            )
        })
    }

    override fun onDayData(data: List<TranslateBean>?) {
    }

    override fun onTranslateAudio(path: String?, sessionId: String?) {
    }

    /**
     * Reuses the stored translation for the session and device when it has source content;
     * otherwise a new bean is built from the arguments. The result is set and posted as
     * MESSAGE_TRANSLATE.
     */
    override fun onTranslateSuccess(
        sourceText: String?,
        translationText: String?,
        sessionId: String?,
        fromeLanguage: String?,
        toLanguage: String?,
        translateTime: Long
    ) {
        val deviceMac: String? = changesDeviceEvent?.bleBase?.address
        var bean =
            TranslateDB.queryTranslateData(sessionId, deviceMac)
        if (bean == null || TextUtils.isEmpty(bean.fromContent)) {
            bean = AsrTranslateBean()
            bean.setFromContent(sourceText)
            bean.setFromLanguage(fromeLanguage)
            bean.setToLanguage(toLanguage)
            bean.setSessionId(sessionId)
            bean.setTranslateTime(translateTime)
        }
        bean.setToContent(translationText)
        postMessageDelayed(MsgBean(MESSAGE_TRANSLATE, gson.toJson(bean)))
    }

    /**
     * Like onAsrResult with a session id, except the question bean has no session or time, so
     * MESSAGE_ME generates both.
     */
    override fun onAsrResult(content: String?) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.logErrorMessage("$TAG content is Empty")
            return
        }
        recording = false
        recognizing = false
        LogUtils.logDebugOnly(TAG + " 222 onWatchChatCallback content:" + content + " deviceRecordType:" + deviceRecordType)
        when (deviceRecordType) {
            RECORD_CHATGPT -> {
                val bean = UserChatBean()
                bean.setContent(content)
                questionPending = true
                postMessageDelayed(MsgBean(MESSAGE_ME, gson.toJson(bean), 0, 0))
            }

            RECORD_AI_WATCHDIAL ->
                postMessageDelayed(MsgBean(MESSAGE_CREATE_IMGAE, content, 0, 0))

            RECORD_TRANSLATE -> {
                postMessageDelayed(MsgBean(MESSAGE_TRANSLATE_ASR, content, 0, 0))
            }
        }
    }

    /**
     * In translate mode the device is sent type 0x01, state 0x01 and the literal text "null".
     */
    override fun onTranslateFail() {
        if (deviceRecordType == RECORD_TRANSLATE) {
            pushAsrTranslateContent(0x01, 0x01, "null")
        }
    }

    /**
     * In chat mode the image is saved as JPEG and posted as an image reply. In dial mode the
     * bitmap is kept for pushAIWatchDial, and on Jl707 platforms a preview is also pushed on the
     * IO dispatcher. Other modes ignore it.
     */
    private fun processGeneratedImage(
        bitmap: Bitmap?,
        sessionId: String?
    ) {
        LogUtils.logDebug("$TAG" + "getImgSuccessProcess deviceRecordType=$deviceRecordType")
        if (deviceRecordType == RECORD_CHATGPT) {
            val absolutePath =
                FileUtils.getAigcDir(application).absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            FileUtils.saveBitmap(bitmap, absolutePath, Bitmap.CompressFormat.JPEG)
            val bean = AIChatBean()
            bean.setType(CHATGPT_IMAGE)
            bean.setDate(DateUtils.getTodayDate())
            bean.setTime(DateUtils.getCurrentHourMinute())
            bean.setChatTime(System.currentTimeMillis())
            bean.setSessionId(sessionId)
            bean.setImagePath(absolutePath)
            bean.setDeviceId(deviceAddress)
            postMessageDelayed(MsgBean(MESSAGE_CHATGPT_IMGAE, gson.toJson(bean)))
        } else if (deviceRecordType == RECORD_AI_WATCHDIAL) {
            LogUtils.logDebug("$TAG getImageSuccess")
            aiWatchDialBitmap = bitmap
            if (BleMcuHelper.isJl707Platform()) {
                LogUtils.logErrorMessage("$TAG pushAIWatchDial bitmapAIWatchDial = $aiWatchDialBitmap")
                val previewBitmap = aiWatchDialBitmap ?: return
                launchIo(getScope()) {
                    FilePushManager.getInstance()
                        .pushAIPreView(WatchArtAIManagerPreViewListener(this@WatchArtAIManager, previewBitmap))
                }
            }
        }
    }

    /**
     * With no saved style, the default name is applied only once a non-empty style list has
     * arrived; otherwise nothing changes.
     */
    fun refreshStyleName() {
        val styleBean = BleSpUtils.getInstance().getAiWatchDialStyleBean()
        if (styleBean == null) {
            if (aiImageStyles != null && !(aiImageStyles)!!.isEmpty()) {
                applyStyleName(application.resources.getString(R.string.type_default))
            }
            return
        }
        applyStyleName(styleBean.getName())
    }

    fun setOnAIChatListener(bleChatGPTListener: OnAIChatListener?) {
        this.aiChatListener = bleChatGPTListener
    }

    /**
     * Applies the saved AI image style, taking its name from the matching style of [styleBeans].
     */
    private fun applyImageStyle(
        styleBean: AIImageStyleBean?,
        styleBeans: List<AIImageStyleBean>?
    ) {
        if (styleBean == null || styleBeans == null || styleBeans.isEmpty()) {
            return
        }
        // Matching is by id. The server's name replaces the saved one; an id missing from the list
        // falls back to the default name. Either way the style is applied and saved.
        for (bean in styleBeans) {
            if (bean.getId() == styleBean.getId()) {
                styleBean.setName(bean.getName())
                aiImageStyle = styleBean
                applyStyleName(styleBean.getName())
                BleSpUtils.getInstance().saveAiWatchDialStyleBean(styleBean)
                return
            }
        }
        styleBean.setName(application.resources.getString(R.string.type_default))
        aiImageStyle = styleBean
        applyStyleName(styleBean.getName())
        BleSpUtils.getInstance().saveAiWatchDialStyleBean(styleBean)
    }

    /**
     * The dial page is requested only once until release clears dialRequested.
     */
    fun requestWatchDialPush() {
        if (!dialRequested) {
            watchDialHandle.requestDialPageAlt(dialPageRequest, "-1", 1)
        }
        if (!dialRequested) {
            dialRequested = true
        }
    }

    fun setOnAIWatchDialPushListener(aiWatchDialPushListener: OnAIWatchDialPushListener?) {
        this.aiWatchDialPushListener = aiWatchDialPushListener
    }

    /**
     * Emoji are replaced with empty text before the text is queued, so they are not spoken.
     */
    fun text2Audio(text: String?, sessionId: String?, currentTime: Long) {
        LogUtils.logDebug("$TAG text2Audio currentChatTime:$currentTime")
        val ttsBean = TTSBean()
        ttsBean.setSessionId(sessionId)
        ttsBean.setSrcText(
            EmojiUtil.getInstance(application).replaceEmoji(text, "")
        )
        ttsBean.setCurrentTime(currentTime)
        chatGPTHandle.addTtsBean(ttsBean)
    }

    private fun getScope(): CoroutineScope = AndroidScope.getInstance().getScope()

    fun setOnAsrTranslateListener(asrTranslateListener: OnAsrTranslateListener?) {
        this.asrTranslateListener = asrTranslateListener
    }

    /**
     * Resets or advances the count of characters already given to TTS; reset to 0 for each new
     * reply.
     */
    private fun setTtsLength(ttsLength: Int) {
        LogUtils.logDebug("ttsLength value=$ttsLength")
        this.ttsLength = ttsLength
    }

    /**
     * Clears every tracked session, so pending replies, audio paths and translations from before
     * no longer speak or play. It then stops ASR and the TTS queue, clears the playing flag on the
     * latest stored chat, saves the reply being built, and closes the push dialog unless a push is
     * in progress.
     */
    fun stopCurrentAIChat() {
        LogUtils.logDebug("stopCurrentAIChat aiChatSessionIdBeans.size=" + aiChatSessionIdBeans.size)
        aiChatSessionIdBeans.clear()
        chatGPTHandle.stopAsr()
        chatGPTHandle.clearTtsQueue()
        MediaManager.sharedInstance.clearState()
        val latestAIChatBean = AIChatDB.getLatestAIChatBean(
            changesDeviceEvent?.bleBase?.address,
            "2023-01-01",
            DateUtils.getTodayDate()
        )
        if (latestAIChatBean != null && latestAIChatBean.isPlaying) {
            latestAIChatBean.isPlaying = false
            latestAIChatBean.saveToDate()
        }
        saveCurrentChatBean()
        if (!dialPushing) {
            dismissPushDialog()
        }
        currentAIChatBean = null
    }

    /**
     * Also blocks new questions in MESSAGE_ME until recording starts again.
     */
    fun stopCurrentAIChatByPageExit() {
        chatGPTStopped = true
        currentChatTime = System.currentTimeMillis()
        LogUtils.logDebug("$TAG stopCurrentAIChatByPageExit currentChatTime:$currentChatTime")
        stopCurrentAIChat()
    }

    override fun onInputStream(stream: InputStream?) {
    }

    /**
     * Clears the dial request state so the next requestWatchDialPush asks again, stops playback
     * and releases the chat handle.
     */
    override fun release() {
        dialRequested = false
        dialPageRequest = null
        MediaManager.sharedInstance.clearState()
        chatGPTHandle.release()
    }

    /**
     * Sends one part as it stands; a null message becomes empty text.
     */
    fun sendAIChatPart(user: Int, current: Int, total: Int, message: String?) {
        LogUtils.logDebug(
            "$TAG pushAIChatPartContent---chat user:$user"
                    + " state:$current" + " index:$total" + " part:$message"
        )
        chatGPTHandle.pushAIChatPartContent(user, current, total, message ?: "")
    }
}
