package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 语言结果
 */
@Keep
@Parcelize
data class LanguageResult(
    val language: String,
    val vcn: String? = null
) : Parcelable
