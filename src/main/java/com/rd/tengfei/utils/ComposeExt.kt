package com.rd.tengfei.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import kotlin.math.roundToInt

/** The activity a (possibly wrapped) context belongs to, or null outside an activity. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Rounded half up to one decimal place, e.g. 12.34 to 12.3 and 12.35 to 12.4. */
fun Float.roundToOneDecimal(): Float = (this * 10).roundToInt() / 10f
