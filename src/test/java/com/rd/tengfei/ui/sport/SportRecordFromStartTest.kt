package com.rd.tengfei.ui.sport

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Polyline
import com.autonavi.base.amap.api.mapcore.IAMapDelegate
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.utils.UnitEnum
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.bean.table.PointBean
import com.rd.rdlitepal.bean.table.SportBean
import com.rd.rdmap.sport.SportService
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.SportHistoryAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.SportHistoryItemBinding
import com.rd.tengfei.dialog.SelectDialog
import com.rd.tengfei.ui.main.MainActivity
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/** The running screen's distance, duration, pace and calories, as it shows them. */
internal fun SportStartActivity.shownFigures() = binding.run { listOf(homeDistanceNumber, homeTimeTv, homePaceTv, homeKalTv) }.map { it.text.toString() }

/** The live map's distance, duration, pace and calories, in the running screen's order. */
internal fun GdMapActivity1.shownFigures() = binding.carItem.run { listOf(tvCompany, sportTimeValueRun, peisuValueRun, sportCaloriesValueRun) }.map { it.text.toString() }

/**
 * A sport record from the start: the bound watch's sync stores its sports, the Home tab's sport card → the
 * sport screen (where [onSportScreen] may record one) → its history → a tap on the record's row opens it (a long
 * press deletes it).
 * One class a job, each in its own JVM.
 */
@Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen, as the start command's: the Home cards' list gets room
abstract class SportRecordFromStart {
    protected val app = RuntimeEnvironment.getApplication()

    /** The history, laid out, once it lists a record [row] holds for. */
    protected fun openHistory(watch: StandInWatch, onSportScreen: (Activity) -> Unit, row: (SportBean) -> Boolean): SportHistoryActivity {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree") as MainActivity
        StartRunner.bind(main, watch)
        StartRunner.click(main, "tab_home")
        val cards = main.pagerAdapter!!.getHomePage().requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        StartRunner.drain()
        StartRunner.tap((cards.requireViewById<View>(R.id.motion_run).parent as View))
        val sport = StartRunner.follow(main)
        onSportScreen(sport)
        val history = StartRunner.click(sport, "iv_history") as SportHistoryActivity
        val list = history.binding.groupRecyclerView
        StartRunner.await { (list.adapter as SportHistoryAdapter).beans.any(row) }
        StartRunner.drain()
        return history
    }

    /** The row of the first listed record [row] holds for. */
    protected fun rowOf(history: SportHistoryActivity, row: (SportBean) -> Boolean): SportHistoryItemBinding {
        val list = history.binding.groupRecyclerView
        return SportHistoryItemBinding.bind(list.getChildAt((list.adapter as SportHistoryAdapter).beans.indexOfFirst(row)))
    }

    protected fun openRecord(watch: StandInWatch, onSportScreen: (Activity) -> Unit, row: (SportBean) -> Boolean): Activity {
        val history = openHistory(watch, onSportScreen, row)
        StartRunner.tap(rowOf(history, row).item)
        return StartRunner.follow(history)
    }

    /** Runs from the sport screen: go, the count-down, GPS fixes 11 m apart until 20 m, then stop and save; returns the session screen. */
    protected fun record(sport: Activity, watch: StandInWatch): SportStartActivity {
        val run = StartRunner.follow(StartRunner.click(sport, "iv_go")) as SportStartActivity
        // Android runs the service the session starts.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == SportService::class.java.name }
        Robolectric.buildService(SportService::class.java, started).create().startCommand(0, 1)
        // The running screen's Map: the live map over it while the run goes on.
        val map = StartRunner.click(run, "outdoorrun_map") as GdMapActivity1
        val car = map.binding.carItem
        // A GPS fix each second of the session's clock (it only posts figures a second apart), 11 m north of the last,
        // until the session shows 20 m or more and the watch got that distance as live data (03 40: running, metres).
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        val live = { watch.written.any { it.size >= 16 && it[6] == 3.toByte() && it[7] == 0x40.toByte() && it[8] == 1.toByte() && ByteBuffer.wrap(it, 12, 4).int == run.sportData.mile } }
        val t0 = System.currentTimeMillis()
        var fix = 0
        StartRunner.await {
            if (run.sportTime > fix) {
                gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 22.54 + fix * 0.0001; longitude = 113.93; accuracy = 5f
                    time = t0 + fix * 2000L; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
                fix++
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            }
            run.sportData.mile >= 20 && live()
        }
        assertTrue("recorded ${run.sportData.mile} m", run.sportData.mile >= 20 && live())
        // The live map shows the running screen's figures, each over its name, the distance with its unit.
        StartRunner.await { map.shownFigures() == run.shownFigures() }
        assertEquals(run.shownFigures(), map.shownFigures())
        val imperial = BleSpUtils.getInstance().getUnitMeasure() == UnitEnum.Imperial
        assertEquals(app.getString(if (imperial) R.string.mi_str else R.string.km_str), car.tvCompanyUnit.text.toString())
        assertEquals(app.getString(if (imperial) R.string.unit_min_mi_no else R.string.realtime_minutes_km_no), car.sportPeisuTitleRun.text.toString())
        assertEquals(listOf(R.string.sport_duration, R.string.sport_calories).map(app::getString), listOf(car.sportTimeTitleRun, car.sportCalaryTitleRun).map { it.text.toString() })
        StartRunner.tap(map.binding.backButton) // back to the running screen
        assertTrue(map.isFinishing)
        // Paused, the map opens with all the running screen's figures: no event comes while it is open.
        StartRunner.tap(run.binding.outdoorrunSuspendIb)
        val paused = StartRunner.click(run, "outdoorrun_map") as GdMapActivity1
        assertEquals(run.shownFigures(), paused.shownFigures())
        StartRunner.tap(paused.binding.backButton)

        run.binding.outdoorrunFinishIb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // held for the ring's full turn
        assertTrue(run.saveDialog.isShowing)
        StartRunner.tap(run.saveDialog.binding.confirmText)
        assertEquals(1, watch.awaitCommand(0x03, 0x41)!![0].toInt()) // stopped, saved
        StartRunner.await { run.isFinishing }
        val result = StartRunner.follow(run) as SportStopActivity1
        val distance = result.binding.distanceItem.binding.text
        StartRunner.await { distance.text.isNotEmpty() }
        assertEquals(run.binding.homeDistanceNumber.text.toString(), distance.text.toString())
        assertEquals(run.binding.homePaceTv.text.toString(), result.binding.paceItem.binding.text.text.toString())
        return run
    }
}

