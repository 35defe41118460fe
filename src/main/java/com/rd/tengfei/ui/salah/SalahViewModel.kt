/*
 * Holds the salah state. It loads and saves settings through BleSpUtils, calculates prayer times
 * per day with SalahNativeLib for a list of dates and a location, and exposes the selected day's
 * times, the current and next prayer and a live countdown. calcPrayerTime supplies the location
 * and dates. Each recalculation runs on a background coroutine, fills the per-day map, copies the
 * selected day into prayerTimeMap, works out current and next prayer, and sets isInit once there
 * is data. A timer started with the view model updates the countdown every second and redoes
 * current and next prayer every minute.
 */
package com.rd.tengfei.ui.salah

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.event.SalahEventSignal
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.salah.SalahNativeLib
import com.rd.tengfei.bdnotification.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class SalahViewModel @Inject constructor(@ApplicationContext private val appContext: Context) :
    ViewModel() {
    /**
     * index is the method code stored in BleSpUtils and passed to the native calculation; list
     * order is only display order, so Egyptian is second here but has code 4.
     */
    val calcList = listOf<Calc>(
        Calc(index = 2, name = "Muslim World League", isSelect = true),
        Calc(index = 4, name = "Egyptian"),
        Calc(index = 1, name = "Moonsighting Committee"),
        Calc(index = 0, name = "North America"),
        Calc(index = 3, name = "Singapore")
    )

    /**
     * Position in this list is the day index used as the key of _prayerTimeDayMap;
     * calcCurrentPrayer reads index 0 as today and index 1 as tomorrow.
     */
    private var dateNumbers: List<LocalDate>? = null
    /**
     * Maps each day index to six PrayerTime entries with HH:mm times. A changed map is always
     * published as a new object so collectors see the change.
     */
    private val _prayerTimeDayMap =
        MutableStateFlow<Map<Int, List<PrayerTime>>>(emptyMap())

    /**
     * The selected day's entries keyed by prayer index 0..5, kept in step with the per-day map by
     * syncSelectedPrayerMap.
     */
    private val _prayerTimeMap = MutableStateFlow<Map<Int, PrayerTime>>(emptyMap())
    val prayerTimeMap: StateFlow<Map<Int, PrayerTime>> = _prayerTimeMap.asStateFlow()

    var cityName: String = ""
        private set

    /**
     * first is the latitude and second the longitude, as both the native Coordinates and
     * getQiblaAzimuth use them.
     */
    private var locationData: Pair<Double, Double>? = null

    /**
     * first is the code stored and passed to the native calculation; second is the name shown on
     * screen and passed back by the settings sheet.
     */
    val asrCalcOptions = listOf(0 to "Shafi", 1 to "Hanafi")
    val deviceEvent: SharedFlow<ChangesDeviceEvent> = DeviceEventCenter.getInstance().deviceEvent
    private val sendEvent = EventDispatcher.getInstance().sendEvent


    /**
     * Read once when the view model is built; later device changes arrive through deviceEvent.
     */
    val currentDeviceEvent: ChangesDeviceEvent? = DeviceEventCenter.getInstance().changesDeviceEvent

    private val _isReminderEnabled =
        MutableStateFlow(BleSpUtils.getInstance().getSalahRemindEnable())
    val isReminderEnabled: StateFlow<Int> = _isReminderEnabled.asStateFlow()

    /**
     * first throws if the stored code matches no entry, so construction relies on BleSpUtils
     * returning one of the listed codes; the Asr initialiser below has the same rule.
     */
    private val _calcMethod =
        MutableStateFlow<Calc>(calcList.first { it.index == BleSpUtils.getInstance().getSalahCalcMethod() })
    val calcMethod: StateFlow<Calc> = _calcMethod.asStateFlow()

    private val _asrCalc =
        MutableStateFlow<Pair<Int, String>>(asrCalcOptions.first { it.first == BleSpUtils.getInstance().getSalahCalcAsr() })
    val asrCalc: StateFlow<Pair<Int, String>> = _asrCalc.asStateFlow()

    private val _remindTime =
        MutableStateFlow<Int>(BleSpUtils.getInstance().getSalahRemindTime())
    val remindTime: StateFlow<Int> = _remindTime.asStateFlow()

    private val _hejraMend =
        MutableStateFlow<Int>(BleSpUtils.getInstance().getSalahHejraMend())
    val hejraMend: StateFlow<Int> = _hejraMend.asStateFlow()

    /**
     * The prayer whose offset is being edited; setPrayerTimeIndex picks it and savePrayerTimeIndex
     * stores its offset.
     */
    private val _prayerTime = MutableStateFlow<PrayerTime>(PrayerTime(icon = R.mipmap.icon_salah_prayer_fajr))
    val prayerTime = _prayerTime.asStateFlow()
    private val salahNativeLib = SalahNativeLib()

    // 标记是否初始化完成
    private val _isInit = MutableStateFlow(false)
    val isInit: StateFlow<Boolean> = _isInit.asStateFlow()

    private val _currentPrayer = MutableStateFlow(PrayerTime(icon = R.mipmap.icon_salah_prayer_fajr))
    val currentPrayer = _currentPrayer.asStateFlow()
    private val _nextPrayer = MutableStateFlow(PrayerTime(icon = R.mipmap.icon_salah_prayer_fajr))
    val nextPrayer = _nextPrayer.asStateFlow()
    /**
     * Countdown to the next prayer as HH:mm:ss, written every second by the timer.
     */
    private val _currentNextInterval = MutableStateFlow("")
    val currentNextInterval = _currentNextInterval.asStateFlow()
    /**
     * The index on each entry is the prayer number passed to the native time lookup. Offsets are
     * read from storage on every call, so a saved offset takes effect at the next recalculation.
     */
    private fun buildPrayerTemplate(): List<PrayerTime> {
        val fajr = PrayerTime(
            index = 0,
            name = appContext.getString(R.string.salah_prayer_fajr),
            icon = R.mipmap.icon_salah_prayer_fajr,
            mend = BleSpUtils.getInstance().getSalahPrayerTimeMend(0),
        )
        val sunrise = PrayerTime(
            index = 1,
            name = appContext.getString(R.string.salah_prayer_sunrise),
            icon = R.mipmap.icon_salah_prayer_sunrise,
            mend = BleSpUtils.getInstance().getSalahPrayerTimeMend(1),
        )
        val dhuhr = PrayerTime(
            index = 2,
            name = appContext.getString(R.string.salah_prayer_dhuhr),
            icon = R.mipmap.icon_salah_prayer_dhuhr,
            mend = BleSpUtils.getInstance().getSalahPrayerTimeMend(2),
        )
        val asr = PrayerTime(
            index = 3,
            name = appContext.getString(R.string.salah_prayer_asr),
            icon = R.mipmap.icon_salah_prayer_asr,
            mend = BleSpUtils.getInstance().getSalahPrayerTimeMend(3),
        )
        val maghrib = PrayerTime(
            index = 4,
            name = appContext.getString(R.string.salah_prayer_maghrib),
            icon = R.mipmap.icon_salah_prayer_maghrib,
            mend = BleSpUtils.getInstance().getSalahPrayerTimeMend(4),
        )
        val isha = PrayerTime(
            index = 5,
            name = appContext.getString(R.string.salah_prayer_isha),
            icon = R.mipmap.icon_salah_prayer_isha,
            mend = BleSpUtils.getInstance().getSalahPrayerTimeMend(5),
        )
        return listOf(fajr, sunrise, dhuhr, asr, maghrib, isha)
    }

    private var recalcJob: Job? = null
    /**
     * Needs both dates and location; until calcPrayerTime has supplied both, this returns without
     * doing anything.
     */
    private fun reCalcPrayerTime() {
        val dateNumbers = this.dateNumbers ?: return
        val locationData = this.locationData ?: return
        // Cancelling the running job means only the latest settings finish; the isActive checks
        // below stop a cancelled run before it publishes.
        recalcJob?.cancel()
        recalcJob = viewModelScope.launch(Dispatchers.Default) {
            val prayers = buildPrayerTemplate()
            val oldMap = _prayerTimeDayMap.value
            val resultMap = oldMap.toMutableMap()

            for ((dayIndex, localDate) in dateNumbers.withIndex()) {
                if (!isActive) return@launch
                val freshList: List<PrayerTime> =
                    calcPrayerTimeByDate(localDate, locationData, prayers)
                val oldList = oldMap[dayIndex]
                // Only days whose lists differ are replaced, so unchanged days keep their old list
                // objects.
                if (oldList != freshList) {
                    resultMap[dayIndex] = freshList
                }
            }

            if (!isActive) return@launch
            // 清理多余的天索引（如果 dateNumbers 变短了）
            val removeKeys = oldMap.keys.filter { it >= dateNumbers.size }
            // Drops days that no longer exist: if the dates shrink from 7 to 3, keys 3 to 6 go,
            // and a selected index of 5 resets to 0 below.
            for (k in removeKeys) {
                resultMap.remove(k)
            }

            // 调整越界的选中日期
            if (selectedDateIndex >= dateNumbers.size) {
                selectedDateIndex = 0
            }

            if (resultMap != oldMap) {
                _prayerTimeDayMap.value = resultMap.toMap()
            }

            if (!isActive) return@launch
            // prayerTimeMap is synced before the current and next prayer step and before isInit is
            // set, so the screens never see isInit true with an empty map. isInit is only ever set
            // to true.
            syncSelectedPrayerMap()
            calcCurrentPrayer()
            if (!_isInit.value && _prayerTimeMap.value.isNotEmpty()) {
                _isInit.value = true
            }
        }
    }

    /**
     * Works on today's list at index 0 and returns early if there is no location or no list. Each
     * native handle created here is freed on every path before returning.
     */
    private fun calcCurrentPrayer() {
        val locationData = this.locationData ?: return
        val prayerTimes = getPrayerTimes(0)
        if (prayerTimes.isEmpty()) return
        val date = LocalDate.now()
        val nDate = SalahNativeLib.Date(date.year, date.monthValue, date.dayOfMonth)
        val coordinates = SalahNativeLib.Coordinates(locationData.first, locationData.second)
        val native = salahNativeLib.salahPrayerTimesNew(
            nDate,
            coordinates,
            _calcMethod.value.index,
            _asrCalc.value.first
        )
        val currentPrayerIndex = salahNativeLib.salahPrayerTimesCurrentPrayer(native)
        LogUtils.logDebug("salahPrayerTimesCurrentPrayer $currentPrayerIndex")

        val currentPrayerTimeLong = salahNativeLib.salahPrayerTimesGetTime(
            native,
            currentPrayerIndex
        )
        LogUtils.logDebug("salahPrayerTimesGetTime current $currentPrayerTimeLong")
        // Finds the current prayer by comparing HH:mm strings: each entry's time against the
        // native current time plus that entry's own offset. If no entry matches, the first prayer
        // is used.
        val prayerTimeCurrent = prayerTimes.firstOrNull {
            it.time == convertUnixTimestampToTime(it.mend * 60 + currentPrayerTimeLong)
        } ?: prayerTimes.first()
        _currentPrayer.value = prayerTimeCurrent.copy()

        val nextPrayerIndex = salahNativeLib.salahPrayerTimesNextPrayer(native)
        LogUtils.logDebug("salahPrayerTimesNextPrayer $nextPrayerIndex")

        // Codes 6 and 7 mean today has no later prayer. The next prayer then becomes tomorrow's
        // first entry from day index 1, timed by native prayer 0 for tomorrow's date plus its
        // offset; nothing changes if day 1 has no list.
        if (nextPrayerIndex == 6 || nextPrayerIndex == 7) {
            // 当天已无下一次礼拜，取次日的第一个
            salahNativeLib.salahPrayerTimesFree(native)
            val prayers = getPrayerTimes(1)
            val prayer = prayers.firstOrNull() ?: return
            val nextDate = LocalDate.now().plusDays(1)
            val nDateNext =
                SalahNativeLib.Date(nextDate.year, nextDate.monthValue, nextDate.dayOfMonth)
            val coordinatesNext =
                SalahNativeLib.Coordinates(locationData.first, locationData.second)
            val nativeNext = salahNativeLib.salahPrayerTimesNew(
                nDateNext,
                coordinatesNext,
                _calcMethod.value.index,
                _asrCalc.value.first
            )
            val nextPrayerTimeLong = salahNativeLib.salahPrayerTimesGetTime(
                nativeNext,
                0
            ) + prayer.mend * 60
            LogUtils.logDebug("salahPrayerTimesGetTime _next $nextPrayerTimeLong")
            LogUtils.logDebug("salahPrayerTimesGetTime _next convertUnixTimestampToTime ${convertUnixTimestampToTime(nextPrayerTimeLong)}")
            salahNativeLib.salahPrayerTimesFree(nativeNext)
            _nextPrayer.value = prayer.copy(timeLong = nextPrayerTimeLong)
        } else {
            // Any other code outside 0..5 leaves the next prayer unchanged, and no signal is
            // posted.
            if (nextPrayerIndex < 0 || nextPrayerIndex >= 6) {
                salahNativeLib.salahPrayerTimesFree(native)
                return
            }
            val prayerTime = prayerTimes.getOrNull(nextPrayerIndex)
                ?: prayerTimes.firstOrNull { it.index == nextPrayerIndex }
            if (prayerTime == null) {
                salahNativeLib.salahPrayerTimesFree(native)
                return
            }
            // timeLong is in seconds; an offset of 2 adds 120. The timer subtracts the current
            // time in seconds from it to get the countdown.
            val nextPrayerTimeLong = salahNativeLib.salahPrayerTimesGetTime(
                native,
                nextPrayerIndex
            ) + prayerTime.mend * 60
            LogUtils.logDebug("salahPrayerTimesGetTime next $nextPrayerTimeLong")
            LogUtils.logDebug("salahPrayerTimesGetTime next convertUnixTimestampToTime ${convertUnixTimestampToTime(nextPrayerTimeLong)}")
            salahNativeLib.salahPrayerTimesFree(native)
            _nextPrayer.value = prayerTime.copy(timeLong = nextPrayerTimeLong)
        }
        // The signal is posted only when current and next prayer were both worked out; the early
        // returns above skip it.
        EventDispatcher.getInstance().post(SalahEventSignal(0))
    }

    /**
     * 3725 seconds gives "01:02:05"; any negative input gives "00:00:00". Hours are not capped at
     * 24.
     */
    fun secondsToHhMmSs(totalSeconds: Long): String {
        val safeSeconds = if (totalSeconds < 0) 0L else totalSeconds
        val hours = safeSeconds / 3600
        val minutes = (safeSeconds % 3600) / 60
        val seconds = safeSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Started during construction, after _nextPrayer is initialised, because property initialisers
     * run in order. Every second it refreshes the countdown, and every whole minute it
     * recalculates current and next prayer so both move on as prayer times pass. The stored stop
     * function is called in onCleared.
     */
    private var secondTimerJob: (() -> Unit)? = startTimeDetectionTimer(
        viewModelScope,
        onSecondTick = {
            val nowSeconds = _nextPrayer.value.timeLong - it / 1000
            _currentNextInterval.value = secondsToHhMmSs(if (nowSeconds >= 0) nowSeconds else 0L)
        },
        onMinuteTick = {
            calcCurrentPrayer()
        }, onHourTick = {
        })

    private fun updatePrayerMendInCache(prayerIndex: Int, mend: Int) {
        val oldMap = _prayerTimeDayMap.value
        if (oldMap.isEmpty()) return

        val resultMap = oldMap.toMutableMap()
        var changed = false

        // 遍历所有天（包括当天 0），只修改包含该 index 的元素
        for ((dayIndex, list) in oldMap) {
            val newList = list.map { pt ->
                if (pt.index == prayerIndex && pt.mend != mend) {
                    changed = true
                    pt.copy(mend = mend)
                } else {
                    pt
                }
            }
            // 仅当列表内容真的发生变化时，才用新列表替换
            if (newList != list) {
                resultMap[dayIndex] = newList
            }
        }

        if (changed) {
            // 更新 StateFlow（触发收集器）
            _prayerTimeDayMap.value = resultMap.toMap()
            // 同步选中日期的 `_prayerTimeMap`
            syncSelectedPrayerMap()
        }
    }

    /**
     * 将指定格式的时间字符串加上指定的分钟数
     *
     * @param timeStr 输入的时间字符串，格式为 "HH:mm"，例如 "08:45"
     * @param addMinutes 要增加的分钟数（正整数或负数）
     * @return 新的时间字符串（格式不变），如果输入格式错误则返回 null
     */
    fun addMinutesToTimeStr(timeStr: String, addMinutes: Long): String? {
        // 定义输入输出的时间格式
        val formatter = DateTimeFormatter.ofPattern("HH:mm")

        // plusMinutes wraps around midnight: "23:50" plus 20 gives "00:10", and "00:05" minus 10
        // gives "23:55".
        return try {
            // 解析时间字符串
            val time = LocalTime.parse(timeStr, formatter)

            // 增加分钟数
            val newTime = time.plusMinutes(addMinutes)

            // 格式化为原始格式并返回
            newTime.format(formatter)
        } catch (e: DateTimeParseException) {
            // 处理格式错误（例如输入 "8:45" 或 "08:60"）
            LogUtils.logDebug("时间格式错误，请输入 HH:mm 格式的字符串，错误信息：${e.message}")
            null
        }
    }

    /**
     * Creates one native handle for the date, location, method code and Asr code. For each
     * template it reads the time in seconds, adds the offset in minutes times 60, and formats the
     * result as HH:mm, so an offset of -3 moves the time 180 seconds earlier. The handle is freed
     * before returning.
     */
    private fun calcPrayerTimeByDate(
        nowDate: LocalDate,
        loc: Pair<Double, Double>,
        templates: List<PrayerTime>
    ): List<PrayerTime> {
        val nDate = SalahNativeLib.Date(nowDate.year, nowDate.monthValue, nowDate.dayOfMonth)
        val coordinates = SalahNativeLib.Coordinates(loc.first, loc.second)
        val native = salahNativeLib.salahPrayerTimesNew(
            nDate,
            coordinates,
            _calcMethod.value.index,
            _asrCalc.value.first
        )
        LogUtils.logDebug("salahPrayerTimesNew $native")
        val resultPrayers = ArrayList<PrayerTime>()
        for (template in templates) {
            val timestamp = salahNativeLib.salahPrayerTimesGetTime(native, template.index)
            resultPrayers.add(template.copy(time = convertUnixTimestampToTime(timestamp + 60*template.mend)))
        }
        salahNativeLib.salahPrayerTimesFree(native)
        return resultPrayers
    }
    /**
     * Entry point for the screens: it stores the city, location and dates, then starts a
     * recalculation.
     */
    fun calcPrayerTime(
        locationData: Pair<Double, Double>,
        cityName: String,
        dateNumbers: List<LocalDate>
    ) {
        this.cityName = cityName
        // Each fix recalculates: the location client may hand on the place saved at an earlier
        // fix before the phone's current one.
        this.locationData = locationData
        this.dateNumbers = dateNumbers
        reCalcPrayerTime()
    }

    /**
     * Day index whose list is copied into prayerTimeMap.
     */
    private var selectedDateIndex: Int = 0
    fun getSelectedDateIndex(): Int = selectedDateIndex
    @Synchronized
    fun setSelectedDateIndex(index: Int) {
        // Negative indexes are ignored. An index past the last day selects an empty list, so
        // syncing then removes every entry from prayerTimeMap.
        if (index < 0) return
        selectedDateIndex = index
        syncSelectedPrayerMap()
    }
    @Synchronized
    private fun syncSelectedPrayerMap() {
        val currentList = getPrayerTimes(selectedDateIndex)
        val newMapEntries = currentList.associate { it.index to it.copy() }
        val oldMap = _prayerTimeMap.value

        // 仅在有变化时才更新
        val changedEntries = newMapEntries.filter { it.value != oldMap[it.key] }
        val deletedIndices = oldMap.keys - newMapEntries.keys
        if (changedEntries.isNotEmpty() || deletedIndices.isNotEmpty()) {
            _prayerTimeMap.value = oldMap.toMutableMap().apply {
                putAll(changedEntries)
                deletedIndices.forEach { remove(it) }
            }.toMap() // 创建不可变副本再赋值
            LogUtils.logDebug("syncSelectedPrayerMap update _prayerTimeMap.size: ${_prayerTimeMap.value.size}")
        }
    }

    // 按天索引拿指定天的数据
    fun getPrayerTimes(dayIndex: Int): List<PrayerTime> {
        // Returns an empty list for any day not calculated yet or out of range, so callers can
        // treat empty as "no data".
        return _prayerTimeDayMap.value[dayIndex] ?: emptyList()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the recalculation and the timer, then clears both prayer maps.
        recalcJob?.cancel()
        secondTimerJob?.invoke()
        _prayerTimeMap.value = emptyMap()
        _prayerTimeDayMap.value = emptyMap()
    }

    /** Reloads the stored settings when the settings screen opens. */
    fun getPrayerTimeSetting() {
        val sp = BleSpUtils.getInstance()
        _isReminderEnabled.value = sp.getSalahRemindEnable()
        _remindTime.value = sp.getSalahRemindTime()
        _hejraMend.value = sp.getSalahHejraMend()
        // These lookups throw if the stored codes match none of the listed options, just as the
        // initialisers do.
        _calcMethod.value = calcList.first { it.index == sp.getSalahCalcMethod() }
        _asrCalc.value = asrCalcOptions.first { it.first == sp.getSalahCalcAsr() }
    }

    /**
     * Only stores the offset and posts the signal; the offset is applied where the Hijri date is
     * shown, not in the prayer times.
     */
    fun saveHejraMend(value: Int) {
        _hejraMend.value = value
        BleSpUtils.getInstance().setSalahHejraMend(value)
        EventDispatcher.getInstance().post(SalahEventSignal(0))
    }

    /**
     * Finds the option by name, and throws if the name is not among asrCalcOptions. The code is
     * stored, and prayer times are recalculated because the Asr code is a native calculation
     * input.
     */
    fun saveAsrCalc(s: String) {
        val intDayInfo = asrCalcOptions.first { it.second == s }
        _asrCalc.value = intDayInfo
        BleSpUtils.getInstance().setSalahCalcAsr(intDayInfo.first)
        reCalcPrayerTime()
    }

    /**
     * Stored as 1 or 0; the settings switch shows on only for 1.
     */
    fun setReminderEnabled(enabled: Boolean) {
        _isReminderEnabled.value = if (enabled) 1 else 0
        BleSpUtils.getInstance().setSalahRemindEnable(_isReminderEnabled.value)
        EventDispatcher.getInstance().post(SalahEventSignal(0))
    }

    fun saveRemindTime(value: Int) {
        _remindTime.value = value
        BleSpUtils.getInstance().setSalahRemindTime(value)
        EventDispatcher.getInstance().post(SalahEventSignal(0))
    }

    /**
     * Selects and stores the calculation method, then recalculates every day with the new code.
     */
    fun check(copy: Calc) {
        _calcMethod.value = copy
        BleSpUtils.getInstance().setSalahCalcMethod(_calcMethod.value.index)
        reCalcPrayerTime()
    }

    /**
     * Stores the offset under the index of the prayer chosen by setPrayerTimeIndex. The
     * recalculation rebuilds templates from storage, so the new offset shows up in every day's
     * times.
     */
    fun savePrayerTimeIndex(mend: Int) {
        _prayerTime.value = _prayerTime.value.copy(mend = mend)
        BleSpUtils.getInstance().setSalahPrayerTimeMend(_prayerTime.value.index, mend)
        // 触发重新计算刷新
        reCalcPrayerTime()
    }

    /**
     * Takes seconds. The time is shown in the device's default time zone; Locale.ENGLISH keeps the
     * digits ASCII.
     */
    fun convertUnixTimestampToTime(timestamp: Long): String {
        // 将秒时间戳转换为毫秒
        val milliseconds = timestamp * 1000
        // 创建时间格式对象
        val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        // 格式化返回
        return sdf.format(Date(milliseconds))
    }

    /**
     * Initial great-circle bearing from the stored location to the fixed target coordinates, in
     * degrees clockwise from north; returns null when no location has been set.
     */
    fun getQiblaAzimuth(): Double? {
        val coord = locationData ?: return null
        val targetLat = 21.4225
        val targetLon = 39.8262

        val lat1 = Math.toRadians(coord.first)
        val lon1 = Math.toRadians(coord.second)
        val lat2 = Math.toRadians(targetLat)
        val lon2 = Math.toRadians(targetLon)

        val dLon = lon2 - lon1

        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)

        val azimuthRad = atan2(y, x)
        // atan2 gives -180..180 degrees; adding 360 and taking % 360 maps -30 to 330 and leaves 45
        // as 45.
        return (Math.toDegrees(azimuthRad) + 360) % 360
    }

    /**
     * Picks the prayer from today's list at index 0; if no entry has that index, _prayerTime stays
     * unchanged.
     */
    fun setPrayerTimeIndex(index: Int) {
        _prayerTime.value =
            getPrayerTimes(0).firstOrNull { it.index == index }?.copy() ?: return
    }

    /**
     * The Hijri part comes from the second date and the Gregorian part from the first, formatted
     * as "yyyy-M-d(yyyy/MM/dd)", so callers can shift only the Hijri side.
     */
    fun convertToHijriWithGregorian(gregorianDate: Pair<LocalDate, LocalDate>): String {
        val hijriDate = HijrahDate.from(gregorianDate.second)

        val hijriFormatter = DateTimeFormatter.ofPattern("yyyy-M-d")
        val gregorianFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")

        val hijriStr = hijriFormatter.format(hijriDate)
        val gregorianStr = gregorianFormatter.format(gregorianDate.first)

        return "$hijriStr($gregorianStr)"
    }

    /**
     * 每个整秒触发 onSecondTick，整分触发 onMinuteTick，整点触发 onHourTick。
     * 返回的函数用于停止计时器。
     */
    fun startTimeDetectionTimer(
        scope: CoroutineScope,
        onSecondTick: suspend (Long) -> Unit = {},
        onMinuteTick: suspend (Long) -> Unit = {},
        onHourTick: suspend (Long) -> Unit = {}
    ): () -> Unit {
        // The mutex is shared between the tick loop and the returned stop function, so stopping
        // cannot interleave with a tick's callbacks.
        val mutex = Mutex()
        var lastMinuteTriggered = -1L
        var lastHourTriggered = -1L
        val job = scope.launch(Dispatchers.Default) {
            while (isActive) {
                // 对齐到下一个整秒
                val now = System.currentTimeMillis()
                // Waits until the next whole second: at now % 1000 = 250 the delay is 750 ms.
                val delayMs = 1000 - now % 1000
                delay(delayMs)
                val tickTime = System.currentTimeMillis()
                mutex.withLock {
                    if (isActive) {
                        onSecondTick(tickTime)
                        val totalSeconds = tickTime / 1000
                        // A minute tick fires only when a tick lands exactly on second 0.
                        // lastMinuteTriggered keeps two ticks in the same minute from firing it
                        // twice; the hour check below works the same way.
                        val isMinuteBoundary = totalSeconds % 60 == 0L
                        val currentMinute = totalSeconds / 60
                        if (isMinuteBoundary && currentMinute != lastMinuteTriggered) {
                            lastMinuteTriggered = currentMinute
                            onMinuteTick(tickTime)
                        }
                        val isHourBoundary = totalSeconds % 3600 == 0L
                        val currentHour = totalSeconds / 3600
                        if (isHourBoundary && currentHour != lastHourTriggered) {
                            lastHourTriggered = currentHour
                            onHourTick(tickTime)
                        }
                    }
                }
            }
        }
        // The stop function launches on the same scope, takes the lock, cancels the loop and
        // resets the boundary markers.
        return {
            scope.launch {
                mutex.withLock {
                    job.cancel()
                    lastMinuteTriggered = -1L
                    lastHourTriggered = -1L
                }
            }
        }
    }
}

/**
 * 将弧度转换为角度
 * @return 对应的角度值
 */
fun Double.toDegrees(): Double {
    // Math.PI gives 180.0, and Math.PI / 2 gives 90.0.
    return this * 180.0 / Math.PI
}

/**
 * 将角度转换为弧度
 * @return 对应的弧度值
 */
fun Double.toRadians(): Double {
    // 180.0 gives Math.PI, and 90.0 gives Math.PI / 2.
    return this * Math.PI / 180.0
}
