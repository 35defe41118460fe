/*
 * Holds status, Long Offset and Duration, display text, and NBest candidates.
 */
package com.rd.rdbluetooth.bean

data class RecognitionRows(
    val RecognitionStatus: String,
    val Offset: Long,
    val Duration: Long,
    val DisplayText: String,
    val NBest: List<NBestItem>
)
