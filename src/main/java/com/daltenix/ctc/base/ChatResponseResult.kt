/*
 * Wraps a ChatResponseAnswer with type, path, qid and ended; every field has a default.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class ChatResponseResult(
    val type: String = "",
    val path: String = "",
    val qid: String = "",
    val data: ChatResponseAnswer? = ChatResponseAnswer(),
    val ended: Int = 0
)
