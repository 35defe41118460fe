/*
 * Parcelable holder pairing an audio File with an optional AsrSilkyModel.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads also emits a one-argument constructor for Java callers, leaving model null.
 */
@Keep
@Parcelize
data class Audio2TextSilkyBody @JvmOverloads constructor(
    @JvmField var file: File,
    @JvmField var model: AsrSilkyModel? = null
) : Parcelable
