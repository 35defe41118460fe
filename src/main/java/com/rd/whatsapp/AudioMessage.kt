/*
 * Holds an audio message's raw and converted file paths.
 */
package com.rd.whatsapp

data class AudioMessage(
    val rawPath: String,
    val convertPath: String
)
