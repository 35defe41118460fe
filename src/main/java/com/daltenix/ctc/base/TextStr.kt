/*
 * Wraps a single string so it can travel as a Parcelable.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TextStr(
    val value: String
) : Parcelable
