/*
 * Parcelable holder of three optional strings; @JvmField exposes them as plain Java fields without
 * getters.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LargeModel(
    @JvmField val icon: String? = null,
    @JvmField val type: String? = null,
    @JvmField val name: String? = null
) : Parcelable
