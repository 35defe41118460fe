/*
 * Holds the translate screen's state as LiveData fed by the TranslateView object that is handed to
 * translateHandle. Each callback forwards its value with setValueOnMainThread, so observers are
 * updated on the main thread. The day's history goes to a MutableLiveData that keeps the latest
 * list; results, speech paths, loading and messages go through SingleLiveData. sendVoiceContent
 * asks AIManager for speech. A returned file goes straight to tts, while a url is downloaded
 * through translateHandle, whose onDownloadSuccess reaches tts the same way. onCleared releases
 * the handle.
 */
package com.rd.tengfei.ui.translate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rd.ctc.ai.AIManager
import com.rd.ctc.ai.bean.ArtText2AudioSilkyBody
import com.rd.ctc.ai.bean.ArtText2AudioSilkyConfig
import com.rd.rdnordic.ai.AIUtils
import com.rd.rdpresenter.bean.TranslateBean
import com.rd.rdpresenter.view.translate.TranslateView
import com.rd.rdutils.AppProvider
import com.rd.rdutils.FileUtils
import com.rd.tengfei.ui.base.vm.BaseBusinessViewModel
import com.rd.tengfei.utils.SingleLiveData
import com.rd.tengfei.utils.setValueOnMainThread

/**
 * The translate screen's state: the day's history, each translation, its speech and failures,
 * all from translateHandle and handed to the screen on the main thread.
 */
class TranslateViewModel : BaseBusinessViewModel() {

    /**
     * fromContent holds the source text and toContent holds the translation, in a different order
     * from the success callback's arguments.
     */
    data class TranslateResult(
        val translateTime: Long, val sessionId: String?, val fromContent: String?,
        val fromLanguage: String?, val toLanguage: String?, val toContent: String?
    )

    /** content: the path of the speech file for the session. */
    data class TTSResult(val sessionId: String, val content: String)

    /**
     * This is the only TranslateView given to translateHandle, so every result reaches the screen
     * through it.
     */
    private val view = object : TranslateView {
        override fun onDayData(list: List<TranslateBean>) {
            translateBeansData.setValueOnMainThread(list)
        }

        override fun onTranslateSuccess(
            sourceText: String?, translationText: String?, sessionId: String?,
            fromLanguage: String?, toLanguage: String?, translateTime: Long
        ) {
            // A success posts only the result; loading is left for the screen to clear.
            result.setValueOnMainThread(
                TranslateResult(translateTime, sessionId, sourceText, fromLanguage, toLanguage, translationText)
            )
        }

        override fun onTranslateFail() {
            // A failure clears loading and posts a fixed text.
            loading.setValueOnMainThread(false)
            message.setValueOnMainThread("translate fail")
        }

        override fun onTranslateAudio(path: String, sessionId: String) {
            // A ready speech file and a finished download both post the same TTSResult shape.
            tts.setValueOnMainThread(TTSResult(sessionId, path))
        }

        override fun onDownloadSuccess(path: String, sessionId: String) {
            // The downloaded file's path reaches the screen just as a direct file does.
            tts.setValueOnMainThread(TTSResult(sessionId, path))
        }
    }

    /**
     * Each field is private and mutable, exposed only as read-only LiveData.
     */
    private val translateBeansData = MutableLiveData<List<TranslateBean>>()
    val translateBeansLiveData: LiveData<List<TranslateBean>> = translateBeansData
    private val loading = SingleLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loading
    private val result = SingleLiveData<TranslateResult>()
    val resultLiveData: LiveData<TranslateResult> = result
    private val tts = SingleLiveData<TTSResult>()
    val ttsLiveData: LiveData<TTSResult> = tts
    private val message = SingleLiveData<String>()
    val messageLiveData: LiveData<String> = message

    /**
     * The handle receives viewModelScope through a lambda rather than as a value.
     */
    val translateHandle = TranslateHandle({ viewModelScope }, view)

    /**
     * Speaks content: the model's speech comes back as a file, or as a url that translateHandle
     * downloads into the bin dir; either path reaches ttsLiveData under sessionId.
     */
    fun sendVoiceContent(content: String?, sessionId: String?, time: Long) {
        // Nothing is spoken for empty text or a missing session.
        if (content.isNullOrEmpty() || sessionId == null) return
        val body = ArtText2AudioSilkyBody()
        // The speech language follows AIUtils's AI language.
        body.artText2AudioSilkyConfig = ArtText2AudioSilkyConfig().apply { language = AIUtils.getAILanguage() }
        body.setText(content)
        AIManager.getInstance().text2Audio(body, object : AIManager.OnTTSResultListener {
            override fun onTTSInterResult(path: String?, isFile: Boolean) {
                // An empty path from the speech service is ignored.
                if (path.isNullOrEmpty()) return
                if (isFile) {
                    view.onTranslateAudio(path, sessionId)
                } else {
                    val dir = FileUtils.getBinDir(AppProvider.getContext()).absolutePath
                    // The file is named by time and the url's last segment. For example, time 42
                    // and a path ending in /voice.mp3 give 42-voice.mp3.
                    translateHandle.download(path, dir, "$time-" + path.substringAfterLast("/"), sessionId)
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // The handle is released together with the ViewModel.
        translateHandle.release()
    }
}
