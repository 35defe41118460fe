/*
 * Holds the mutable state of one recording: whether speech has finished, the final and partial
 * recognition results, a GPT result, and two result callbacks.
 */
package com.rd.rdnordic.ai

/*
* 记录录音进度以及结束标志
* */
class RecordCondition {
    public var recordFinished = false//是否说完话
    public var artAsrResult: Any? = null//asr结果
    public val artAsrResultBuffer = StringBuilder()//部分结果结果
    public var artAsrResultGPT: Any? = null //gpt结果
    var onAsrResultListener: AIManager.OnAsrResultListener? = null
    var onAsrInterResultListener: AIManager.OnAsrInterResultListener? = null
}
