/*
 * Wraps one DirectivePayload; @Keep stops code shrinking from renaming or removing it.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class DcsItem(
    val directive: DirectivePayload
)
