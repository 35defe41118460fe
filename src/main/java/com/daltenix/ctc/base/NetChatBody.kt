/*
 * Parcelable wrapper holding an optional requestId, a type defaulting to 1, and a required
 * ChatRequestBody.Oversea param.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NetChatBody(
    @JvmField val requestId: String? = null,
    @JvmField val type: Int = 1,
    @JvmField val param: ChatRequestBody.Oversea
) : Parcelable
