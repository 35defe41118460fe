/*
 * Parcelable content entry; @Parcelize generates the parcel code from index, text and type.
 */
package com.daltenix.ctc.base

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Content(
    val index: Int,
    val text: TextStr,
    val type: String
) : Parcelable
