/*
 * Parcelable, immutable bundle of an Azure API key, area and endpoint string.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AzureConfigData(
    val azureApiKey: String,
    val area: String,
    val endpoint: String
) : Parcelable
