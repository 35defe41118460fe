/*
 * Pairs anchor text with a URL; a plain data class, not Parcelable.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class LinkInfo(
    val anchorText: String,
    val url: String
)
