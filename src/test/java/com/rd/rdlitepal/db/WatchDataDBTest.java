/*
 * Saves step, sleep, GPS and vapour rows for a watch address with saveToDate, as the sync does,
 * and reads them back through the WatchStepDB, WatchSleepDB, WatchGpsDB and WatchVapourDB history
 * queries. LitePal is initialised before each test. Times are parsed from "yyyy-MM-dd HH:mm:ss"
 * strings to millis, and the step tests build theirs on today's date so that the day, week and
 * month queries include them.
 */
package com.rd.rdlitepal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rd.rdlitepal.bean.history.ReportSleepData;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.history.VapourPartDayBean;
import com.rd.rdlitepal.bean.table.GpsPartBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.VapourBean;
import com.rd.rdutils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Synced watch data stored the way the sync stores it, read back by the history queries. */
@RunWith(RobolectricTestRunner.class)
public class WatchDataDBTest {
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    /**
     * Computed once per test instance, so every step row in a test shares the same day.
     */
    private final String today = DateUtils.getTodayDate();

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /** As MyNordicListener's StepPart branch: the row of that watchDate, or a new one, saved. */
    private static void syncStepPart(String address, String dateTime, int step) {
        long watchDate = DateUtils.parseDateTimeMillis(dateTime);
        // The lookup uses the address and the exact watchDate, so a part synced again at the same
        // time overwrites that row instead of adding a second one.
        StepPartBean bean = WatchStepDB.getStepPartFirst(address, watchDate);
        if (bean == null) bean = new StepPartBean();
        bean.setAddress(address);
        bean.setWatchDate(watchDate);
        bean.setWatchStep(step);
        bean.saveToDate();
    }

    @Test
    public void syncedStepsReadBackByHourDayWeekMonthAndTotalBefore() {
        syncStepPart(MAC, today + " 08:10:00", 100);
        syncStepPart(MAC, today + " 08:40:00", 999);
        syncStepPart(MAC, today + " 08:40:00", 200); // the same part again replaces it
        syncStepPart(MAC, today + " 10:05:00", 50);
        // This row belongs to another address, so its 7000 steps must not count towards MAC.
        syncStepPart("11:22:33:44:55:66", today + " 09:00:00", 7000);
        // Forty days back puts this row outside the day, week and month totals but inside the
        // explicit slot queried below.
        String longAgo = DateUtils.shiftDateString(today, 0, -40);
        syncStepPart(MAC, longAgo + " 12:00:00", 3000);

        StepPartDayBean hours = WatchStepDB.getHourStepPartOfDay(MAC, today);
        // Today's parts fall into two hours: hour 8 holds 100 + 200 = 300 and hour 10 holds 50.
        // They are expected newest hour first, so index 0 is 50, and the peak is 300.
        assertEquals(2, hours.getPartBeans().size());
        assertEquals(50, hours.getPartBeans().get(0).getWatchStep());
        assertEquals(300, hours.getPartBeans().get(1).getWatchStep());
        assertEquals(300, hours.getStepPeak());
        // Day, week and month all sum to 350, because the 3000-step row is 40 days old and the
        // 7000 steps belong to another address.
        assertEquals(350, WatchStepDB.getDayStepPart(MAC).getStepSum());
        assertEquals(350, WatchStepDB.getWeekStepPart(MAC).getStepSum());
        assertEquals(350, WatchStepDB.getMonthStepPart(MAC).getStepSum());
        // The slot from longAgo to today gives one entry for each day that has rows, 3000 and 350,
        // which adds up to 3350.
        StepPartDayBean days = WatchStepDB.getDayStepPartOfSlot(MAC, longAgo, today);
        assertEquals(2, days.getPartBeans().size());
        assertEquals(3350, days.getStepSum());
        // the given SQL: sums of every part before the day
        assertEquals(3000, WatchStepDB.getStepStatistics(MAC, today).getWatchStep());
    }

    @Test
    public void dayTotalBelowItsPartsClearsTodaysParts() {
        // Today's parts add up to 1200 + 800 = 2000. The day total of 1500, saved later, is below
        // that sum, so checkDeviceReset is expected to delete today's parts and keep the 1500
        // total.
        syncStepPart(MAC, today + " 08:00:00", 1200);
        syncStepPart(MAC, today + " 09:00:00", 800);
        StepBean total = new StepBean();
        total.setAddress(MAC);
        total.setWatchDate(DateUtils.parseDateTimeMillis(today + " 09:30:00"));
        total.setWatchStep(1500);
        total.saveToDate();

        WatchStepDB.checkDeviceReset(MAC);
        assertEquals(0, WatchStepDB.getDayStepPart(MAC).getPartBeans().size());
        assertEquals(1500, WatchStepDB.getDayStepFirst(MAC, today).getWatchStep());
    }

    private static void syncSleep(String address, String dateTime, int mode) {
        SleepBean bean = new SleepBean();
        bean.setAddress(address);
        bean.setWatchDate(DateUtils.parseDateTimeMillis(dateTime));
        bean.setWatchSleepMode(mode);
        bean.saveToDate();
    }

