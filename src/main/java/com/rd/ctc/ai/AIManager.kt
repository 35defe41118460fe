/*
 * Process-wide singleton that forwards every IAiModel call to an AiModelProxy, which forwards in
 * turn to the model from createAiModel, a CTC instance. Callers reach it through getInstance. The
 * instance is built on first access and shared afterwards. The nested interfaces are the callback
 * types that IAiModel methods take for init, ASR, chat, translation, TTS, image generation and
 * health results.
 */
package com.rd.ctc.ai

import com.rd.ctc.ai.bean.ArtTtsConfigInfo
import java.io.IOException

/**
 * The proxy is created once per AIManager, so the shared instance keeps a single model for its
 * whole lifetime.
 */
class AIManager : IAiModel by AiModelProxy() {

    companion object {

        private const val TAG = "AIManager"

        const val DOMESTIC = 0

        const val OVERSEA = 1

        /**
         * Kotlin lazy synchronizes initialization by default, so concurrent first calls still
         * create only one AIManager.
         */
        private val lazyInstance: AIManager by lazy { AIManager() }

        @JvmStatic
        fun getInstance(): AIManager = lazyInstance
    }

    interface OnInitListener {
        /**
         * 初始化结果
         */
        fun onAIInit(platform: Int)
    }

    interface OnAigcListener {
        fun onAigcResult(paths: List<String>)
        fun onAigcFail()
    }

    interface OnAsrResultListener {
        /**
         * ASR ：语音转文字，得到结果后调用此接口
         *
         * @param asrStr   结果
         */
        fun onAsrInterResult(asrStr: String?, traceId: String?)
    }

    interface OnAsrInterResultListener {
        // 语音转文字，得到结果后调用此接口
        fun onAsrInterResult(asrStr: String?)

        fun onAIInterResult(aiContent: String?)

        fun onTTSInterResult(result: String?)
    }

    interface OnAIChatListener {
        /**
         * @param aiContent gpt的回复
         */
        fun onAIChatResult(aiContent: String?, stop: Boolean)

        /**
         * 播报的pcm数据
         */
        fun onTTSPcm(pcmData: ByteArray?, isLast: Boolean) {}

    }

    interface OnChatListener {
        fun onChatResult(result: String?)
    }

    interface OnTranslateListener {
        fun onTranslateResult(result: String?)
        fun onTranslateFail()
    }

    interface OnAIChatHealthListener {
        fun onAIChatHealthResult(aiContent: String?, stop: Boolean)
    }

    interface OnTTSConfigListener {
        fun onTTSConfig(configList: ArrayList<ArtTtsConfigInfo>?)
    }

    /**
     * Only onTTSInterResult must be implemented. onTTSPcm does nothing by default, and its
     * IOException declaration lets Java callers catch it.
     */
    interface OnTTSResultListener {

        /**
         * 播报的pcm数据
         */
        @Throws(IOException::class)
        fun onTTSPcm(pcmData: ByteArray?, isLast: Boolean) {}

        /**
         * tts结果
         */
        fun onTTSInterResult(path: String?, isFinal: Boolean)
    }

    interface OnRealTimeAsrListener {
        fun onRealTimeAsrResult(result: String?)
    }
}
