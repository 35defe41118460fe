/*
 * Card render payload grouping DcsItem entries with their TtsData.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class RenderCardData(
    val dcs: List<DcsItem>,
    val tts: TtsData
)
