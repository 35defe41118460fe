/*
 * Immutable pairing of an audio item identifier with its StreamModel.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class AudioItemModel(val audioItemId: String, val stream: StreamModel)
