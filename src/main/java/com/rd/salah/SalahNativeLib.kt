package com.rd.salah

import android.util.Log

class SalahNativeLib {
    
    companion object {
        /**
         * Values passed as method to salahPrayerTimesNew.
         */
        const val METHOD_NORTH_AMERICA = 0
        const val METHOD_MOONSIGHTING_COMMITTEE = 1
        const val METHOD_MUSLIM_WORLD_LEAGUE = 2
        const val METHOD_SINGAPORE = 3
        const val METHOD_EGYPTIAN = 4
        
        // 教法定义
        const val MADHAB_SHAFI = 0
        const val MADHAB_HANAFI = 1
        
        // 礼拜时间索引
        const val PRAYER_FAJR = 0
        const val PRAYER_SUNRISE = 1
        const val PRAYER_DHUHR = 2
        const val PRAYER_ASR = 3
        const val PRAYER_MAGHRIB = 4
        const val PRAYER_ISHA = 5
        const val PRAYER_QIYAM = 6
        const val PRAYER_FAJR_TOMORROW = 7
        
        /**
         * The const values are inlined where they are used, so reading them does not load the
         * libraries. Creating an instance does load them.
         */
        // The native libraries (salah, salahWrapper) are not shipped; the calculation below is
        // written in Kotlin and kept in this class under the same function names.
        private val handles = HashMap<Long, LongArray>()
        private var nextHandle = 1L

        // Fajr and Isha sun depression angles per method index.
        private val ANGLES = arrayOf(
            doubleArrayOf(15.0, 15.0), doubleArrayOf(18.0, 18.0), doubleArrayOf(18.0, 17.0),
            doubleArrayOf(20.0, 18.0), doubleArrayOf(19.5, 17.5)
        )
    }

    data class Coordinates(val latitude: Double, val longitude: Double)
    data class Date(val year: Int, val month: Int, val day: Int)

    /**
     * The returned handle is what the other functions take and what salahPrayerTimesFree receives.
     */
    /** Prayer times in Unix seconds for slots PRAYER_FAJR..PRAYER_FAJR_TOMORROW. */
    fun salahPrayerTimesNew(
        date: Date,
        coords: Coordinates,
        method: Int,
        madhab: Int
    ): Long {
        val angles = ANGLES.getOrElse(method) { ANGLES[METHOD_MUSLIM_WORLD_LEAGUE] }
        val today = dayTimes(date, coords, angles, madhab)
        val next = java.time.LocalDate.of(date.year, date.month, date.day).plusDays(1)
        val fajrTomorrow = dayTimes(Date(next.year, next.monthValue, next.dayOfMonth), coords, angles, madhab)[PRAYER_FAJR]
        // Qiyam: the last third of the night between Isha and the next Fajr.
        val qiyam = today[PRAYER_ISHA] + (fajrTomorrow - today[PRAYER_ISHA]) * 2 / 3
        val times = today + longArrayOf(qiyam, fajrTomorrow)
        Log.d("SalahNativeLib", "salahPrayerTimesNew ${times.joinToString()}")
        synchronized(handles) {
            val handle = nextHandle++
            handles[handle] = times
            return handle
        }
    }

    fun salahPrayerTimesFree(handle: Long) {
        synchronized(handles) { handles.remove(handle) }
    }

    fun salahPrayerTimesGetTime(handle: Long, prayer: Int): Long =
        times(handle).getOrElse(prayer) { 0L }

    /** The last prayer whose time has come; before Fajr the night prayer (Qiyam) is current. */
    fun salahPrayerTimesCurrentPrayer(handle: Long): Int {
        val times = times(handle)
        val now = System.currentTimeMillis() / 1000
        for (i in PRAYER_QIYAM downTo PRAYER_FAJR) if (now >= times[i]) return i
        return PRAYER_QIYAM
    }

    /** The first prayer still to come; 6 or 7 means none is left today. */
    fun salahPrayerTimesNextPrayer(handle: Long): Int {
        val times = times(handle)
        val now = System.currentTimeMillis() / 1000
        for (i in PRAYER_FAJR..PRAYER_QIYAM) if (now < times[i]) return i
        return PRAYER_FAJR_TOMORROW
    }

    /** Hours, minutes and seconds until the next prayer. */
    fun salahPrayerTimesTimeRemaining(handle: Long): LongArray {
        val left = maxOf(0L, salahPrayerTimesGetTime(handle, salahPrayerTimesNextPrayer(handle)) -
                System.currentTimeMillis() / 1000)
        return longArrayOf(left / 3600, left / 60 % 60, left % 60)
    }

    private fun times(handle: Long): LongArray =
        synchronized(handles) { handles[handle] } ?: throw IllegalArgumentException("freed handle $handle")

    /** Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha of one day in Unix seconds, rounded to the minute. */
    private fun dayTimes(date: Date, c: Coordinates, angles: DoubleArray, madhab: Int): LongArray {
        val midnightUtc = java.time.LocalDate.of(date.year, date.month, date.day).toEpochDay() * 86400L
        // Julian day at local noon, where the sun's position is taken.
        val jd = midnightUtc / 86400.0 + 2440587.5 + 0.5 - c.longitude / 360.0
        val d = jd - 2451545.0
        val g = Math.toRadians(357.529 + 0.98560028 * d)
        val q = 280.459 + 0.98564736 * d
        val l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g))
        val e = Math.toRadians(23.439 - 0.00000036 * d)
        val ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15.0
        val eqt = q / 15.0 - fixHour(ra)
        val decl = Math.asin(Math.sin(e) * Math.sin(l))
        val lat = Math.toRadians(c.latitude)
        val noon = fixHour(12.0 - eqt) - c.longitude / 15.0
        // Hours from noon until the sun is `angle` degrees below the horizon.
        fun hourAngle(angle: Double): Double = Math.toDegrees(Math.acos(
            (-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(lat)) /
                    (Math.cos(decl) * Math.cos(lat)))) / 15.0
        val sun = hourAngle(0.833)
        val asrFactor = if (madhab == MADHAB_HANAFI) 2.0 else 1.0
        val asrAngle = -Math.toDegrees(Math.atan(1.0 / (asrFactor + Math.tan(Math.abs(lat - decl)))))
        val night = 24.0 - 2 * sun
        // Where the sun never reaches the angle, the night is split by angle/60 (the angle rule).
        fun twilight(angle: Double): Double = hourAngle(angle).takeIf { !it.isNaN() && it - sun <= night * angle / 60 }
            ?: (sun + night * angle / 60)
        val hours = doubleArrayOf(
            noon - twilight(angles[0]), noon - sun, noon, noon + hourAngle(asrAngle),
            noon + sun, noon + twilight(angles[1])
        )
        return LongArray(6) { midnightUtc + Math.round(hours[it] * 60) * 60 }
    }

    private fun fixHour(h: Double): Double = h - 24.0 * Math.floor(h / 24.0)
}
