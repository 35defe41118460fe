/*
 * Parcelable result carrying only a nullable id, defaulting to null.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NetChatBodyCreatThreadResult(
    val id: String? = null,
) : Parcelable
