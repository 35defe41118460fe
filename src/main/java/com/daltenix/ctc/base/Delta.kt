/*
 * Parcelable list of Content; parcelling works because Content is Parcelable too.
 */
package com.daltenix.ctc.base

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Delta(val content:List<Content>): Parcelable
