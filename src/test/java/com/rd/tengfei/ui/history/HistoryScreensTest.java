/*
 * Robolectric tests for the health history screens. Each test stores rows in LitePal tables under
 * one MAC, opens a screen, and checks what that screen shows for today. setUp initializes the app
 * provider, MMKV and LitePal, and makes RxJava io() work run synchronously. It also saves the MAC
 * as the cached device and publishes a device change with no watch connected. The helpers build
 * today's timestamps, open a screen with its posted work already run, and read view text. Several
 * tests pin derived values: counts without zero readings, sleep spans, and blood-sugar averages,
 * minimums and maximums.
 */
package com.rd.tengfei.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.reposity.DeviceRepo;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.history.breathe.BreatheActivity;
import com.rd.tengfei.ui.history.bs.BSActivity;
import com.rd.tengfei.ui.history.bs.fragment.BSDetailsFragment;
import com.rd.tengfei.ui.history.bs.fragment.BSStatisticsFragment;
import com.rd.tengfei.ui.history.met.MetActivity;
import com.rd.tengfei.ui.history.sleep.SleepActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Each health history screen shows the day's data synced from the watch of the bound device. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    /**
     * Every stored row and the cached device share this address, so the rows belong to the bound
     * device.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * JUnit builds a new instance per test, so each test takes the date at its own start.
     */
    private final String today = DateUtils.getTodayDate();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        // LitePal must be initialized before any row is saved.
        LitePal.initialize(app);
        // io() work runs at once on the calling thread, so each screen has loaded its data before
        // the assertions; tearDown undoes this.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BleBase device = new BleBase();
        device.setAddress(MAC);
        BleSpUtils.getInstance().saveCacheDeviceMac(device);
        DeviceEventCenter.getInstance();
        DeviceRepo.getInstance().notifyDevice(new ChangesDeviceEvent()); // no watch connected
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private long at(String time) {
        // Joins today's date with a time such as "08:05:00" and returns that moment in
        // milliseconds.
        return DateUtils.parseDateTimeMillis(today + " " + time);
    }

    private <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Runs what the screen posted during setup, so the views show the loaded data.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void save(LitePalSupport bean) {
        bean.save();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void heartRateListsTheDaysReadingsWithoutZeros() {
        for (int bpm : new int[]{72, 0, 130}) {
            HeartRateBean bean = new HeartRateBean();
            bean.setAddress(MAC);
            // Minutes come from bpm % 7: 72 gives 08:02, 0 gives 08:00 and 130 gives 08:04, so the
            // three rows have distinct times.
            bean.setWatchDate(at("08:0" + (bpm % 7) + ":00"));
            bean.setWatchHeartRate(bpm);
            save(bean);
        }
        HeartRateActivity activity = open(HeartRateActivity.class);
        // Three readings were stored, but the zero one is not listed, which leaves 2.
        assertEquals(2, activity.binding.calendarRecyclerView.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_data).getVisibility());
    }

    @Test
    public void bloodOxygenShowsTheDayAndBloodPressureItsEmptyDay() {
        BOBean bo = new BOBean();
        bo.setAddress(MAC);
        bo.setWatchDate(at("09:00:00"));
        bo.setWatchBO(97);
        save(bo);
        BOActivity boActivity = open(BOActivity.class);
        assertEquals(1, boActivity.binding.calendarRecyclerView.binding.recyclerView.getAdapter().getItemCount());

        // No blood-pressure rows were stored, so the list is empty and the no-data view shows.
        BPActivity bpActivity = open(BPActivity.class);
        assertEquals(0, bpActivity.binding.calendarRecyclerView.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, bpActivity.findViewById(R.id.tv_not_data).getVisibility());
    }

    @Test
    public void temperatureListsTheDaysReadings() {
        TempBean bean = new TempBean();
        bean.setAddress(MAC);
        bean.setWatchDate(at("10:00:00"));
        bean.setWatchTemp(36.6f);
        save(bean);
        TempActivity activity = open(TempActivity.class);
        assertEquals(1, activity.binding.calendarRecyclerView.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_data).getVisibility());
    }

    @Test
    public void stepsShowTheDaysTotalAndHours() {
        for (String time : new String[]{"08:10:00", "10:05:00"}) {
            StepPartBean part = new StepPartBean();
            part.setAddress(MAC);
            part.setWatchDate(at(time));
            part.setWatchStep(150);
            // Step parts are stored through saveToDate rather than save().
            part.saveToDate();
        }
        StepPartActivity activity = open(StepPartActivity.class);
        // 150 + 150 gives the total of 300, and the list holds two entries, one per reading hour
        // (08 and 10).
        assertEquals("300", text(activity, R.id.tv_step));
        assertEquals(2, activity.binding.calendarRecyclerView.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void sleepShowsLastNightsTotal() {
        // Shifted zero months and minus one day, which gives yesterday.
        String yesterday = DateUtils.shiftDateString(today, 0, -1);
        int[] modes = {SleepBean.MODE_LIGHT_SLEEP, SleepBean.MODE_DEEP_SLEEP, SleepBean.MODE_AWAKE};
        String[] times = {yesterday + " 23:00:00", today + " 01:00:00", today + " 03:00:00"};
        for (int i = 0; i < modes.length; i++) {
            SleepBean bean = new SleepBean();
            bean.setAddress(MAC);
            bean.setWatchDate(DateUtils.parseDateTimeMillis(times[i]));
            bean.setWatchSleepMode(modes[i]);
            bean.saveToDate();
        }
        SleepActivity activity = open(SleepActivity.class);
        // Light sleep at 23:00, deep sleep at 01:00, awake at 03:00: the expected 4h 00min equals
        // the span from 23:00 to the awake row.
        assertEquals("4h 00min", text(activity, R.id.tv_all_sleep));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_data).getVisibility());
    }

    @Test
    public void breatheAndMetShowTheDaysValues() {
        BreatheBean breathe = new BreatheBean();
        breathe.setAddress(MAC);
        // The breathe row is dated at the day itself, with no time of day.
        breathe.setWatchDate(DateUtils.parseDateMillis(today));
        breathe.setBreatheTime(45);
        save(breathe);
        assertEquals("45", text(open(BreatheActivity.class), R.id.tv_completed_time));

        MetPartBean part = new MetPartBean();
        part.setAddress(MAC);
        part.setWatchDate(at("12:00:00"));
        part.setWatchMet(2.5f);
        save(part);
        // The 4.0 expected below matches this row's value rather than the 2.5 part.
        MetBean total = new MetBean(); // today's running total, as the watch last reported it
        total.setAddress(MAC);
        total.setWatchDate(at("13:00:00"));
        total.setWatchMet(4f);
        save(total);
        MetActivity metActivity = open(MetActivity.class);
        assertEquals("4.0", metActivity.details.metValueText.getText().toString());
        assertEquals("2.0", metActivity.details.averageValueText.getText().toString());
    }

    @Test
    public void bloodSugarShowsTheDaysDetailsAndEachPeriodsAverage() {
        for (float value : new float[]{5.6f, 7.2f}) {
            BSBean bean = new BSBean();
            bean.setAddress(MAC);
            // 7.2 is stored at noon and 5.6 at 08:00. Their average, (5.6 + 7.2) / 2, gives the
            // 6.4 expected on each page.
            bean.setWatchDate(at(value > 6 ? "12:00:00" : "08:00:00"));
            bean.setWatchBs(value);
            save(bean);
        }
        BSActivity activity = open(BSActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_data).getVisibility());
        String mmol = activity.getString(R.string.mmol_l);
        assertEquals("7.2" + mmol, text(activity, R.id.tv_bs_higher));
        // setUp left no watch connected, so the tap shows the not-connected toast and starts no
        // screen.
        StartRunner.tap(activity.findViewById(R.id.bt_measure_bs)); // calibration needs the watch
        assertEquals(activity.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        int shown = 0;
        // Each pass selects one page without animation and idles the looper so its fragment gets
        // resumed.
        for (int page = 1; page <= 3; page++) { // week, month, year
            activity.binding.vpBs.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only the resumed statistics fragment is checked on each page. Its type must
                // match STATISTICS_TYPES for that page, and shown must reach 3, one per page.
                if (fragment instanceof BSStatisticsFragment && fragment.isResumed()) {
                    BSStatisticsFragment statistics = (BSStatisticsFragment) fragment;
                    assertEquals(BSActivity.STATISTICS_TYPES[page - 1], statistics.statisticsType);
                    assertEquals("6.4" + mmol, statistics.binding.tvBsAverage.getText().toString());
                    shown++;
                }
            }
        }
        assertEquals(3, shown);
    }

    @Test
    public void bloodSugarShowsTheDaysAverageAndTheWeeksLowestAndHighest() {
        for (float value : new float[]{5.6f, 7.2f}) {
            BSBean bean = new BSBean();
            bean.setAddress(MAC);
            bean.setWatchDate(at(value > 6 ? "12:00:00" : "08:00:00"));
            bean.setWatchBs(value);
            save(bean);
        }
        BSActivity activity = open(BSActivity.class);
        String mmol = activity.getString(R.string.mmol_l);
        // With the week page selected, one details fragment and one resumed week fragment are
        // expected, so shown must be 2.
        activity.binding.vpBs.setCurrentItem(1, false); // the week
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BSDetailsFragment) {
                assertEquals("6.4" + mmol, ((BSDetailsFragment) fragment).binding.tvBsAverage.getText().toString());
                shown++;
            } else if (fragment instanceof BSStatisticsFragment && fragment.isResumed()) {
                BSStatisticsFragment week = (BSStatisticsFragment) fragment;
                // The week's lowest and highest values are the 08:00 row's 5.6 and the noon row's
                // 7.2.
                assertEquals("5.6" + mmol, week.binding.tvBsMinimum.getText().toString());
                assertEquals("7.2" + mmol, week.binding.tvBsHighest.getText().toString());
                shown++;
            }
        }
        assertEquals(2, shown);
    }

    @Test
    public void bloodSugarDetailsComeBackAfterARotation() {
        ActivityController<BSActivity> screen = Robolectric.buildActivity(BSActivity.class).setup();
        // No rows are stored in this test, so the only check is that a details fragment comes back
        // after the screen is rebuilt.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        boolean details = false;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            details |= fragment instanceof BSDetailsFragment;
        }
        assertTrue(details);
    }
}
