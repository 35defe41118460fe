/*
 * Holds a status code, nullable success flag, nullable string data and message, and a timestamp,
 * as a Parcelable.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WrapResult(
    @JvmField
    val code: Int,
    @JvmField
    val success: Boolean?,
    @JvmField
    val data: String?,
    @JvmField
    val message: String?,
    @JvmField
    val timestamp: Long
) : Parcelable
