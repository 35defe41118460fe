/*
 * Holds one prayer reminder record and converts it to and from a fixed 20-byte big-endian layout:
 * eight single-byte fields (date, Hijri correction, flag, advance minutes, current and next
 * prayer) followed by six 16-bit times. Each time keeps the hour in the high byte and the minute
 * in the low byte; hhMmToTimeValue builds them from "HH:mm" text, and formatTimeValue turns them
 * back. The date-based constructor stores the year modulo 100, so 2025 becomes 25, and toLocalDate
 * expands it again. toBytes and fromBytes use the same field order, so bytes written by one are
 * read back by the other.
 */
package com.rd.rdnordic.bean.agreement

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate

/**
 * 祷告提醒指令发送数据结构
 * 共20字节，大端序
 *
 */

data class PrayerReminderData(
    val year: UInt,
    val month: UInt,
    val day: UInt,
    val hejraCorrectionDays: Byte,
    val reminderEnabled: Boolean,
    val advanceReminderMinutes: UInt,
    val currentPrayer: UInt,
    val nextPrayer: UInt,
    val fajrTime: UInt,
    val sunriseTime: UInt,
    val dhuhrTime: UInt,
    val asrTime: UInt,
    val maghribTime: UInt,
    val ishaTime: UInt

) {
    /**
     * 由日期和HH:mm格式的各祷告时间构造，年份只保留后两位
     */
    constructor(
        date: LocalDate,
        hejraCorrectionDays: Byte,
        reminderEnabled: Boolean,
        advanceReminderMinutes: UInt,
        currentPrayer: UInt,
        nextPrayer: UInt,
        fajrTimeStr: String,
        sunriseTimeStr: String,
        dhuhrTimeStr: String,
        asrTimeStr: String,
        maghribTimeStr: String,
        ishaTimeStr: String
    ) : this(
        (date.year % 100).toUInt(),
        date.monthValue.toUInt(),
        date.dayOfMonth.toUInt(),
        hejraCorrectionDays,
        reminderEnabled,
        advanceReminderMinutes,
        currentPrayer,
        nextPrayer,
        hhMmToTimeValue(fajrTimeStr),
        hhMmToTimeValue(sunriseTimeStr),
        hhMmToTimeValue(dhuhrTimeStr),
        hhMmToTimeValue(asrTimeStr),
        hhMmToTimeValue(maghribTimeStr),
        hhMmToTimeValue(ishaTimeStr)
    )

    /**
     * Inverse of hhMmToTimeValue: 0x091E gives hour 9 and minute 30, formatted as "09:30".
     */
    fun formatTimeValue(timeValue: UInt): String {
        val hour = (timeValue shr 8).toInt()
        val minute = (timeValue and 0xFFu).toInt()
        return "%02d:%02d".format(hour, minute)
    }
    companion object {
        const val TOTAL_BYTE_SIZE = 20// 总字节数

        /**
         * Returns null unless exactly 20 bytes are given; 8 single bytes plus 6 shorts use up all
         * 20, read in the order toBytes writes them.
         */
        fun fromBytes(bytes: ByteArray): PrayerReminderData? {
            if (bytes.size != TOTAL_BYTE_SIZE) return null
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)

            return try {
                // Only a flag byte of exactly 1 reads as enabled, and the Hijri correction stays a
                // signed byte, so 0xFF reads as -1. For hours 0 to 23 each time short is
                // non-negative, so it converts to the same value hhMmToTimeValue produced.
                PrayerReminderData(
                    year = buffer.get().toUByte().toUInt(),
                    month = buffer.get().toUByte().toUInt(),
                    day = buffer.get().toUByte().toUInt(),
                    hejraCorrectionDays = buffer.get(),
                    reminderEnabled = (buffer.get().toUInt() == 1u),
                    advanceReminderMinutes = buffer.get().toUByte().toUInt(),
                    currentPrayer = buffer.get().toUByte().toUInt(),
                    nextPrayer = buffer.get().toUByte().toUInt(),
                    fajrTime = buffer.short.toUInt(),
                    sunriseTime = buffer.short.toUInt(),
                    dhuhrTime = buffer.short.toUInt(),
                    asrTime = buffer.short.toUInt(),
                    maghribTime = buffer.short.toUInt(),
                    ishaTime = buffer.short.toUInt()
                )
            } catch (e: Exception) {
                null
            }
        }
        /**
         * 将HH:mm格式时间转换为时间编码（高8位小时，低8位分钟）
         * 例如：上午9:30 → 0x09 << 8 + 0x1E = 0x091E
         */
        fun hhMmToTimeValue(hhMm: String): UInt {
            // Example: "05:07" splits into 5 and 7, giving (5 shl 8) + 7 = 0x0507 = 1287.
            return try {
                val parts = hhMm.split(":")
                require(parts.size == 2) { "时间格式必须为HH:mm，当前值：$hhMm" }
                val hour = parts[0].toIntOrNull() ?: throw IllegalArgumentException("小时数无效：${parts[0]}")
                val minute = parts[1].toIntOrNull() ?: throw IllegalArgumentException("分钟数无效：${parts[1]}")
                require(hour in 0..23) { "小时数必须在0-23之间，当前值：$hour" }
                require(minute in 0..59) { "分钟数必须在0-59之间，当前值：$minute" }
                ((hour shl 8) + minute).toUInt()
            } catch (e: Exception) {
                // Malformed or out-of-range input such as "24:00" or "9.30" ends here, giving the
                // same value as "00:00".
                0u // 转换失败时返回0
            }
        }
    }
    /**
     * 序列化为ByteArray（大端序，按字段顺序写入）
     */
    fun toBytes(): ByteArray {
        // 1. 初始化大端序ByteBuffer，容量20字节
        val buffer = ByteBuffer.allocate(TOTAL_BYTE_SIZE).order(ByteOrder.BIG_ENDIAN)

        // 2. 按字段顺序逐个写入
        buffer.put(year.toByte())                       // 1. 年（UInt→Byte，自动取低8位）
        buffer.put(month.toByte())                      // 2. 月
        buffer.put(day.toByte())                        // 3. 日
        buffer.put(hejraCorrectionDays)                 // 4. 回历修正日（Byte直接写入）
        buffer.put(if (reminderEnabled) 1.toByte() else 0.toByte()) // 5. 提醒启用（0/1→Byte）
        // This field and the next two keep only their low 8 bits, so 300 minutes would be written
        // as 44.
        buffer.put(advanceReminderMinutes.toByte())     // 6. 提前提醒分钟
        buffer.put(currentPrayer.toByte())              // 7. 当前祷告
        buffer.put(nextPrayer.toByte())                 // 8. 下一祷告
        buffer.putShort(fajrTime.toShort())             // 9. 费尔高祷时间（UInt→Short取低16位，高8位小时，低8位分钟）
        buffer.putShort(sunriseTime.toShort())          // 10. 日出时间
        buffer.putShort(dhuhrTime.toShort())            // 11. 祷告礼拜时间
        buffer.putShort(asrTime.toShort())              // 12. 阿赛尔祷告时间
        buffer.putShort(maghribTime.toShort())          // 13. 麦格里布祷告时间
        buffer.putShort(ishaTime.toShort())             // 14. 以萨祷告时间

        // 3. 返回完整的字节数组（year对应索引0）
        return buffer.array()
    }

    /**
     * LocalDate.of throws DateTimeException when month or day is out of range, such as month 13 or
     * February 30.
     */
    fun toLocalDate(): LocalDate {
        // 年份转换：后两位→四位（30→2030，49→2049，50→1950，99→1999）
        val fullYear = if (year < 50u) (2000 + year.toInt()) else (1900 + year.toInt())
        // 直接用of方法构造日期，month和day本身就是1-12/1-31，无需加减1
        return LocalDate.of(fullYear, month.toInt(), day.toInt())
    }

}
