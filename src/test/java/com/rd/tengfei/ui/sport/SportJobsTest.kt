/*
 * Tests the phone sport screens with a plain watch linked through WatchLink. Location and activity
 * permissions are granted, GPS is on, and the SportBean table is emptied before each test. The
 * screen and service controllers are kept in fields and destroyed after it, and units and sport
 * settings are reset. startSessionScreen builds the session activity, then builds SportService
 * from the intent the activity started, and waits for the session date. walk feeds GPS fixes one
 * per tick of the session clock. hold and finishAndConfirm drive the finish control through the
 * real window. Remaining tests call activity methods or SportCalories directly.
 */
package com.rd.tengfei.ui.sport

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.view.WindowManager
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.utils.UnitEnum
import com.rd.rdlitepal.bean.table.SportBean
import com.rd.rdlitepal.db.WatchSportDB
import com.rd.rdmap.sport.SportCalories
import com.rd.rdmap.sport.SportService
import com.rd.rdmap.sport.SportTool
import com.rd.rdmap.sport.enums.SportModelEnum
import com.rd.rdmap.sport.enums.SportStatusEnum
import com.rd.rdmap.sport.event.SportDataEvent
import com.rd.rdmap.sport.event.SportEvent
import com.rd.rdutils.StringUtils
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.SportHistoryItemBinding
import com.rd.tengfei.utils.DataListUtils
import com.rd.tengfei.view.item.SportCardViewItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Rules and branches of the phone sport from the home sport card's screen, a plain watch linked (the run itself,
 * recorded from the start with its live data to the watch: SportRecordFromStartTest): too short to save, the best
 * run and the history, the live map, settings, GPS off, targets, units, calories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // the start command's phone: the session's controls sit below its figures
class SportJobsTest {
    /**
     * One application and LocationManager per test; shadows of both are used to grant permissions,
     * toggle GPS and inject fixes.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    /**
     * Both controllers are nullable because only session tests create them; release destroys
     * whichever exist.
     */
    private var service: ServiceController<SportService>? = null
    private var screen: ActivityController<SportStartActivity>? = null

    @Before
    fun linkedWatch() {
        // Granted before any screen opens, so starting a session reaches its recording path
        // instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        WatchLink.connect()
        LitePal.deleteAll(SportBean::class.java) // the database outlives a test
    }

    @After
    fun release() {
        screen?.destroy() // ends the session before its service goes
        service?.destroy()
        WatchLink.release()
        // Some tests switch to imperial units and change sport settings; both persist across tests
        // unless reset here.
        BleSpUtils.getInstance().setUnitMeasure(UnitEnum.Metric) // settings outlive a test too
        SportTool.clearSportSetting()
    }

    /**
     * Polls with StartRunner.await, then checks once more so a timeout throws an AssertionError
     * naming what was awaited.
     */
    private fun until(what: String, check: () -> Boolean) {
        StartRunner.await { check() }
        if (!check()) throw AssertionError(what)
    }

    /** The session screen as the count-down opens it, with its sport service running. */
    private fun startSession(startIntent: Intent) = startSessionScreen(startIntent).get()

