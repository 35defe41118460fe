package com.rd.tengfei.utils

/**
 * One city of time_zone.db's city_time table; cityName is the name shown in the app's language.
 */
data class WorldClockBean(
    val geonameId: String,
    val asciiname: String,
    val latitude: String,
    val longitude: String,
    val timezone: String,
    val zhName: String,
    val zhtName: String,
    var cityName: String,
)
