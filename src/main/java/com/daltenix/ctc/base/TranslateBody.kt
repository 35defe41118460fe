/*
 * Holds a translation request: text, nullable from, target, tid and a type that defaults to 2.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TranslateBody(
    @JvmField
    var text: String,
    @JvmField
    var from: String?,
    @JvmField
    var to: String,
    @JvmField
    var type: Int = 2,
    val tid: String = ""
) : Parcelable, BaseCat {

    /**
     * Mirrors type, so reassigning type changes catType.
     */
    override val catType: Int
        get() = type
}
