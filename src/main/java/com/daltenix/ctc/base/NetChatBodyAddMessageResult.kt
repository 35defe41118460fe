/*
 * Parcelable result carrying a nullable id and thread_id; either defaults to null when omitted.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NetChatBodyAddMessageResult(
    val id: String? = null,
    val thread_id: String? = null
) : Parcelable
