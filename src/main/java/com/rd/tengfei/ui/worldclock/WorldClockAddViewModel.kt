/*
 * A view model for a screen where cities are picked for world clocks. It reads cities from a
 * database 100 rows at a time, either all of them or only those matching a search key, and builds
 * rows from them. `update` ticks the rows whose geoNameId appears in `worldClocks` and posts the
 * list to `listLiveData`. Which list `loadNextPage` and `toggleSelect` work on depends on whether
 * `searchKey` is empty. Ticks go through `keepSelection`, so they carry over between the full and
 * search lists. `toggleSelect` refuses new ticks past `maxCount` and sends a message instead.
 */
package com.rd.tengfei.ui.worldclock

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchInScope
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.ui.base.vm.BaseBusinessViewModel
import com.rd.tengfei.utils.SingleLiveData
import com.rd.tengfei.utils.WorldClockDbManager
import com.rd.tengfei.utils.setValueOnMainThread
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class WorldClockAddViewModel : BaseBusinessViewModel() {
    private var searchJob: Job? = null
    /**
     * Holds the selection every list is marked from; it is replaced by `setWorldClocks` and edited
     * by `keepSelection`.
     */
    private var worldClocks = listOf<WorldClocks>()
    private var maxCount = 0
    private var allCount = 0
    private val allList = mutableListOf<WorldClockAdd>()
    private val pageSize = 100
    /**
     * Count of pages of the full list loaded so far; page numbers passed to the database start at
     * 1.
     */
    private var allPage = 0
    private val searchList = mutableListOf<WorldClockAdd>()
    private var searchPage = 0
    private var searchTotal = 0
    private var searchKey = ""
    private val listLiveData: MutableLiveData<List<WorldClockAdd>> = MutableLiveData(emptyList())
    /**
     * Carries the limit-reached text shown when a tick would pass `maxCount`.
     */
    private val messageEvent: SingleLiveData<String> = SingleLiveData()
    fun getListLiveData(): LiveData<List<WorldClockAdd>> {
        return listLiveData
    }

    fun getMessageLiveData(): LiveData<String> {
        return messageEvent
    }

    init {

        viewModelScope.launchInScope {
            val worldClock = BleSpUtils.getInstance().getWorldClock()
            // A stored max length of 0 gives a limit of 5; any other stored value is used as it
            // is.
            maxCount = if (worldClock.maxLen == 0) 5 else worldClock.maxLen

            val database = WorldClockDbManager.getInstance().openDatabase()
            allCount = WorldClockDbManager.getInstance().countCities(database)
            LogUtils.logDebug("allCount = $allCount")
            // The first page is loaded before the database is closed, and only then is the list
            // ticked and posted.
            loadAllPage(database)
            database.close()
            update(allList)
        }
    }


    fun decreaseLimit(num: Int) {
        // The limit is clamped at zero, so with 5 left, `num` 2 gives 3 and `num` 7 gives 0.
        maxCount = if (maxCount - num > 0) {
            maxCount - num
        } else {
            0
        }
    }

    fun setWorldClocks(worldClocks: ArrayList<WorldClocks>?) {
        // A null list clears the selection and replaces any ticks kept so far.
        this.worldClocks = worldClocks ?: emptyList()
        LogUtils.logDebug("worldClocks ${worldClocks?.size}")
    }
    private fun update(newList: MutableList<WorldClockAdd>) {
        // After the first matching clock, moves on to the next entry. Matches are replaced by
        // copies with select set.
        newList.forEachIndexed { index, worldClockAdd ->
            worldClocks.forEach {
                if (worldClockAdd.geoNameId == it.geoNameId) {
                    newList[index] = newList[index].copy(select = true)
                    LogUtils.logDebug("update clocks.geoNameId=${it.geoNameId}")
                    return@forEachIndexed
                }
            }
        }
        postList(newList)
    }

    fun getAllList() = allList

    fun getSearchList() = searchList

    /**
     * Every clock ticked, whichever list (all or a search) showed it: the clocks the screen was
     * opened with and those ticked since, as rows of the database ("0", local time, has none).
     */
    fun getSelectedList(): ArrayList<WorldClockAdd> {
        val database = WorldClockDbManager.getInstance().openDatabase()
        // The city name comes from the stored clock, while the offset and zone come from the
        // database row.
        val list = worldClocks.mapNotNullTo(ArrayList()) { clock ->
            WorldClockDbManager.getInstance().findCityById(database, clock.geoNameId)
                ?.let { WorldClockAdd(it.geonameId, getGmtOffset(it.timezone), it.timezone, clock.city, true) }
        }
        database.close()
        return list
    }

    /** Keeps a tick or untick in [worldClocks], where every list's rows take their state from. */
    private fun keepSelection(row: WorldClockAdd) {
        // Any entry with this id is removed first, so an id is kept at most once, and it is
        // appended again only when the row is ticked.
        worldClocks = worldClocks.filter { it.geoNameId != row.geoNameId } +
            if (row.select) listOf(WorldClocks(row.geoNameId, "", 0, row.city)) else emptyList()
    }

    fun getGmtOffset(timeZone: String): String {
        val zone = TimeZone.getTimeZone(timeZone)
        val timestamp = System.currentTimeMillis()
        // `getOffset` includes daylight saving at this moment. For example, 19,800,000 ms gives
        // 330 minutes, which is 5 h 30 m and prints as "GMT+05:30". An unknown zone id resolves to
        // GMT and gives "GMT+00:00".
        val rawOffsetMinutes = zone.getOffset(timestamp) / 60000

        val absOffset = abs(rawOffsetMinutes)
        val hours = absOffset / 60
        val minutes = absOffset % 60

        val sign = if (rawOffsetMinutes >= 0) "+" else "-"

        val gmtOffsetStr = String.format(Locale.US, "GMT%s%02d:%02d", sign, hours, minutes)

        val isDst = zone.inDaylightTime(Date(timestamp))
        val style = TimeZone.LONG

        // The long name follows the default locale and uses the daylight form only while daylight
        // time is in effect.
        val displayName = zone.getDisplayName(isDst, style, Locale.getDefault())

        return "$gmtOffsetStr $displayName"
    }

    /**
     * The two branches run as separate coroutines that are not tied to `searchJob`.
     */
    fun loadNextPage() {
        if(searchKey.isEmpty()) {
            viewModelScope.launchInScope {
                val database = WorldClockDbManager.getInstance().openDatabase()
                loadAllPage(database)
                database.close()
                update(allList)
            }
        }else{
            viewModelScope.launchInScope {
                val database = WorldClockDbManager.getInstance().openDatabase()
                loadSearchPage(database)
                database.close()
                update(searchList)
            }
        }
    }

    private fun loadAllPage(database: SQLiteDatabase) {
        // Stop once every row has been paged in
        if (pageSize * allPage > allCount) {
            return
        }
        allPage++
        val cities =
            WorldClockDbManager.getInstance().listCitiesLocalized(database, allPage, pageSize)

        // New rows start unticked, and `update` ticks them afterwards from `worldClocks`.
        cities.forEach {
            allList.add(
                WorldClockAdd(
                    it.geonameId,
                    getGmtOffset(it.timezone),
                    it.timezone,
                    it.cityName,
                    false
                )
            )
        }
        LogUtils.logDebug("allList ${allList.size}")

    }

    private fun loadSearchPage(database: SQLiteDatabase) {
        // Stop once every matching row has been paged in
        if (pageSize * searchPage > searchTotal) {
            return
        }
        searchPage++
        val cities = WorldClockDbManager.getInstance()
            .listCitiesLocalized(database, searchPage, pageSize, searchKey)
        cities.forEach {
            searchList.add(
                WorldClockAdd(
                    it.geonameId,
                    getGmtOffset(it.timezone),
                    it.timezone,
                    it.cityName,
                    false
                )
            )
        }
        LogUtils.logDebug("searchList ${searchList.size}" )
    }

    fun resetSearch() {
        // Clearing the key sends `loadNextPage` and `toggleSelect` back to `allList`. `searchList`
        // stays as it is until the next search clears it.
        searchKey=""
        update(mutableListOf())
        // Ticks are cleared here and then set again from `worldClocks`, so ticks made during a
        // search show up in the full list.
        allList.forEachIndexed { index, world ->
            if (world.select) {
                allList[index] =allList[index].copy(select =  false)
            }
        }
        update(allList)

    }

    fun search(key: String) {
        // A new key cancels the previous search and waits for it to finish before running.
        val previous = searchJob
        searchJob = viewModelScope.launchInScope {
            previous?.cancelAndJoin()
            // The key is set only when this coroutine runs. Until then, `loadNextPage` and
            // `toggleSelect` still use the old key.
            searchKey = key
            searchPage = 0
            searchTotal = 0
            searchList.clear()
            val database = WorldClockDbManager.getInstance().openDatabase()
            searchTotal = WorldClockDbManager.getInstance().countCities(database, searchKey)
            loadSearchPage(database)
            database.close()
            // An empty list is posted first and then the search results.
            update(mutableListOf())
            update(searchList)
        }


    }

    fun toggleSelect(select: WorldClockAdd) {
        if(searchKey.isEmpty()){
            val index = allList.indexOfFirst { it.geoNameId == select.geoNameId }
            if (index != -1) {
                // The new state is taken from the passed row, not from the stored one.
                val newSelectedState = !select.select

                if (newSelectedState) {
                    // Entries with id "0" do not count toward the limit. With a limit of 5 and
                    // five other entries, a new tick is refused and nothing is posted; unticking
                    // is never limited.
                    val selectedCount = worldClocks.count { it.geoNameId != "0" }
                    if (selectedCount >= maxCount) {
                        messageEvent.setValueOnMainThread(AppProvider.getInstance().resources.getString(R.string.world_clock_limit))
                        return
                    }
                }
                allList[index] = allList[index].copy(select = newSelectedState)
                keepSelection(allList[index])
            }
            // Posts the list even when the geoNameId was not found.
            postList(allList)
            return
        }else{
            // This branch is the same as the one above, applied to `searchList`.
            val index = searchList.indexOfFirst { it.geoNameId == select.geoNameId }
            if (index != -1) {
                val newSelectedState = !select.select

                if (newSelectedState) {
                    val selectedCount = worldClocks.count { it.geoNameId != "0" }
                    if (selectedCount >= maxCount) {
                        messageEvent.setValueOnMainThread(AppProvider.getInstance().resources.getString(R.string.world_clock_limit))
                        return
                    }
                }
                searchList[index] = searchList[index].copy(select = newSelectedState)
                keepSelection(searchList[index])
            }
            postList(searchList)
        }
    }

    fun postList(newList: List<WorldClockAdd>) {
        // `postValue` hands the value to the main thread. If several posts come before it runs,
        // only the last one is delivered.
        listLiveData.postValue(newList)
    }
}