/**
 * Job: a run on the phone (the sport screen's go, the count-down, GPS fixes) sends its live data to the watch, stops
 * (confirmed, the watch told), is saved and shown; its history row opens it on the map with the session's figures and
 * its track.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSportRecordTest : SportRecordFromStart() {
    @Test
    fun aRunIsSentLiveToTheWatchSavedAndOpensOnTheMapWithItsFigures() {
        lateinit var run: SportStartActivity
        val watch = StandInWatch()
        val screen = openRecord(watch, { run = record(it, watch) }) { !it.isDevices } as MapDetailActivity
        val car = screen.binding.layoutMapCar
        StartRunner.await { car.tvCompany.text.isNotEmpty() }
        assertEquals(run.shownFigures(),
            listOf(car.tvCompany, car.sportTimeValueRun, car.peisuValueRun, car.sportCaloriesValueRun).map { it.text.toString() })
        val map = screen.binding.gdMap.binding.rootMapView.map
        val track = run.latLngList.zipWithNext { a, b -> listOf(a, b) }
        StartRunner.await { polylines(map).size == track.size }
        assertEquals(track.toSet(), polylines(map).map { it.points }.toSet())
    }

    /** The lines the map holds: AMap draws them natively (not under Robolectric), its overlay layer keeps them by id. */
    private fun polylines(map: AMap): List<Polyline> {
        val layer = (AMap::class.java.getDeclaredField("mapDelegate").apply { isAccessible = true }.get(map) as IAMapDelegate).glOverlayLayer
        val overlays = layer.javaClass.declaredFields.single { Map::class.java.isAssignableFrom(it.type) }.apply { isAccessible = true }.get(layer) as Map<*, *>
        return overlays.values.filterIsInstance<Polyline>()
    }
}

/** Job: in imperial units a run's result after End shows its pace per mile, as its running screen does ([record] checks both). */
@RunWith(RobolectricTestRunner::class)
class ImperialSportResultTest : SportRecordFromStart() {
    @Test
    fun theResultShowsTheRunningScreensPacePerMile() {
        val watch = StandInWatch()
        openHistory(watch, { BleSpUtils.getInstance().setUnitMeasure(UnitEnum.Imperial); record(it, watch) }) { !it.isDevices }
    }
}

/** Job: the sport the watch recorded (its 30-minute run), stored by the app's sync, opens with its figures, heart rate and steps. */
@RunWith(RobolectricTestRunner::class)
class WatchSportRecordTest : SportRecordFromStart() {
    @Test
    fun aSportSyncedFromTheWatchOpensWithItsHeartRateAndSteps() {
        val screen = openRecord(StandInWatch(), {}) { it.isDevices } as SportDetailActivity
        val detail = screen.binding
        StartRunner.await { detail.detailBushu.text.isNotEmpty() }
        assertEquals("4000", detail.detailBushu.text.toString())
        assertEquals(listOf("150", "120", "90"), listOf(detail.detailZgxl, detail.detailPjxl, detail.detailZdxl).map { it.text.toString() })
        assertEquals("3.20", detail.showDic.text.toString())
        assertEquals("00:30:00", detail.showTime.text.toString())
    }
}

/**
 * Job: a long press on a history row (the watch's synced run and a phone run listed) asks first: cancel keeps the
 * record, Delete takes it and its track from the database and its row from the list; the press opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteSportRecordTest : SportRecordFromStart() {
    @Test
    fun aLongPressAsksThenDeletesTheRecordWithItsTrack() {
        val watch = StandInWatch()
        val history = openHistory(watch, { record(it, watch) }) { !it.isDevices }
        val adapter = history.binding.groupRecyclerView.adapter as SportHistoryAdapter
        val (synced, run) = adapter.beans.partition { it.isDevices }.let { it.first.single() to it.second.single() }
        assertTrue(LitePal.findAll(PointBean::class.java).isNotEmpty())
        fun longPress(): SelectDialog {
            val item = rowOf(history) { it === run }.item
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            item.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1f, 1f, 0))
            ShadowLooper.idleMainLooper()
            assertNull(shadowOf(app).nextStartedActivity)
            return (ShadowDialog.getLatestDialog() as SelectDialog).also { assertTrue(it.isShowing) }
        }
        StartRunner.tap(longPress().binding.cancelText)
        assertEquals(listOf(run, synced), adapter.beans) // newest first
        assertEquals(2, LitePal.findAll(SportBean::class.java).size)

        StartRunner.tap(longPress().binding.confirmText)
        assertEquals(listOf(synced), adapter.beans)
        assertEquals(1, adapter.itemCount)
        assertEquals(listOf(synced.id), LitePal.findAll(SportBean::class.java).map { it.id })
        assertTrue(LitePal.findAll(PointBean::class.java).isEmpty())
    }
}
