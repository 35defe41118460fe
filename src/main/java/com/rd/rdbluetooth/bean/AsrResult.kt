/*
 * Bundles a status string and message with one RecognitionRows payload.
 */
package com.rd.rdbluetooth.bean

data class AsrResult(
    val status: String,
    val message: String,
    val rows: RecognitionRows
)
