/*
 * Holds one answer chunk; every field has a default, so none is required.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class ChatResponseAnswer(
    val answer: String? = "",
    val part: String = "",
    val index: Int = 0,
)
