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
        init {
            // 加载原生库
            Log.e("SalahNativeLib", "System.loadLibrary")
            System.loadLibrary("salah")
            System.loadLibrary("salahWrapper")
        }
    }

    data class Coordinates(val latitude: Double, val longitude: Double)
    data class Date(val year: Int, val month: Int, val day: Int)

    /**
     * The returned handle is what the other functions take and what salahPrayerTimesFree receives.
     */
    external fun salahPrayerTimesNew(
        date: Date,
        coords: Coordinates,
        method: Int,
        madhab: Int
    ): Long
    external fun salahPrayerTimesFree(handle: Long)
    external fun salahPrayerTimesGetTime(handle: Long, prayer: Int): Long
    external fun salahPrayerTimesCurrentPrayer(handle: Long): Int
    external fun salahPrayerTimesNextPrayer(handle: Long): Int
    external fun salahPrayerTimesTimeRemaining(handle: Long): LongArray
}
