package com.daltenix.ctc.base

import java.io.File

/** Stand-in bean of the vendor AI client library: a raw audio file and its language (scene). */
data class Audio2TextBodyRaw(val file: File, val scene: String)
