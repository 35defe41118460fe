/*
 * Holds a response with a status code, ids, message and nullable data.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class Text2AudioSilkyResult(
    val code: Int,
    val sid: String,
    val data: Text2AudioSilkyData?,
    val message: String,
    val tid: String
)
