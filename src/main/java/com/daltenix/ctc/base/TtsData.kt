/*
 * Groups three non-null string fields: logid, text and tts_optional.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class TtsData(
    val logid: String,
    val text: String,
    val tts_optional: String
)
