/*
 * Parcelable response wrapper holding a status string, a nullable message and nullable
 * AzureConfigData rows.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AzureConfigResult(val status: String, val message: String?, val rows: AzureConfigData?) :
    Parcelable