    @Test
    public void nightOfSleepIsAnalysedFromNinePmToNineAm() {
        // The night is read from 21:00 to 09:00, so the 20:00 row and the 10:00 row fall outside
        // it.
        syncSleep(MAC, "2024-03-09 20:00:00", SleepBean.MODE_DEEP_SLEEP); // before the window
        syncSleep(MAC, "2024-03-09 23:30:00", SleepBean.MODE_LIGHT_SLEEP);
        syncSleep(MAC, "2024-03-10 01:00:00", SleepBean.MODE_DEEP_SLEEP);
        syncSleep(MAC, "2024-03-10 03:00:00", SleepBean.MODE_LIGHT_SLEEP);
        syncSleep(MAC, "2024-03-10 06:00:00", SleepBean.MODE_AWAKE);
        syncSleep(MAC, "2024-03-10 10:00:00", SleepBean.MODE_DEEP_SLEEP); // after it

        SleepDayBean night = WatchSleepDB.getSleepOfDay(MAC, "2024-03-10");
        // Each mode lasts until the next change: light from 23:30 to 01:00 (90), deep from 01:00
        // to 03:00 (120), light from 03:00 to 06:00 (180). That gives deep 120 and light 90 + 180
        // = 270, and the awake row at 06:00 ends the sleep.
        assertEquals(120, night.getDeepSleep());
        assertEquals(270, night.getLightSleep());
        assertEquals(DateUtils.parseDateTimeMillis("2024-03-09 23:30:00"), night.getSleepStart());
        assertEquals(DateUtils.parseDateTimeMillis("2024-03-10 06:00:00"), night.getSleepEnd());
        assertEquals(3, night.getReports().size());
        // the sleep chart reads mode, offset after 21:00 and length from these
        ReportSleepData first = night.getReports().get(0);
        // These fields hold other values than their names say: getLightMinutes holds the offset
        // after 21:00 (23:30 gives 150, 01:00 gives 240), and getStartTime holds the length (23:30
        // to 01:00 gives 90).
        assertEquals(1, first.getDeepMinutes());
        assertEquals(150, first.getLightMinutes());
        assertEquals(90, first.getStartTime());
        assertEquals(240, night.getReports().get(1).getLightMinutes());

        // Deleting the night removes its rows, so a lookup at 01:00 finds nothing and no reports
        // remain.
        WatchSleepDB.deleteDateOfDay(MAC, "2024-03-10");
        assertNull(WatchSleepDB.getFirstSleepOfTime(MAC, DateUtils.parseDateTimeMillis("2024-03-10 01:00:00")));
        assertEquals(0, WatchSleepDB.getSleepOfDay(MAC, "2024-03-10").getReports().size());
    }

    @Test
    public void lightSleepFromElevenPmWithNoLaterChangeLastsUntilNineAm() {
        syncSleep(MAC, "2024-03-09 23:00:00", SleepBean.MODE_LIGHT_SLEEP);
        // With no later change, light sleep from 23:00 runs to the 09:00 end of the window, which
        // is 600 minutes.
        assertEquals(600, WatchSleepDB.getSleepOfDay(MAC, "2024-03-10").getLightSleep());
    }

    private static void syncGps(String dateTime, double latitude) {
        long watchDate = DateUtils.parseDateTimeMillis(dateTime);
        // An existing row at the exact time is reused, so a repeated entry updates it instead of
        // adding a duplicate.
        GpsPartBean bean = WatchGpsDB.getGpsPart(MAC, watchDate);
        if (bean == null) bean = new GpsPartBean();
        bean.setAddress(MAC);
        bean.setWatchDate(watchDate);
        bean.setLatitude(latitude);
        bean.setLongitude(113.9);
        bean.saveToDate();
    }

    private static void syncVapour(String dateTime, int value) {
        VapourBean bean = new VapourBean();
        bean.setAddress(MAC);
        bean.setWatchDate(DateUtils.parseDateTimeMillis(dateTime));
        bean.setValue(value);
        bean.saveToDate();
    }

    @Test
    public void allDayTrackPacketReplacesItsDayAndVapourAddsUpByDay() {
        syncGps("2024-06-01 10:00:00", 22.1);
        syncGps("2024-06-01 11:00:00", 22.2);
        syncGps("2024-06-02 08:00:00", 22.3);
        // a new packet for the day: the day's rows cleared, then its entries saved
        WatchGpsDB.clearDayGps(MAC, "2024-06-01");
        syncGps("2024-06-01 11:00:00", 22.5);
        // After the clear, only the re-sent 11:00 row remains for 06-01, now with latitude 22.5.
        // The 06-02 row is untouched.
        assertEquals(1, WatchGpsDB.getDayGpsList(MAC, "2024-06-01").size());
        assertEquals(22.5, WatchGpsDB.getGpsPart(MAC, DateUtils.parseDateTimeMillis("2024-06-01 11:00:00")).getLatitude(), 0);
        assertEquals(1, WatchGpsDB.getDayGpsList(MAC, "2024-06-02").size());

        syncVapour("2024-06-01 10:00:00", 5);
        syncVapour("2024-06-01 11:00:00", 7);
        syncVapour("2024-06-02 09:00:00", 3);
        VapourPartDayBean days = WatchVapourDB.getDayVapourPartOfSlot(MAC, "2024-06-01", "2024-06-02");
        // There is one entry per day, and index 1 holds 06-01 with 5 + 7 = 12. The sample count of
        // 15 equals the sum of all three values, 5 + 7 + 3.
        assertEquals(2, days.getVapourBeans().size());
        assertEquals(12, days.getVapourBeans().get(1).getValue());
        assertEquals(15, days.getSampleCount());
        assertEquals(12, days.getValidCount());
    }
}
