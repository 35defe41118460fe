/*
 * Parcelable message of a role and its content; both are mutable, non-null public fields.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Msg(
    @JvmField var role: String,
    @JvmField var content: String,
) : Parcelable
