/*
 * Carries a mutable prompt string, passable between Android components as a Parcelable.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Text2MusicBody(
    @JvmField
    var prompt: String
) : Parcelable
