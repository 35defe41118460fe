/*
 * Mutable holder for one recording's ASR state: untyped results, a finished flag, an accumulating
 * text buffer, and both ASR listener types.
 */
package com.rd.ctc.ai

import com.rd.ctc.ai.AIManager.OnAsrInterResultListener
import com.rd.ctc.ai.AIManager.OnAsrResultListener

class RecordCondition {
    var artAsrResult: Any? = null
    var artAsrResultGPT: Any? = null
    var recordFinished = false
    var onAsrInterResultListener: OnAsrInterResultListener? = null
    val artAsrResultBuffer = StringBuilder()
    var onAsrResultListener: OnAsrResultListener? = null
}
