/*
 * Builds the list of world-clock rows shown on screen and keeps it in LiveData. The load methods
 * and prependLocalTime put a local-time row with id "0" first. loadClocksFromWatch and
 * loadClocksFromDatabase then add rows taken either from the clock list stored by BleSpUtils or
 * from the rows already shown. Each id is looked up in the city database for its time zone and
 * name, and that zone gives the HH:mm text and the GMT offset in minutes. sendWorldClocks turns
 * the current rows back into NordicWorldClockBean entries and sends them to the watch.
 */
package com.rd.tengfei.ui.worldclock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdnordic.bean.agreement.NordicWorldClockBean
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchInScope
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.ui.base.vm.BaseBusinessViewModel
import com.rd.tengfei.utils.WorldClockDbManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class WorldClockViewModel : BaseBusinessViewModel() {

    val clocksLiveData = MutableLiveData<List<WorldClocks>>(emptyList())
    /**
     * This is the same object as clocksLiveData under a second name, so a write through either
     * name reaches the same observers.
     */
    val exposedClocksLiveData: MutableLiveData<List<WorldClocks>> = clocksLiveData

    init {
        // Asks the watch for its clocks, then builds the list at once from the copy that
        // BleSpUtils already holds.
        WatchSendUtils.getWorldClock()
        loadClocksFromWatch()
    }

    fun loadClocksFromDatabase() {
        viewModelScope.launchInScope {
            val newClocks = mutableListOf<WorldClocks>()
            val localTime = getCurrentTimeText()
            val defaultTimeZone = TimeZone.getDefault().id
            val gmtOffsetMinutes = getOffsetMinutes(defaultTimeZone)
            val title = AppProvider.getAppContext().resources.getString(R.string.local_time)
            newClocks += WorldClocks("0", localTime, gmtOffsetMinutes, title)



            val database = WorldClockDbManager.getInstance().openDatabase()
            // Refreshes the rows already shown: each id is looked up again for its current time
            // and offset, and ids the database cannot find are dropped.
            exposedClocksLiveData.value?.forEach {
                val city = WorldClockDbManager.getInstance().findCityById(database, it.geoNameId)
                if (city != null) {
                    val currentTime: String = formatTime(city.timezone)
                    newClocks += WorldClocks(
                        it.geoNameId, currentTime, getOffsetMinutes(city.timezone),
                        city.cityName
                    )
                }
            }
            // The database is opened once per load and closed only after every lookup is done.
            database.close()
            updateClocks(newClocks)
        }
    }

    fun formatTime(timeZone: String): String {
        // A new formatter is made on each call, and its zone is set before formatting, so the text
        // is wall-clock time in that zone.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone(timeZone)
        return sdf.format(System.currentTimeMillis())
    }

    fun getOffsetMinutes(timeZone: String): Int {
        LogUtils.logDebug("timeZone = $timeZone")
        val tz: TimeZone = TimeZone.getTimeZone(timeZone)
        val current: Long = System.currentTimeMillis()
        // getOffset includes daylight saving at this instant. For example, an offset of +05:30
        // gives 19800000 ms, which is 330 minutes.
        val rawMillis = tz.getOffset(current)
        val zoneName = formatGmtOffset(tz, rawMillis / 60000, current)
        LogUtils.logDebug("totalMinutes = ${rawMillis / 60000}")
        LogUtils.logDebug("getUtcDisplayName = $zoneName")
        // Integer division truncates toward zero. For example, -12600000 ms gives -210.
        return rawMillis / 60000
    }

    fun loadClocksFromWatch() {
        viewModelScope.launchInScope {
            val newClocks = mutableListOf<WorldClocks>()
            val localTime = getCurrentTimeText()
            val defaultTimeZone = TimeZone.getDefault().id
            val gmtOffsetMinutes = getOffsetMinutes(defaultTimeZone)
            val title = AppProvider.getAppContext().resources.getString(R.string.local_time)
            newClocks += WorldClocks("0", localTime, gmtOffsetMinutes, title)
            val worldClock = BleSpUtils.getInstance().getWorldClock()
            LogUtils.logDebug("worldClock.worldClocks.size = ${worldClock.worldClocks.size}")

            val database = WorldClockDbManager.getInstance().openDatabase()
            worldClock.worldClocks.forEach {
                // A stored id of 0 is skipped here. The local-time row is sent with id "0", so it
                // does not come back as a city row on reload.
                if (it.geoNameId != 0L) {
                    val city = WorldClockDbManager.getInstance()
                        .findCityById(database, it.geoNameId.toString())
                    if (city != null) {
                        val currentTime: String = formatTime(city.timezone)
                        newClocks += WorldClocks(
                            it.geoNameId.toString(), currentTime,
                            getOffsetMinutes(city.timezone),
                            city.cityName
                        )
                    }
                }
            }
            database.close()
            updateClocks(newClocks)
        }
    }

    fun getGmtOffsetText(timeZone: String): String {
        val tz: TimeZone = TimeZone.getTimeZone(timeZone)
        val current: Long = System.currentTimeMillis()
        val rawMillis = tz.getOffset(current)

        return formatGmtOffset(tz, rawMillis / 60000, current)
    }

    fun getCurrentTimeText(): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
    }

    private fun formatGmtOffset(tz: TimeZone, totalMinutes: Int, now: Long): String {
        val sign = if (totalMinutes >= 0) "+" else "-"
        val abs = abs(totalMinutes)
        // Works from the absolute value. For example, -90 gives sign "-" with 1 hour and 30
        // minutes, which formats as "GMT-01:30".
        val offset = String.format(Locale.US, "GMT%s%02d:%02d", sign, abs / 60, abs % 60)
        val inDst = tz.inDaylightTime(Date(now))
        // Uses the daylight name when the zone is in daylight time now, such as a summer-time name
        // rather than a standard one.
        val zoneName = tz.getDisplayName(inDst, TimeZone.LONG, Locale.getDefault())
        return "$offset $zoneName"
    }

    fun updateClocks(newList: List<WorldClocks>) {
        // postValue applies the list later on the main thread, so reading value right after this
        // call may still return the old list.
        clocksLiveData.postValue(newList)
    }

    fun removeClock(geoNameId: String) {
        val currentList = exposedClocksLiveData.value.orEmpty()
        // 过滤掉和要删除的geoNameId匹配的项
        val newList = currentList.filterNot { it.geoNameId == geoNameId }.toMutableList()
        clocksLiveData.postValue(newList)
    }

    fun prependLocalTime(clocks: List<WorldClocks>) {
        val newClocks = mutableListOf<WorldClocks>()
        val localTime = getCurrentTimeText()
        val defaultTimeZone = TimeZone.getDefault().id
        val gmtOffsetMinutes = getOffsetMinutes(defaultTimeZone)
        val title = AppProvider.getAppContext().resources.getString(R.string.local_time)
        newClocks += WorldClocks("0", localTime, gmtOffsetMinutes, title)
        // The caller's list is appended unchanged after the local-time row, with no lookup or
        // deduplication.
        newClocks += clocks
        clocksLiveData.postValue(newClocks)
    }

    fun sendWorldClocks() {
        exposedClocksLiveData.value?.let {
            val bleSp = BleSpUtils.getInstance()
            val worldClock = bleSp.getWorldClock()
            // A stored maxLen of 0 is treated as a capacity of 5.
            val maxSize = if (worldClock.maxLen == 0) 5 else worldClock.maxLen
            val worldClocks = ArrayList<NordicWorldClockBean.WorldClock>()
            it.forEach { clock ->
                val worldClock = NordicWorldClockBean.WorldClock(
                    clock.geoNameId.toLong(),
                    clock.gmtOffsetMinute,
                    clock.city
                )
                LogUtils.logDebug(clock.toString())
                worldClocks.add(worldClock)
            }


            // The first argument is the current time in whole seconds, and the count sent is the
            // number of rows, including the local-time row.
            WatchSendUtils.setWorldClock(
                System.currentTimeMillis() / 1000,
                NordicWorldClockBean(
                    maxSize,
                    it.size,
                    worldClocks
                )
            )
        }

    }
}
