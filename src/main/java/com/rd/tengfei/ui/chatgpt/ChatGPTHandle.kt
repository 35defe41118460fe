/*
 * Runs the non-UI work of an AI chat screen. It sends text, speech audio and image prompts to
 * AIManager, parses the streamed replies and forwards them to ChatGPTView. It also pushes text,
 * to-do items and preview images to the watch through RDNordic helpers. Spoken replies go through
 * a TTS queue: addTtsBean enqueues, handPostPlay plays the head, playTextToSpeech gets audio as a
 * URL (fetched through DownloadCallback) or as a local file, and handPostProcess drops the head
 * and starts the next item. The volatile released flag is set first by release, so late download
 * and TTS callbacks only unwind the queue state.
 */
package com.rd.tengfei.ui.chatgpt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rd.rdbluetooth.bean.notification.ChatTodoBean
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.Response
import com.rd.rdhttp.bean.TTSBean
import com.rd.rdhttp.bean.http.chatgpt.BaseStreamResponse
import com.rd.rdhttp.bean.http.chatgpt.CueWordReq
import com.rd.rdhttp.bean.http.chatgpt.CueWordRes
import com.rd.rdhttp.bean.http.chatgpt.DcsGettedInfo
import com.rd.rdhttp.bean.http.chatgpt.DcsInfo
import com.rd.rdhttp.bean.http.chatgpt.DcsResult
import com.rd.rdhttp.bean.http.chatgpt.ResponseResult
import com.rd.rdhttp.bean.http.chatgpt.play.PlayPayload
import com.rd.rdhttp.bean.http.chatgpt.rendercard.LinkCardPayload
import com.rd.rdhttp.bean.http.chatgpt.rendercard.StandardCardPayload
import com.rd.rdhttp.bean.http.chatgpt.rendercard.TextCard
import com.rd.rdhttp.bean.http.chatgpt.renderplayerinfo.RenderPlayerInfoPayload
import com.rd.rdhttp.bean.http.chatgpt.renderweather.RenderWeatherPayload
import com.rd.rdhttp.bean.http.device.AIImageStyleBean
import com.rd.rdhttp.bean.http.device.AIWatchDialStyleReq
import com.rd.rdhttp.callback.NetworkCallback
import com.rd.rdhttp.download.IDownloadCallback
import com.rd.rdhttp.download.IDownloadInfo
import com.rd.rdhttp.download.IDownloadManager
import com.rd.rdhttp.impl.AppImpl
import com.rd.rdhttp.impl.DeviceImpl
import com.rd.rdlitepal.db.AIChatDB
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.ctc.ai.AIManager
import com.rd.rdnordic.ai.AIUtils
import com.rd.ctc.ai.bean.ArtAsrSilkyModel
import com.rd.ctc.ai.bean.ArtText2AudioSilkyBody
import com.rd.ctc.ai.bean.ArtText2AudioSilkyConfig
import com.rd.ctc.ai.bean.ArtTranslateBody
import com.rd.rdnordic.listener.RuSendFileListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.main.RDNordicSendFile
import com.rd.rdpresenter.view.chatgpt.ChatGPTView
import com.rd.rdutils.AppProvider
import com.rd.rdutils.ExceptionLogUtils
import com.rd.rdutils.FileCopyUtil
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.lang.LanguageUtils
import com.rd.rdutils.launchIO
import com.rd.rdutils.launchMain
import io.reactivex.rxjava3.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The scope factory goes to TaskHandle and is invoked each time a coroutine is launched, through
 * getScope().invoke().
 */
