/*
 * A parcelable record of a clock that the add screen returns, converted here into WorldClocks.
 */
package com.rd.tengfei.ui.worldclock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorldClockAdd(
    val geoNameId: String,
    val timeZoneName: String,
    val timeZone: String,
    val city: String,
    val select: Boolean,
) : Parcelable
