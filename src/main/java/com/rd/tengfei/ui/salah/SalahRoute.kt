/*
 * Route names for the salah screens. The settings screen navigates with literal strings that equal
 * several of these values.
 */
package com.rd.tengfei.ui.salah

object SalahRoute {
    const val SALAH_TOGGLE = "salah_toggle"
    const val PRAYER_TIME_MEND = "prayer_time_mend"
    const val SALAH_ORIENTATION = "salah_orientation"
    const val HEJRA_MEND = "hejra_mend"
    const val PRAYER_TIME = "prayer_time"
    const val SETTINGS = "settings"
    const val CALC_METHOD = "calc_method"
    const val ASR_CALC_METHOD = "asr_calc_method"
    const val WARMING_TIME = "warming_time"
}
