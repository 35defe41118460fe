/*
 * Directive wrapping RenderCardData with type, qid, an Int ended value and an optional
 * ttsLocalFilePath.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class RenderCardDirective(
    val type: String,
    val qid: String,
    val ended: Int,
    val data: RenderCardData,
    val ttsLocalFilePath: String = ""
)