class ChatGPTHandle(
    scope: () -> CoroutineScope,
    private val view: ChatGPTView
) : TaskHandle(scope), HandleRelease {

    /**
     * Created lazily by the first sendPreviewBitmap call and then reused for every later preview
     * send.
     */
    private var sendFile: RDNordicSendFile? = null
    private var pendingText: String? = null
    private val aiManager = AIManager.getInstance()
    private var imageJob: Job? = null
    /**
     * The 252 here is only the starting value; each push method overwrites it from view.tokenCount
     * before using it.
     */
    private var maxLength = 252
    private val gson = Gson()
    /**
     * Holds only the subscription of the most recent download, because each
     * DownloadCallback.onSubscribed overwrites it. release disposes this one.
     */
    private var disposable: Disposable? = null

    /**
     * FIFO of replies waiting to be spoken. The head stays in the queue while it is being played
     * and is removed by handPostProcess once its audio is ready.
     */
    private val ttsQueue = LinkedBlockingQueue<TTSBean>()

    /**
     * True while a queue item is being played. It stops addTtsBean from starting a second playback
     * chain, and handPostProcess clears it when the queue runs empty.
     */
    @Volatile
    private var isDataProcessing = false

    fun chatWithGpt(content: String, sessionId: String?, type: Int, time: Long) {
        LogUtils.info("ChatGPTHandle chat方法 startWithGPTInternal---content=$content")
        startWithGptSession(sessionId, content, type, time)
    }

    /**
     * Written by release and read from download and TTS callbacks that may run on other threads,
     * hence volatile.
     */
    @Volatile
    private var released = false

    /**
     * Resetting isDataProcessing here lets the next addTtsBean start playback again instead of
     * waiting on a chain that no longer exists.
     */
    fun clearTtsQueue() {
        if (!ttsQueue.isEmpty()) {
            ttsQueue.clear()
        }
        isDataProcessing = false
    }

    /**
     * Starts an asynchronous download whose outcome arrives in DownloadCallback. queueProcess says
     * whether this download belongs to the TTS queue and must advance it when done.
     */
    fun downloadFile(
        /** 下载url*/
        url: String,
        /** 保存文件路径*/
        path: String,
        /** 保存文件名*/
        fileName: String,
        sessionId: String?,
        queueProcess: Boolean,
        currentTime: Long
    ) {
        // After release, a queue-driven call still runs handPostProcess. Because release has
        // already emptied the queue, this only resets isDataProcessing.
        if (released) {
            LogUtils.info("ChatGPTHandle download ignored after release")
            if (queueProcess) {
                handPostProcess(true)
            }
            return
        }
        // The callback gets the local destination path rather than the remote URL, so
        // view.onUploadStarted later receives the saved file location.
        IDownloadManager.instance.download(
            AppProvider.getContext(),
            url,
            path,
            fileName,
            DownloadCallback(
                "$path${File.separator}$fileName", sessionId,
                queueProcess, currentTime
            )
        )
    }

    /**
     * Reacts to download progress. The status is carried as a string in info.cacheDir, and only
     * "over" does any work beyond logging.
     */
    inner class DownloadCallback(
        private val url: String?,
        private val sessionId: String?,
        private val queueProcess: Boolean,
        private val currentTime: Long
    ) : IDownloadCallback {
        /**
         * Stores the subscription in the outer handler so release can dispose it.
         */
        override fun onSubscribed(s: Disposable) {
            disposable = s
        }

        /**
         * Statuses other than the five listed fall through silently.
         */
        override fun onDownloadUpdated(info: IDownloadInfo) {
            when (info.cacheDir) {
                "cancel" -> {}
                "error" -> {
                    LogUtils.info("ChatGPTHandle onDownloadFail")
                }

                "over" -> {
                    // Checked again here because release may have run while the download was in
                    // progress.
                    if (released) {
                        LogUtils.info("ChatGPTHandle onDownloadSuccess ignored after release")
                        if (queueProcess) {
                            handPostProcess(true)
                        }
                        return
                    }
                    LogUtils.info("ChatGPTHandle onDownloadSuccess url:$url")
                    view.onUploadStarted(url, sessionId, currentTime)
                    // Advances the TTS queue only when this download was started by
                    // playTextToSpeech with isTts set. Downloads from startWithGptSession pass
                    // false and leave the queue alone.
                    if (queueProcess) {
                        handPostProcess(true)
                    }
                }

                "download" -> {}
                "pause" -> {}
            }
        }
    }

    /**
     * Fetches the AI image styles for the current language code and hands the list to the view. A
     * null response or null data is only logged.
     */
    fun requestWatchDialStyles() {
        LogUtils.info("getAIWatchDialStyle")
        var bean = AIWatchDialStyleReq()
        bean.lang = LanguageUtils.getLanguageCode()
        DeviceImpl().requestAiImageStyles(
            bean,
            object : NetworkCallback<Response<List<AIImageStyleBean>>> {
                override fun onFailure(t: FailBean) {
                    LogUtils.info("getAIWatchDialStyle onFail")
                    LogUtils.info("getAIWatchDialStyle fail msg:" + t.message)
                }

                override fun onSuccess(t: Response<List<AIImageStyleBean>>?) {
                    LogUtils.info("getAIWatchDialStyle onResponse")
                    if (t == null) {
                        LogUtils.info("getAIWatchDialStyle data = null");
                        return;
                    }
                    if (t.data == null) {
                        LogUtils.info("getAIWatchDialStyle data.getData() = null");
                        return;
                    }
                    view.showImageStyles(t.data)
                }
            })
    }

    /**
     * Requests one page of prompt suggestions in the current language. Failures and a null data
     * field are only logged, and nothing reaches the view.
     */
    fun requestCueWords(pageNum: Int) {
        var bean = CueWordReq()
        bean.lang = LanguageUtils.getLanguageCode()
        bean.app = "1"
        bean.page = pageNum
        AppImpl().requestCueWords(bean, object : NetworkCallback<Response<List<CueWordRes>>> {
            override fun onFailure(t: FailBean) {
                LogUtils.info("ChatGPTHandle getCueWords onFail:" + t.message)
            }

            override fun onSuccess(t: Response<List<CueWordRes>>) {
                if (t.data == null) {
                    LogUtils.info("ChatGPTHandle getCueWords onResponse data.getData() = null");
                    return
                }
                LogUtils.info("ChatGPTHandle getCueWords onResponse:" + gson.toJson(t))
                view.showCueWords(t.data)
            }
        })
    }

    /**
     * Chooses one directive from a streamed DCS result by fixed priority. It returns null when
     * bean or its data is null.
     */
    fun findDcsDirective(bean: BaseStreamResponse<DcsResult>?): DcsGettedInfo? {
        if (bean == null || bean.data == null) return null
        // A null dcs list throws here; handleChatResponse catches that exception.
        val dcsList: List<DcsInfo> = bean.data!!.dcs!!

        // Priority is decided by this list order, not by position in dcsList. For example, for dcs
        // [play, renderplayerinfo], renderplayerinfo at index 1 is returned because it is searched
        // first.
        val searchOrder = listOf("rendercard", "renderplayerinfo", "play", "renderweather", "renderhint")
        for (directiveType in searchOrder) {
            findDirectiveByType(dcsList, directiveType)?.let { return it }
        }
        return null
    }

    /**
     * Returns a fresh DcsGettedInfo holding the type and the index of the first directive whose
     * header name matches type, or null if none matches.
     */
    fun findDirectiveByType(
        dcsList: List<DcsInfo>,
        type: String
    ): DcsGettedInfo? {
        val size = dcsList.size
        val temp = DcsGettedInfo()

        for (i in 0 until size) {
            // The header name is lowercased before comparing, so "RenderCard" matches
            // "rendercard". The type argument must already be lowercase.
            if (TextUtils.equals(dcsList[i].directive.header.name.lowercase(), type)) {
                temp.type = type
                temp.index = i
                return temp
            }
        }
        return null
    }

    fun isWatchDialSupported(): Boolean {
        return WatchSendUtils.getDialInfo()
    }

    /**
     * Computes the size to request for an AI image: the watch dial size multiplied by the smallest
     * whole factor (at least 2) that brings both sides to 512 or more. Returns [0, 0] when the
     * dial size is unknown.
     */
    fun calculateImageSize(): IntArray {
        val data = getBleSpUtils().getWatchDial()
        val result = IntArray(2)

        LogUtils.info("imgWidthHeight width watchDialBean.width=" + data.width)
        LogUtils.info("imgWidthHeight width watchDialBean.height=" + data.height)

        // A zero result makes generateAiImage abort with state 3.
        if (data.width == 0 || data.height == 0) {
            result[0] = 0
            result[1] = 0
            return result
        }

        // Example: for a 240x280 dial, width needs scale 3 (480 < 512, 720 ≥ 512) and height stops
        // at 2 (560 ≥ 512). The larger factor, 3, is applied to both sides, giving 720x840 and
        // keeping the aspect ratio.
        var scaleW = 2
        while (data.width * scaleW < 512) {
            LogUtils.info("imgWidthHeight width scaleWidth=$scaleW")
            scaleW++
        }

        var scaleH = 2
        while (data.height * scaleH < 512) {
            LogUtils.info("imgWidthHeight height scaleHeight=$scaleH")
            scaleH++
        }

        val maxScale = maxOf(scaleW, scaleH)
        result[0] = data.width * maxScale
        result[1] = data.height * maxScale

        return result
    }

    /**
     * Any earlier pending timer is cancelled first, so only one generating-state notice can be
     * pending. If the job is not cancelled within delayTime, state 1 is sent to the watch.
     */
    fun startImageTimer(delayTime: Long) {
        cancelImageJob()
        imageJob = launchIO(getScope().invoke()) {
            delay(delayTime)
            sendWatchDialGeneratingState(1)
        }
    }

    private fun cancelImageJob() {
        imageJob?.cancel()
    }

    /**
     * 语音识别（连接AI）
     */
    fun writeAsrBytes(bytes: ByteArray, end: Boolean) {
        LogUtils.info("writeAsrInternalByBytes thread=${Thread.currentThread()}")
        // runBlocking holds the calling thread until the bytes have been handed to AIManager, so
        // chunks from one caller are written in order. Exceptions are logged and not rethrown.
        runBlocking {
            try {
                aiManager.writeAsrInternalByBytes(bytes, end)
            } catch (e: Exception) {
                LogUtils.logErrorTaggedForce("CoroutineError", "处理异常: ${e.message}")
                ExceptionLogUtils.logException("CoroutineError", e)
            } finally {
                LogUtils.info("writeAsrInternalByBytes end thread=${Thread.currentThread()}")
            }
        }
    }

    fun stopAsr() {
        aiManager.stopInternalAsr()
    }

    /**
     * released is set first so that download and TTS callbacks still in flight stop doing work.
     * The queue is cleared before anything else that could make them advance it.
     */
    override fun release() {
        released = true
        clearTtsQueue()
        disposable?.let {
            if (!it.isDisposed) {
                disposable?.dispose()
            }
        }
        // Pauses every download in the shared download manager, not only the ones this handler
        // started.
        IDownloadManager.instance.pauseAll()
        cancelAllJobs()
        clearTasks()
    }

    fun clearPendingText() {
        pendingText = ""
    }

    fun updateAsrModel() {
        aiManager.setAsrModel(AIUtils.getAsrModel())
    }

    val chatView: ChatGPTView
        get() = view

    /**
     * Sends a two-byte payload: 0x00 followed by the count. toByte keeps only the low 8 bits, so
     * 300 is sent as 44.
     */
    fun pushTodoCount(todoCount: Int) {
        try {
            val bos = ByteArrayOutputStream()
            val values = byteArrayOf(0x00.toByte(), todoCount.toByte())
            bos.write(values)
            RDNordicSendUtils.pushChatGPTTodoList(bos.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recognises speech from the stream in the AI language. Each interim result is forwarded to
     * the view together with the session and time, and the tid is passed to showErrorMessage.
     */
    fun startInternalAsr(inputStream: InputStream?, sessionId: String?, currentTime: Long) {
        val asrModel = ArtAsrSilkyModel()
        asrModel.language = AIUtils.getAILanguage()
        aiManager.startInternalAsr(inputStream, asrModel, object : AIManager.OnAsrResultListener {
            override fun onAsrInterResult(result: String?, tid: String?) {
                view.onFileUploaded(result, sessionId, currentTime)
                view.showErrorMessage(tid)
            }
        })
    }

    /**
     * Starts an AI chat for typed content. Streamed chunks are parsed by handleChatResponse,
     * recognition results are ignored, and TTS URLs are downloaded into the cache directory.
     */
    fun startWithGptSession(
        sessionId: String?,
        content: String,
        type: Int,
        time: Long
    ) {
        val lang = AIUtils.getAILanguage()
        val asrModel = ArtAsrSilkyModel()
        asrModel.language = lang
        val config = ArtText2AudioSilkyConfig()
        val body = ArtText2AudioSilkyBody()
        body.artText2AudioSilkyConfig = config
        // The TTS body is sent with empty text and a default config; speech for this reply arrives
        // through onTTSInterResult.
        body.text = ""
        aiManager.startWithGPTInternal(
            content, 0,
            asrModel, body, object : AIManager.OnAsrInterResultListener {
                override fun onAIInterResult(s: String?) {
                    LogUtils.info("ChatGPTHandle app输入内容聊天 222 onAIInterResult:$s")
                    if (s != null) {
                        handleChatResponse("", s, sessionId, type, time)
                    }
                }

                override fun onAsrInterResult(s: String?) {
                }

                override fun onTTSInterResult(s: String?) {
                    if (TextUtils.isEmpty(s)) {
                        LogUtils.warn("ChatGPTHandle onTTSInterResult null")
                        return
                    }
                    LogUtils.info("ChatGPTHandle onTTSInterResult:$s")
                    // The file name is the text after the last '/'. For ".../a/b.mp3" it is
                    // "b.mp3"; a string with no '/' is used whole.
                    val name = s!!.substring(s!!.lastIndexOf("/") + 1, s!!.length)
                    val path = AppProvider.getContext().cacheDir.absolutePath
                    LogUtils.info("ChatGPTHandle onTTSInterResult path:$path name:$name")
                    // queueProcess is false, so this download never polls the TTS queue.
                    downloadFile(s, path, name, sessionId, false, time)
                }
            }
        )
    }

    private var position: Int = 0

    /**
     * Once set, it is never cleared in this class, so the redirect through chatWithGpt below
     * happens at most once per handler instance.
     */
    private var transferModeGPT: Boolean = false

    /**
     * Parses one streamed chunk. A plain answer comes first, then a DCS directive chosen by
     * findDcsDirective, and each directive is mapped to onReplyProgress (text) or onChatCompleted
     * (audio). Any exception is caught at the end, so a malformed chunk produces no callback.
     */
    private fun handleChatResponse(
        content: String,
        data: String, sessionId: String?, type: Int, time: Long
    ) {
        try {
            LogUtils.verbose("chat data:$data")
            // Every space in the chunk is removed before the five-character prefix is cut, so
            // "data: {..}" and "data:{..}" both give "{..}". Spaces inside JSON string values are
            // removed as well.
            val trimmedData = if (data.startsWith("data:")) {
                data.replace(" ", "").substring(5)
            } else {
                data
            }
            // The same JSON is parsed twice: first as an answer response, and only if answer is
            // null again as a DCS result.
            val responseType = object : TypeToken<BaseStreamResponse<ResponseResult>>() {}.type
            var baseStreamResponse: BaseStreamResponse<ResponseResult>? =
                Gson().fromJson(trimmedData, responseType)
            val answer = baseStreamResponse?.data?.answer
            if (answer != null) {
                LogUtils.verbose("ChatGPTHandle chat onResponse:$answer")
                view.onReplyProgress(answer, sessionId, type, time)
                return
            }

            val dcsResponseType = object : TypeToken<BaseStreamResponse<DcsResult>>() {}.type
            val dcsResponse: BaseStreamResponse<DcsResult>? =
                Gson().fromJson(trimmedData, dcsResponseType)
            // With no recognised directive, the tts text is forwarded, or an empty string when it
            // is missing, so the view still gets one progress call.
            val foundDirective = findDcsDirective(dcsResponse)
            if (foundDirective == null) {
                LogUtils.verbose("ChatGPTHandle 222 chat onResponse:$trimmedData")
                // 获取 tts 文本
                val ttsText = dcsResponse?.data?.tts?.text
                if (ttsText == null || TextUtils.isEmpty(ttsText)) {
                    view.onReplyProgress("", sessionId, type, time)
                    return
                }

                view.onReplyProgress(ttsText, sessionId, type, time)
                return
            }

            // Safe to unwrap because findDcsDirective returned non-null only when both were
            // present.
            val realData = dcsResponse!!.data!!
            var dataPayload = ""
            var cardType = ""
            if (TextUtils.equals(foundDirective.type, "rendercard")) {
                // The payload is serialised back to JSON so its "type" field can be read and the
                // matching card class chosen.
                dataPayload = gson.toJson(realData.dcs[foundDirective.index].directive.payload)
                LogUtils.verbose("ChatGPTHandle chat payload:$dataPayload")
                // A card type other than the three handled leaves this branch without returning
                // and reaches the transferModeGPT fallback below.
                cardType = JSONObject(dataPayload).getString("type").lowercase()
                if (TextUtils.equals(cardType, "standardcard")) {
                    var card: StandardCardPayload = Gson().fromJson(
                        dataPayload,
                        StandardCardPayload::class.java
                    );
                    LogUtils.verbose("ChatGPTHandle chat onResponse data:" + card.content)
                    view.onReplyProgress(card.content, sessionId, type, time)
                    return
                } else if (TextUtils.equals(cardType, "textcard")) {
                    var card: TextCard = Gson().fromJson(
                        dataPayload,
                        TextCard::class.java
                    );
                    LogUtils.verbose("ChatGPTHandle chat onResponse data:" + card.content)
                    view.onReplyProgress(card.content, sessionId, type, time)
                    return
                } else if (TextUtils.equals(cardType, "listcard")) {
                    var card: LinkCardPayload = Gson().fromJson(
                        dataPayload,
                        LinkCardPayload::class.java
                    );
                    // For a list card, only the first item's content is shown. An empty or null
                    // list sends an empty progress string.
                    if (card.list != null && card.list.isNotEmpty()) {
                        LogUtils.verbose("ChatGPTHandle chat onResponse data:" + card.list[0].content)
                        view.onReplyProgress(
                            card.list[0].content,
                            sessionId, type, time
                        )
                        return
                    }
                    view.onReplyProgress("", sessionId, type, time)
                    return
                }
            } else if (TextUtils.equals(foundDirective.type, "renderplayerinfo")) {
                // Audio info needs both directives: the stream URL comes from a "play" directive
                // in the same list and the title texts from this one. Without a play directive,
                // index!! throws and the catch below suppresses all output.
                var dcs = realData.dcs
                val index = findDirectiveByType(dcs, "play")
                var playPayload: PlayPayload = Gson().fromJson(
                    Gson().toJson(dcs[index!!.index].directive.payload),
                    PlayPayload::class.java
                );
                var playerInfoPayload: RenderPlayerInfoPayload = Gson().fromJson(
                    Gson().toJson(realData.dcs[foundDirective.index].directive.payload),
                    RenderPlayerInfoPayload::class.java
                );
                var url: String = ""
                var title: String = "";
                var subText1: String = "";
                var subText2: String = "";
                url = playPayload.audioItem.stream.url;
                title = playerInfoPayload.content.title;
                subText1 = playerInfoPayload.content.titleSubtext1;
                subText2 = playerInfoPayload.content.titleSubtext2;
                LogUtils.verbose("ChatGPTHandle chat onResponse url:$url title:$title subText1:$subText1 subText2:$subText2")
                view.onChatCompleted(
                    url,
                    title,
                    subText1, subText2, sessionId
                )
                return
            } else if (TextUtils.equals(foundDirective.type, "play")) {
                // A bare play directive has no render info, so the title comes from the response's
                // tts text when present and both subtitles stay empty.
                var playPayload: PlayPayload = Gson().fromJson(
                    Gson().toJson(realData.dcs[foundDirective.index].directive.payload),
                    PlayPayload::class.java
                );
                var url: String = ""
                var title: String = "";
                var subText1: String = "";
                var subText2: String = "";
                url = playPayload.audioItem.stream.url;
                if (realData.tts != null) {
                    title = realData.tts.text;
                }
                LogUtils.verbose("ChatGPTHandle chat onResponse url:$url title:$title subText1:$subText1 subText2:$subText2")
                view.onChatCompleted(
                    url,
                    title,
                    subText1, subText2, sessionId
                )
                return
            } else if (TextUtils.equals(foundDirective.type, "renderweather")) {
                // Weather is shown only as its description text.
                var weatherPayload: RenderWeatherPayload = Gson().fromJson(
                    Gson().toJson(realData.dcs[foundDirective.index].directive.payload),
                    RenderWeatherPayload::class.java
                );
                view.onReplyProgress(weatherPayload.description, sessionId, type, time)
                return
            } else if (TextUtils.equals(foundDirective.type, "renderhint")) {
                // The first renderhint redirects the conversation once through chatWithGpt with
                // this call's content. Later hints only send an empty progress update.
                if (!transferModeGPT) {
                    transferModeGPT = true;
                    LogUtils.info("ChatGPTHandle RENDERHINT chat transferModeGPT");
                    chatWithGpt(content, sessionId, type, time)
                    return
                }
                LogUtils.verbose("ChatGPTHandle 333 chat onResponse:$trimmedData")
                view.onReplyProgress("", sessionId, type, time)
                return
            }
            // Reached only by a rendercard of unknown type. It takes the same one-time redirect as
            // renderhint.
            if (!transferModeGPT) {
                transferModeGPT = true;
                LogUtils.info("ChatGPTHandle chat transferModeGPT");
                chatWithGpt(content, sessionId, type, time)
                return
            }
            LogUtils.verbose("ChatGPTHandle 444 chat onResponse:$trimmedData")
            view.onReplyProgress("", sessionId, type, time)
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no preview has ever been sent.
     */
    fun stopSendPreview() {
        if (sendFile != null) {
            sendFile!!.stopSendPreview()
        }
    }

    private var isReady = false
    private var pendingPaths: ArrayList<String>? = null

    private var cachedText: String? = null
    private var lastTime: Long = 0

    /**
     * Enqueues a reply for speech and starts playback if nothing is playing. A null bean makes the
     * !! throw, which is caught, so nothing is added.
     */
    fun addTtsBean(bean: TTSBean?) {
        if (released) {
            LogUtils.info("ChatGPTHandle addData ignored after release")
            return
        }
        LogUtils.info("ChatGPTHandle addData")
        try {
            ttsQueue.add(bean!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        LogUtils.info("ChatGPTHandle addData isDataProcessing:" + isDataProcessing)
        // Playback is started here only for the first item. Later items are picked up by
        // handPostProcess after the current one finishes.
        if (!isDataProcessing && !ttsQueue.isEmpty()) {
            isDataProcessing = true
            LogUtils.info("ChatGPTHandle addData handPostPlay")
            handPostPlay()
        }
    }

    /**
     * Ends one playback step. With isDo true it drops the finished head, then either marks the
     * queue idle or plays the next item. Every shown call passes true.
     */
    private fun handPostProcess(isDo: Boolean) {
        if (isDo && !ttsQueue.isEmpty()) {
            ttsQueue.poll()
        }

        if (ttsQueue.isEmpty()) {
            isDataProcessing = false
            return
        }
        handPostPlay()
    }

    /**
     * Peeks rather than polls, so the item stays at the head until handPostProcess removes it
     * after its audio is ready.
     */
    fun handPostPlay() {
        LogUtils.info("ChatGPTHandle handPostProcess")
        if (ttsQueue.isEmpty()) return
        val bean: TTSBean? = ttsQueue.peek()
        LogUtils.info("ChatGPTHandle [handPostPlay]")
        // Items with empty text are skipped by dropping them at once and moving to the next.
        if (bean != null && !TextUtils.isEmpty(bean.srcText)) {
            playTextToSpeech(
                bean.sessionId,
                bean.srcText, AIUtils.getAILanguage(),
                true, bean.currentTime
            )
        } else {
            handPostProcess(true)
        }
    }

    /**
     * Converts text to audio. The result is a URL that is downloaded, or a local file that is
     * copied into the bin directory; either way view.onUploadStarted gets the saved path. isTts
     * marks calls coming from the queue, which must advance it once the audio is ready.
     */
    fun playTextToSpeech(
        sessionId: String?,
        content: String?,
        lang: String?,
        isTts: Boolean,
        currentTime: Long
    ) {
        if (released) {
            LogUtils.info("ChatGPTHandle text2Audio ignored after release")
            if (isTts) {
                handPostProcess(true)
            }
            return
        }
        LogUtils.info("ChatGPTHandle text2Audio content:$content")
        val config = ArtText2AudioSilkyConfig()
        config.language = lang
        val body: ArtText2AudioSilkyBody = ArtText2AudioSilkyBody()
        body.artText2AudioSilkyConfig = config
        body.setText(content)
        aiManager.text2Audio(body, object : AIManager.OnTTSResultListener {
            override fun onTTSInterResult(s: String?, isFile: Boolean) {
                // Release may happen while conversion is running, so this is checked again when
                // the result arrives.
                if (released) {
                    LogUtils.info("ChatGPTHandle onTTSInterResult ignored after release")
                    if (isTts) {
                        handPostProcess(true)
                    }
                    return
                }
                if (s == null) {
                    LogUtils.info("ChatGPTHandle onTTSInterResult result = null")
                    return
                }
                if (TextUtils.isEmpty(s)) {
                    LogUtils.warn("ChatGPTHandle onTTSInterResult null")
                    return
                }
                LogUtils.info("ChatGPTHandle onTTSInterResult:$s")
                // A non-file result is a URL. The queue is advanced later in DownloadCallback when
                // the download reports "over".
                if (!isFile) {
                    // Same naming rule as in startWithGptSession: the text after the last '/'.
                    val name = s.substring(s.lastIndexOf("/") + 1, s.length)
                    val path = FileUtils.getBinDir(AppProvider.getContext()).absolutePath
                    LogUtils.info("ChatGPTHandle onTTSInterResult path:$path name:$name")
                    downloadFile(s, path, name, sessionId, isTts, currentTime)
                } else {
                    // The copy keeps the source file name, so a later result with the same name
                    // overwrites the earlier copy in the bin directory.
                    try {
                        val fileName = FileUtils.getFileName(s)
                        val filePath = FileUtils.getBinDir(AppProvider.getContext()).absolutePath + File.separator + fileName
                        FileCopyUtil.copyFile(s, filePath)
                        view.onUploadStarted(filePath, sessionId, currentTime)
                        if (isTts) {
                            handPostProcess(true)
                        }
                    } catch (e: IOException) {
                        LogUtils.warn("copyFile error = ${e.message}")
                    }
                    // The source file is deleted after the copy attempt, whether the copy
                    // succeeded or failed.
                    val sourceFile = File(s)
                    if (sourceFile.exists()) {
                        sourceFile.delete()
                    }
                }
            }
        })
    }

    /**
     * Collects streamed parts until enough text has built up to send one chunk to the watch.
     */
    private val stringCache = StringBuilder()
    private var stringCacheIndex = 0
    private var partSum = 0
    /**
     * A chunk is flushed once the buffer holds more than 20 characters.
     */
    private val partThreshold = 20

    fun resetPartSum() {
        partSum = 0
    }

    /**
     * Streams a reply to the watch in chunks. The total sent per reply is capped at
     * view.tokenCount characters, and stringCacheIndex numbers the chunks from 1. state 1 starts a
     * reply and state 3 forces a final flush.
     */
    fun pushAIChatPartContent(user: Int, state: Int, index: Int, part: String) {
        maxLength = view.tokenCount
        // The local copy shadows the field, which has just been refreshed from the view.
        val maxLength: Int = maxLength
        // state 1 resets the counters and buffer, and the part itself is then sent at once because
        // state 1 always triggers a flush.
        if (state == 1) {
            partSum = 0
            stringCacheIndex = 0
            stringCache.delete(0, stringCache.length)
        } else {
            // After the cap is reached, further parts are dropped, except a state 3 part, which is
            // still flushed.
            if (partSum >= maxLength) {
                LogUtils.info(" partSum >= maxLength")
                if (state == 3) {// 如果已经达到最大长度，再次接收到state==3，需要追加发送
                    LogUtils.info(" state == 3")
                } else {
                    return
                }
            }
        }
        stringCache.append(part)
        LogUtils.info("pushAIChatPartContent chat stringCache:$stringCache,maxLength=$maxLength")
        // Example: after one 15-character part the buffer holds 15 and waits; a further
        // 10-character part makes 25 > 20, so all 25 characters are sent and the buffer is
        // emptied.
        if (stringCache.toString().length > partThreshold
            || state == 1 || state == 3
        ) {
            stringCacheIndex++
            var sendPart: String
            // Trims the chunk to the remaining allowance. With maxLength 252, partSum 240 and 30
            // buffered characters, 12 are sent and partSum becomes 252. A later state 3 part then
            // sends an empty string.
            if ((partSum + stringCache.length) > maxLength) {
                sendPart = stringCache.substring(0, maxLength - partSum)
            } else {
                sendPart = stringCache.toString()
            }

            partSum += sendPart.length
            LogUtils.info(" pushAIChatPartContent chat user:" + user + " state:" + state + " index:" + index + " part:" + part)
            LogUtils.info(" pushAIChatPartContent chat user:" + user + " state:" + state + " stringCacheIndex:" + stringCacheIndex + " sendPart:" + sendPart)
            RDNordicSendUtils.pushAIChatPartContent(user, state, stringCacheIndex, sendPart)
            // Whatever was trimmed off is discarded rather than kept for the next chunk.
            stringCache.delete(0, stringCache.length)
        }
    }

    /**
     * Truncates by character count, not bytes. With tokenCount 100, a 150-character message is cut
     * to its first 100 characters.
     */
    fun pushChatGPTMessage(user: Int, chatState: Int, message: String) {
        maxLength = view.tokenCount
        var sendMessage = message
        if (sendMessage.length > maxLength) {
            sendMessage = sendMessage.substring(0, maxLength)
        }
        RDNordicSendUtils.pushChatGPTMessage(user, chatState, sendMessage)
    }

    /**
     * Translates into English only. Failures are ignored and the view receives nothing.
     */
    fun translateText(content: String?, from: String?, tid: String?) {
        var body = ArtTranslateBody()
        body.text = content
        body.from = from
        body.to = "en"
        body.type = 2
        body.tid = tid
        LogUtils.info("ChatGPTHandle translateWithBody from:$from, to:en, content:" + content)
        aiManager.translateWithBody(
            body,
            object : AIManager.OnTranslateListener {
                override fun onTranslateFail() {
                }

                override fun onTranslateResult(result: String?) {
                    LogUtils.info("ChatGPTHandle translateWithBody result:" + result)
                    view.onTranslateResult(result)
                }
            })
    }

    /**
     * Runs on the IO scope. The address is null when there is no device event, and
     * AIChatDB.updateData receives it as is.
     */
    fun updateChatData(isTodo: Boolean, sessionId: String?, deviceId: String?, type: Int) {
        LogUtils.info("ChatGPTPresenter updateData isTodo:$isTodo sessionId:$sessionId deviceId:$deviceId type:$type")
        launchIO(getScope().invoke()) {
            val deviceEvent = getDeviceEvent()
            val address = deviceEvent?.bleBase?.address
            AIChatDB.updateData(isTodo, sessionId, address, type)
        }
    }

    /**
     * Builds one to-do record for the watch as an 8-byte header followed by two length-prefixed
     * UTF-16 strings: the question and the answer. Any parse or encoding failure is caught, and
     * then nothing is sent.
     */
    fun pushChatTodoList(todoSize: Int, todoPosition: Int, todoBean: ChatTodoBean) {
        maxLength = view.tokenCount
        val bos = ByteArrayOutputStream()
        try {
            // The question is limited to half the cap and the answer to the full cap, both counted
            // in characters before encoding.
            var chatUserLength = maxLength / 2
            var chatUser = todoBean.question
            if (chatUser.length > chatUserLength) {
                chatUser = chatUser.substring(0, chatUserLength)
            }
            var chatGPT = todoBean.content
            if (chatGPT.length > maxLength) {
                chatGPT = chatGPT.substring(0, maxLength)
            }
            LogUtils.info("pushChatGPTTodoList chatUser:$chatUser chatGPT:$chatGPT")
            var chatUserBytes: ByteArray? = null
            if (!TextUtils.isEmpty(chatUser)) {
                chatUserBytes = try {
                    // From API level 27 the text is encoded as UTF-16 little-endian with no
                    // byte-order mark. Older versions use the "Unicode" charset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        chatUser.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
                    } else {
                        chatUser.toByteArray(Charset.forName("Unicode"))
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
            }
            var chatGPTBytes: ByteArray? = null
            if (!TextUtils.isEmpty(chatGPT)) {
                chatGPTBytes = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        chatGPT.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
                    } else {
                        chatGPT.toByteArray(Charset.forName("Unicode"))
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
            }
            // 8 header bytes, two 2-byte length fields, then the two byte arrays. Example:
            // question "Hi" and answer "OK" each encode to 4 bytes, giving 8 + 4 + 4 + 4 = 20
            // bytes.
            val todoTitleByte =
                ByteArray(8 + 4 + (if (chatUserBytes == null) 0 else chatUserBytes.size) + (if (chatGPTBytes == null) 0 else chatGPTBytes.size))
            // Position is sent 1-based; both values keep only their low 8 bits.
            todoTitleByte[0] = (todoPosition + 1).toByte()
            todoTitleByte[1] = todoSize.toByte()
            LogUtils.info("pushChatGPTTodoList date:${todoBean.dateWeek} hour:${todoBean.hour} minute:${todoBean.minute}")
            // dateWeek must have at least three dash-separated numeric fields, year first. The
            // year is sent minus 2000, so "2024-03-15" gives 24, 3, 15. Fewer fields or
            // non-numeric text throws into the catch below.
            var date = todoBean.dateWeek.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            todoTitleByte[2] = (date[0].toInt() - 2000).toByte()
            todoTitleByte[3] = date[1].toInt().toByte()
            todoTitleByte[4] = date[2].toInt().toByte()
            todoTitleByte[5] = todoBean.hour.toInt().toByte()
            todoTitleByte[6] = todoBean.minute.toInt().toByte()
            todoTitleByte[7] = 0
            // The length fields hold big-endian byte counts. A missing question gets length 0 and
            // its answer fields then start at index 10, answer data at index 12.
            if (chatUserBytes == null) {
                todoTitleByte[8] = 0x00.toByte()
                todoTitleByte[9] = 0x00.toByte()

                if (chatGPTBytes == null) {
                    todoTitleByte[10] = 0x00.toByte()
                    todoTitleByte[11] = 0x00.toByte()
                } else {
                    todoTitleByte[10] = ((chatGPTBytes.size shr 8) and 0xff).toByte()
                    todoTitleByte[11] = (chatGPTBytes.size and 0xff).toByte()
                    System.arraycopy(chatGPTBytes, 0, todoTitleByte, 12, chatGPTBytes.size)
                }
            } else {
                // For the 20-byte example, bytes 8–9 are 00 04, bytes 10–13 hold the question,
                // bytes 14–15 are 00 04 and bytes 16–19 hold the answer.
                todoTitleByte[8] = ((chatUserBytes.size shr 8) and 0xff).toByte()
                todoTitleByte[9] = (chatUserBytes.size and 0xff).toByte()

                System.arraycopy(chatUserBytes, 0, todoTitleByte, 10, chatUserBytes.size)
                if (chatGPTBytes == null) {
                    todoTitleByte[10 + chatUserBytes.size] = 0x00.toByte()
                    todoTitleByte[11 + chatUserBytes.size] = 0x00.toByte()
                } else {
                    todoTitleByte[10 + chatUserBytes.size] = ((chatGPTBytes.size shr 8) and 0xff).toByte()
                    todoTitleByte[11 + chatUserBytes.size] = (chatGPTBytes.size and 0xff).toByte()
                    System.arraycopy(
                        chatGPTBytes,
                        0,
                        todoTitleByte,
                        12 + chatUserBytes.size,
                        chatGPTBytes.size
                    )
                }
            }
            bos.write(todoTitleByte)
            RDNordicSendUtils.pushChatGPTTodoList(bos.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                bos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun putWatchDialStyle(text: String?) {
        RDNordicSendUtils.putAIWatchDialStyle(text)
    }

    fun sendWatchDialGeneratingState(state: Int) {
        RDNordicSendUtils.sendAIWatchDialGeneratingState(state)
    }

    /**
     * Returns false without sending on the JL707 platform. Otherwise the single shared sender is
     * created on first use and its results are forwarded to the view.
     */
    fun sendPreviewBitmap(it: Bitmap): Boolean {
        if (BleMcuHelper.isJl707Platform()) {
            return false
        }
        if (sendFile == null) {
            sendFile = RDNordicSendFile();
            sendFile!!.init(object : RuSendFileListener {
                override fun onSendFileFail() {
                    view.onSendFileFail()
                }

                override fun onSendFileProgress(max: Int, pro: Int) {
                    view.onSendFileProgress(max, pro)
                }

                override fun onSendFileSuccess() {
                    view.onSendFileSuccess()
                }
            });
        }
        // A second call reuses the same sender and listener.
        sendFile!!.startSend(2, it)
        return true;
    }

    /**
     * Streams an AI chat reply. Each non-null chunk goes to view.onMessageSaved with the ended
     * flag, and null chunks are only logged.
     */
    fun aiChat(
        prompt: String,
        type: String,
        qid: String,
        userId: String,
        currentTime: Long,
        chatSource: Int,
        stream: Boolean
    ) {
        LogUtils.info("ChatGPTHandle app输入内容聊天 chat content:$prompt deviceId:$userId sessionId:$qid aiModel:$type")
        AIManager.getInstance().chatWithBodyV2(prompt, type, qid, userId, stream, object : AIManager.OnAIChatListener {
            override fun onAIChatResult(result: String?, ended: Boolean) {
                if (result == null) {
                    LogUtils.warn("ChatGPTHandle aiChat result = null")
                    return
                }
                LogUtils.info("ChatGPTHandle aiChat ended:$ended aiChat result:$result")
                view.onMessageSaved(result, qid, type, ended, currentTime, chatSource)
            }
        })
    }

    /**
     * Generates an AI image for the watch dial. A 5-second timer tells the watch it is still
     * generating, and the timer is cancelled once a result, a failure or an unusable dial size
     * arrives. State 3 is sent on failure and the chat history is cleared on the main scope.
     */
    fun generateAiImage(content: String, style: String, tag: String?, tid: String) {
        LogUtils.info("ChatGPTHandle aiImageWithBody")
        //提示用户正在生成
        val delayTime = 5000L
        // 5秒后若未收到结果，通知表盘生成中
        startImageTimer(delayTime)
        // The timer was started before this check, so the zero-size path must cancel it before
        // reporting state 3.
        val sizes = calculateImageSize()
        if (sizes[0] == 0 || sizes[1] == 0) {
            cancelImageJob()
            sendWatchDialGeneratingState(3)
            launchMain(getScope().invoke()) {
                view!!.clearChatHistory()
            }
            return
        }
        // A non-empty tag is put in front of the prompt with a space, e.g. tag "cat" and content
        // "sunset" give "cat sunset".
        val taggedContent = if (!TextUtils.isEmpty(tag)) "$tag $content" else content
        LogUtils.info("ChatGPTHandle aiImageWithBody 请求生成AI图片")
        val watchDialBean = getBleSpUtils().getWatchDial()
        // Passes both the real dial size and the enlarged request size from calculateImageSize; 1
        // is passed as the last numeric argument.
        aiManager.aiImageWithBody(
            taggedContent,
            style,
            tid,
            watchDialBean.width,
            watchDialBean.height,
            sizes[0],
            sizes[1],
            1,
            object : AIManager.OnAigcListener {
                override fun onAigcResult(imagePathList: List<String>) {
                    cancelImageJob()
                    if (imagePathList.isNotEmpty()) {
                        // The image is decoded into memory before its file is deleted, so deleting
                        // it afterwards does not affect the bitmap.
                        var bitmap = BitmapFactory.decodeFile(imagePathList[0])
                        val file = File(imagePathList[0])
                        if (file.exists() && file.isFile) {
                            val length = file.length()
                            LogUtils.info("it size=$length")
                            file.delete()
                        }
                        // The preview is shown in the app even when sendPreviewBitmap declined to
                        // send it to the watch. An empty list or an undecodable file ends with
                        // only the timer cancelled.
                        if (bitmap != null) {
                            sendPreviewBitmap(bitmap)
                            launchMain(getScope().invoke()) {
                                view!!.showPicturePreview(
                                    bitmap,
                                    ""
                                )
                            }
                        }
                    }
                }

                override fun onAigcFail() {
                    cancelImageJob()
                    sendWatchDialGeneratingState(3)
                    launchMain(getScope().invoke()) {
                        view!!.clearChatHistory()
                    }
                }
            })
    }


    companion object {
        private const val TAG = "ChatGPTHandle"
    }


}
