/*
 * Parcelable request body pairing a list of Parcelable query items with an sn string.
 */
package com.daltenix.ctc.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class QueryBody<T: Parcelable>(
    @JvmField var query: List<T>,
    @JvmField var sn: String
): Parcelable
