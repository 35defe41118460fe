/*
 * Names the prayer codes 0 to 5 in daily order, from Fajr through Isha; fromValue turns a code
 * back into its entry and returns null for any other number.
 */
package com.rd.rdnordic.bean.agreement

enum class PrayerType(val value: Int) {
    FAJR(0),
    SUNRISE(1),
    DHUHR(2),
    ASR(3),
    MAGHRIB(4),
    ISHA(5);

    companion object {
        fun fromValue(value: Int): PrayerType? {
            return when (value) {
                0 -> FAJR
                1 -> SUNRISE
                2 -> DHUHR
                3 -> ASR
                4 -> MAGHRIB
                5 -> ISHA
                else -> null
            }
        }
    }
}
