package com.daltenix.report

import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.interfaces.ISimpleCallback

/**
 * Stand-in for the speech-to-text entry of the vendor AI client library ("ctc"; not served by a
 * registry, and its cloud models can't be had): each recognition request is answered at once with
 * no recognized text.
 */
class CtHelperForJava private constructor() {
    companion object {
        private val instance = CtHelperForJava()

        @JvmStatic
        fun get(): CtHelperForJava = instance
    }

    /** Recognition on the domestic cloud. */
    fun audio2TextByRaw(body: Audio2TextBodyRaw, callback: ISimpleCallback) {
        callback.onSuccess("")
    }

    /** Recognition on the overseas cloud. */
    fun audio2TextRawOverseas(body: Audio2TextBodyRaw, callback: ISimpleCallback) {
        callback.onSuccess("")
    }
}
