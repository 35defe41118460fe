/*
 * Holds a response status plus a nullable list of Result entries.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class TranslateModelResult(
    val code: Int,
    val success: Boolean,
    val data: List<Result>?,
    val message: String?,
    val timestamp: Long
)
