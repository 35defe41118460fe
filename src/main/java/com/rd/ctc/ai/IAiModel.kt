/*
 * Contract for an AI backend covering initialization, speech recognition, GPT chat, translation,
 * text-to-speech, image generation and health-data analysis. Results come back through the
 * listener interfaces nested in AIManager. Every listener parameter except setOnInitListener's is
 * nullable, so a caller may pass no callback. selectModel is the only method with a body, and
 * chatWithBodyV2 is the only one with a default argument: needImage is true unless the caller says
 * otherwise.
 */
package com.rd.ctc.ai

import android.content.Context
import com.rd.ctc.ai.bean.ArtAsrSilkyModel
import com.rd.ctc.ai.bean.ArtText2AudioSilkyBody
import com.rd.ctc.ai.bean.ArtTranslateBody
import java.io.InputStream

interface IAiModel {

    fun setOnInitListener(onInitListener: AIManager.OnInitListener)

    fun setAsrModel(asrModel: Int)

    /**
     * 初始化ai
     */
    fun init(context: Context, config: HashMap<String, String>)

    /**
     * The default body ignores the given AIEnum, so implementations that do not override it keep
     * their current model.
     */
    fun selectModel(modelType: AIEnum) {
    }

    fun startWithGPTInternal(
        audioCachePath: String,
        tid: Int,
        input: ArtAsrSilkyModel,
        gpt4o: ArtText2AudioSilkyBody,
        listener: AIManager.OnAsrInterResultListener?
    )

    fun startInternalAsr(
        audioCachePath: InputStream?,
        param: ArtAsrSilkyModel,
        resultListener: AIManager.OnAsrResultListener?
    )

    fun writeAsrInternalByBytes(bytes: ByteArray, end: Boolean)

    fun stopInternalAsr()

    /**
     * 翻译字符串
     */

    fun translateWithBody(
        artTranslateBody: ArtTranslateBody,
        listener: AIManager.OnTranslateListener?
    )


    fun text2Audio(
        artText2AudioSilkyBody: ArtText2AudioSilkyBody,
        onTTSResultListener: AIManager.OnTTSResultListener?
    )
    /**
     * AiGc 图片生成
     */

    fun aiImageWithBody(
        content: String,
        model: String,
        traceId: String,
        width: Int,
        height: Int,
        backgroundWidth: Int,
        backgroundHeight: Int,
        priority: Int,
        listener: AIManager.OnAigcListener?
    )

    /**
     * 聊天
     */

    fun chatWithBodyV2(
        chat: String,
        model: String,
        traceId: String,
        onQuota: String,
        needImage: Boolean = true,
        listener: AIManager.OnAIChatListener?
    )

    /**
     * 获取亲情会员的健康数据解析
     */

    fun chatHealthSimpleData(query: String, listener: AIManager.OnAIChatHealthListener?)

    /**
     * Takes the same query string and listener type as chatHealthSimpleData and
     * chatHealthSummaryData. The three differ only in the kind of analysis requested.
     */
    fun chatHealthDetailData(query: String, listener: AIManager.OnAIChatHealthListener?)
    fun chatHealthSummaryData(query: String, listener: AIManager.OnAIChatHealthListener?)

    fun dispose()

    fun getModel(): AIIntegrationMode
}
