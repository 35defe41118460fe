/*
 * Parcelable row holding place id, HH:mm time text, offset minutes and city name.
 */
package com.rd.tengfei.ui.worldclock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorldClocks(
    val geoNameId: String,
    val time: String,
    val gmtOffsetMinute: Int,
    val city: String,
) : Parcelable
