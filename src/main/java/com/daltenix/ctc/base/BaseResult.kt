/*
 * Holds a single mutable type string, exposed to Java as a public field.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class BaseResult(@JvmField var type: String)
