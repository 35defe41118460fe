/*
 * Holds one prayer entry for display; time, mend, select and timeLong are vars and can be changed
 * in place.
 */
package com.rd.tengfei.ui.salah

data class PrayerTime(
    // 索引
    val index: Int = 0,
    // 名称
    val name: String = "",
    // 图标
    val icon: Int,
    // 祈祷时间
    var time: String = "",
    var mend: Int = 0,
    // 是否选择
    var select: Boolean = false,
    var timeLong: Long = 0
)