    private fun startSessionScreen(startIntent: Intent): ActivityController<SportStartActivity> {
        // setup() runs the activity to resumed; its start of SportService is only recorded, so the
        // service is built by hand next.
        val screen = Robolectric.buildActivity(SportStartActivity::class.java, startIntent).setup()
        this.screen = screen
        // The recorded intent starts the service: created, then started with flags 0 and start id
        // 1.
        service = Robolectric.buildService(SportService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // sportDate turns positive once the session is running, so callers get a screen that is
        // already recording.
        until("session running") { screen.get().sportDate > 0 }
        return screen
    }

    /**
     * The sport model rides on the intent under SportTool's key; the session screen reads it from
     * there.
     */
    private fun session(model: SportModelEnum) = Intent(app, SportStartActivity::class.java).putExtra(SportTool.KEY_SPORT_MODEL, model)

    /** GPS fixes 11 m apart, 2 s apart, one each second of the session's clock (it posts figures a second apart). */
    private fun walk(start: SportStartActivity, fixes: IntRange) {
        // Each fix waits for the session clock to advance, so every fix lands in its own second of
        // the session.
        for (i in fixes) {
            val second = start.sportTime
            until("the session's clock runs") { start.sportTime > second }
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // 0.0001° of latitude is about 11 m, so fix i sits i steps north of the first at
                // the same longitude.
                latitude = 22.54 + i * 0.0001; longitude = 113.93; accuracy = 5f
                // Fix times grow by 2 s per step while elapsedRealtimeNanos is the current clock.
                time = System.currentTimeMillis() + i * 2000L; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            // Idling 2 s of main-looper time lets the session process the fix and post its
            // figures.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        }
    }

    /** A finger's hold (2 s) on the view, through the screen's window. */
    private fun hold(screen: SportStartActivity, view: View) {
        val shown = Rect()
        // A hidden or clipped view would never get the touch, so the hold fails early with the
        // view named.
        assertTrue("a finger can't reach $view", view.isShown && view.getGlobalVisibleRect(shown) && !shown.isEmpty)
        val x = shown.exactCenterX()
        val y = shown.exactCenterY()
        // Sent to the decor view so the touch is routed through the layout as a finger's would be,
        // at the view's visible center.
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The up event's time is 2000 ms after the down, matching the 2 s idled in between.
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Pauses, holds the finish control for its full ring, then confirms the dialog it opens. */
    private fun finishAndConfirm(start: SportStartActivity) {
        // Finish is only offered while paused, so the session is suspended first.
        StartRunner.tap(start.binding.outdoorrunSuspendIb)
        hold(start, start.binding.outdoorrunFinishIb)
        // Which dialog opens depends on the session: save when it can be kept, end when it can't;
        // either must be showing.
        val dialog = if (start.saveDialog.isShowing) start.saveDialog else start.endDialog
        assertTrue(dialog.isShowing)
        StartRunner.tap(dialog.binding.confirmText)
    }

    @Test
    fun tooShortSportEndsWithoutARecord() {
        // Go with no fixes, finished at once, is the session too short to keep.
        val start = startSession(session(SportModelEnum.Go))
        finishAndConfirm(start)
        until("closed") { start.isFinishing }
        assertTrue(start.endDialog.binding.messageText.text.isNotEmpty()) // the end-without-save question
        // No result screen is opened and no history row exists, so nothing was recorded for the
        // watch.
        assertNull(shadowOf(start).nextStartedActivity)
        assertTrue(WatchSportDB.getHistoryData(WatchLink.MAC).isEmpty())
    }

    @Test
    fun sportTabShowsTheBestRunAndItsHistoryListsTheSports() {
        // Two runs stored: 1500 m over 600 s, then a later one of 800 m over 300 s.
        WatchSportDB.savePhoneSport(SportModelEnum.Run.value(), 1_700_000_000_000, 600, 1500f, 80f, 2000, "6'40''", "6'00''", "6'40''", "7'00''", 0, 0, 0, emptyList())
        WatchSportDB.savePhoneSport(SportModelEnum.Run.value(), 1_700_100_000_000, 300, 800f, 40f, 1000, "6'15''", "6'00''", "6'15''", "7'00''", 0, 0, 0, emptyList())
        val sport = Robolectric.buildActivity(SportActivity::class.java).setup().get()
        val card = sport.findViewById<SportCardViewItem>(R.id.sportCardViewItem)!!
        // The card shows the longer run's distance (1500 m), not the later one.
        until("best run shown") { card.binding.tvCompany.text.toString() == StringUtils.mmToMetersText(1500f, false) }

        StartRunner.tap(sport.findViewById(R.id.iv_history)!!)
        val history = Robolectric.buildActivity(SportHistoryActivity::class.java, shadowOf(sport).nextStartedActivity).setup().get()
        val list = history.binding.groupRecyclerView
        until("history listed") { list.adapter!!.itemCount == 2 }
        // Laid out by hand to 1080×1920 so the RecyclerView creates child rows that can be read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The first child is the later run (800 m), so history lists the newest first.
        val newest = SportHistoryItemBinding.bind(list.getChildAt(0))
        assertEquals(app.getString(DataListUtils.sportTypeNameResIds[SportModelEnum.Run.value()]), newest.name.text.toString())
        assertEquals(StringUtils.mmToMetersText(800f, false), newest.mile.text.toString())
        assertEquals(View.GONE, history.binding.noHistoricalData.visibility)
    }

    @Test
    fun mapButtonShowsTheRunningSessionLive() {
        val start = startSession(session(SportModelEnum.Run))
        // Eight fixes give the session a distance before the map opens.
        walk(start, 0 until 8)
        val second = start.sportTime
        // Waiting for one more tick so the map is opened after an event that carries only the
        // time.
        until("a time tick") { start.sportTime > second } // the latest event holds the time alone
        StartRunner.tap(start.binding.outdoorrunMap)
        val map = Robolectric.buildActivity(GdMapActivity1::class.java, shadowOf(start).nextStartedActivity).setup().get()
        // With no fix to come, the map has only the event it was handed for the running screen's distance, pace and calories.
        until("the session's figures at once") { map.shownFigures() == start.shownFigures() }
        // Further fixes after the map is open must keep updating its figures.
        walk(start, 8 until 12)
        until("live figures") { map.binding.carItem.tvCompany.text.isNotEmpty() && map.binding.carItem.sportTimeValueRun.text.isNotEmpty() }
        assertEquals(app.getString(R.string.km_str), map.binding.carItem.tvCompanyUnit.text.toString())
        assertEquals(app.getString(R.string.realtime_minutes_km_no), map.binding.carItem.sportPeisuTitleRun.text.toString())
    }

    @Test
    fun gearSettingsReachTheSessionAndAutoPauseHoldsIt() {
        val screen = startSessionScreen(session(SportModelEnum.Run))
        val start = screen.get()
        // The session screen starts with keep-screen-on set.
        assertTrue(start.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        StartRunner.tap(start.binding.titleBarItem.binding.imageView1)
        val settings = Robolectric.buildActivity(SportSettingActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        StartRunner.tap(settings.binding.automaticPauseItem.binding.menuSwitch)
        StartRunner.tap(settings.binding.screenAlwaysOn.binding.menuSwitch)
        // The settings are read when the session resumes, so pause and resume apply them.
        screen.pause().resume()
        assertEquals(0, start.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 15 s without movement pauses the session; 0 resumes it.
        start.handleAutoPause(15) // the phone has been still for 15 s
        assertEquals(SportStatusEnum.suspend, start.status)
        start.handleAutoPause(0)
        assertEquals(SportStatusEnum.start, start.status)
    }

    @Test
    fun sessionShowsPauseWhileRunningResumeAndFinishWhenPausedOnlyTheSliderWhenLocked() {
        val shown = { views: List<View> -> views.filter { it.isShown } }
        val start = startSession(session(SportModelEnum.Run)).binding
        val controls = listOf(start.outdoorrunSuspendIb, start.outdoorrunStartIb, start.outdoorrunFinishIb, start.slider)
        // While running only pause is shown; paused shows resume and finish; locked shows only the
        // slider.
        assertEquals(listOf(start.outdoorrunSuspendIb), shown(controls))
        StartRunner.tap(start.outdoorrunSuspendIb)
        assertEquals(listOf(start.outdoorrunStartIb, start.outdoorrunFinishIb), shown(controls))
        StartRunner.tap(start.outdoorrunLockscreenIb)
        assertEquals(listOf(start.slider), shown(controls))
    }

    @Test
    fun startWithGpsOffAsksForItAndStartsNothing() {
        // GPS is turned off for this test only; linkedWatch turns it on before the others.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val sport = Robolectric.buildActivity(SportActivity::class.java).setup().get()
        StartRunner.tap(sport.findViewById(R.id.iv_go)!!)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(sport).nextStartedActivity)
    }

    @Test
    fun distanceTargetSetInTheSettingsIsToldOnceInTheUsersUnit() {
        val screen = startSessionScreen(session(SportModelEnum.Run))
        val start = screen.get()
        StartRunner.tap(start.binding.titleBarItem.binding.imageView1)
        val settings = Robolectric.buildActivity(SportSettingActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        StartRunner.tap(settings.binding.movingTarget)
        val targets = Robolectric.buildActivity(SportTargetActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        StartRunner.tap(targets.binding.distanceTarget)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's NumberPicker is found by walking its views; value 1 is 1 km.
        dialog.window!!.decorView.find(NumberPicker::class.java)!!.value = 1 // 1 km
        StartRunner.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        assertTrue(targets.binding.distanceTarget.isCheck)
        // The target is read when the session resumes.
        screen.pause().resume()

        start.unit = UnitEnum.Imperial
        // 1200 m is 1.2 km or 0.75 mi, so the 1 target is reached in kilometres but not in miles.
        start.sportData = SportDataEvent().apply { mile = 1200 } // 1.2 km, 0.75 mi
        start.checkTargetReached()
        // With imperial units 0.75 is below the target, so no toast is shown.
        assertNull(ShadowToast.getLatestToast())
        start.unit = UnitEnum.Metric
        start.checkTargetReached()
        // Called twice in metric, but only one toast is expected: the target is announced only
        // once.
        start.checkTargetReached()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    /**
     * Depth-first search: returns this view if it matches, otherwise the first match among the
     * children in order, and null for a leaf that doesn't match.
     */
    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    @Test
    fun imperialSessionShowsMilesAndPacePerMile() {
        // Units are set before the session opens, so the screen starts in miles.
        BleSpUtils.getInstance().setUnitMeasure(UnitEnum.Imperial)
        val start = startSession(session(SportModelEnum.Run))
        // A state-2 event is posted straight to the dispatcher, with 1609 m and a pace of 5'00''
        // per km.
        EventDispatcher.getInstance().post(SportEvent().apply {
            state = 2; sportEventData = SportDataEvent().apply { mile = 1609; currentSpeed = "5'00''" }
        })
        // 1609 m is shown as 1.00 mi.
        until("figures shown") { start.binding.homeDistanceNumber.text.toString() == "1.00" }
        assertEquals(app.getString(R.string.mi_str), start.binding.homeDistanceNumberUp.text.toString())
        // 300 s per km times 1.609 is about 483 s per mile, shown as 8'03''.
        assertEquals("8'03''", start.binding.homePaceTv.text.toString()) // 5'00'' per km
    }

    @Test
    fun caloriesFollowTheSportsMetRules() {
        // 1 km in 10 min is 6 km/h: walking-formula MET 27/7 for runs; cycling under 16 km/h is MET 4
        assertEquals(40.5, SportCalories.calculate(60, 1000.0, 600, SportModelEnum.Run), 0.001)
        // At 50 kg the result is the same as at 60 kg.
        assertEquals(40.5, SportCalories.calculate(50, 1000.0, 600, SportModelEnum.Run), 0.001) // 60 kg at least
        assertEquals(42.0, SportCalories.calculate(60, 1000.0, 600, SportModelEnum.Cycling), 0.001)
        // With no distance, the result is zero calories even after 600 s.
        assertEquals(0.0, SportCalories.calculate(60, 0.0, 600, SportModelEnum.Run), 0.0)
    }
}
