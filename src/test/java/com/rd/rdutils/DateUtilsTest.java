/*
 * Checks the date helpers the history screens use. The covered rules are hourly step buckets,
 * month and day shifts, day differences, weeks starting on Sunday, label formats, and the
 * time-zone offset string. Every test runs in a zone with summer time, and the test restores the
 * previous default zone afterwards. Zone changes inside a test are undone the same way.
 */
package com.rd.rdutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.StepBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

/** The day, week and month rules the health history screens build their columns from. */
public class DateUtilsTest {
    /**
     * The default zone before the test, restored afterwards because the default is global to the
     * JVM.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // has summer time
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    /**
     * Builds a step record from a local date-time string and a step count.
     */
    private static StepBean step(String dateTime, int steps) {
        StepBean bean = new StepBean();
        bean.setWatchDate(DateUtils.parseDateTimeMillis(dateTime));
        bean.setWatchStep(steps);
        return bean;
    }

    @Test
    public void daySumsGrowPerHourBucket() {
        StepPartDayBean day = new StepPartDayBean();
        day.mergeWatchStepByDay(step("2024-07-01 08:10:00", 100));
        // Step readings here are cumulative: the 8 o'clock bucket ends at 250, and the 9 o'clock
        // bucket adds 400 − 250 = 150.
        day.mergeWatchStepByDay(step("2024-07-01 08:50:00", 250));
        day.mergeWatchStepByDay(step("2024-07-01 09:05:00", 400));
        assertEquals(2, day.getPartBeans().size());
        assertEquals(150, day.getPartBeans().get(0).getWatchStep()); // 9 o'clock, newest first
        assertEquals(250, day.getPartBeans().get(1).getWatchStep());
    }

    @Test
    public void monthAndDayShiftsClampAndCountWholeDays() {
        // Going back one month from March 31 clamps to the last day of February, which is the 29th
        // in 2024.
        assertEquals("2024-02-29", DateUtils.shiftDateString("2024-03-31", -1, 0));
        assertEquals("2025-01-02", DateUtils.shiftDateString("2024-12-31", 0, 2));
        // March 2024 holds the switch to summer time: still 31 whole days back to February 29.
        assertEquals(31, DateUtils.getDaysBetween("2024-03-31", "2024-02-29"));
        // The result is the second date minus the first, so an earlier second date gives −19.
        assertEquals(-19, DateUtils.getDayDiff("2024-03-20", "2024-03-01"));
        // Positive when the second date is later.
        assertTrue(DateUtils.getTimeDiff("2024-03-01", "2024-03-20") > 0);
        assertEquals("2024-03-01", DateUtils.getMonthStartString("2024-03-31"));
        assertEquals(29, DateUtils.getDaysInMonthOf(2024, 2));
        // Months count from 1; month 0 is out of range and yields 0.
        assertEquals(0, DateUtils.getDaysInMonthOf(2024, 0));
    }

    @Test
    public void weekStartsOnSunday() {
        // December 13, 2026 is a Sunday and gets index 0; Saturday the 19th gets 6.
        assertEquals(0, DateUtils.getWeekdayIndexOf("2026-12-13"));
        assertEquals(6, DateUtils.getWeekdayIndexOf("2026-12-19"));
        // A mid-week afternoon time, so the week bounds must drop the time of day and step back to
        // Sunday and forward to Saturday.
        Date wednesday = new Date(DateUtils.parseDateTimeMillis("2026-12-16 15:30:00"));
        assertEquals("2026-12-13", DateUtils.formatDate(DateUtils.getWeekStartDate(wednesday).getTime()));
        assertEquals("2026-12-19", DateUtils.formatDate(DateUtils.getWeekEndDate(wednesday).getTime()));
    }

    @Test
    public void labelsAndDurations() {
        long ms = DateUtils.parseDateTimeMillis("2024-07-05 09:03:04");
        assertEquals("07.05", DateUtils.formatMonthDot(ms));
        assertEquals("2024.07", DateUtils.formatYearMonthDot(ms));
        assertEquals("09", DateUtils.formatHour(ms));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds.
        assertEquals("01:02:05", DateUtils.formatSecondsDuration(3725));
        // Unparseable input gives 0 instead of throwing.
        assertEquals(0, DateUtils.parseDateTimeMillis("not a date"));
        // July is passed as 7, so getMillis takes months counting from 1.
        assertEquals(DateUtils.getMillis(2024, 7, 5, 9, 3, 4), ms);
    }

    @Test
    public void timeZoneOffsetInHundredthsOfAnHour() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // India is 5 hours 30 minutes ahead, and 30 minutes is 0.50 of an hour.
        assertEquals("+5.50", DateUtils.getTimeZoneOffset());
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
        // St. John's is 3:30 behind in winter and 2:30 behind in summer, so either answer is
        // accepted depending on today's date.
        assertTrue(DateUtils.getTimeZoneOffset().matches("-[23]\\.50"));
    }
}
