/*
 * Checks the cycle arithmetic on one fixed record, a 28-day cycle whose last period began
 * 2024-03-10 and lasted 5 days. It covers the windows computeCycle places around a query day and
 * the English countdown text built from them. It also checks that the same text arrives through
 * the loadHealthInfo callback, and how getPeriodType sorts days against a filled-in set of dates.
 */
package com.rd.tengfei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The cycle rules behind the female-health calendar and the home card's strip. */
@RunWith(RobolectricTestRunner.class)
public class FemaleHealthHelperTest {
    /**
     * Only the cycle length and the period length vary, so every expected date below is counted
     * from the fixed start 2024-03-10.
     */
    private static MenstrualBean menstrual(int cycle, int continuousDay) {
        MenstrualBean bean = new MenstrualBean();
        bean.setStartYear(2024);
        bean.setStartMonth(3);
        bean.setStartDay(10);
        bean.setCycle(cycle);
        bean.setContinuousDay(continuousDay);
        return bean;
    }

    @Test
    public void cycleOfADayIsFoundWholeCyclesAfterTheLastStart() {
        // One 28-day cycle after 03-10 is 04-07. The fertile window 04-16 to 04-25 starts 9 days
        // after it, and the period 28 days on runs 05-05 to 05-09, the 5 days set.
        FemaleHealthHelper.CycleBean cycle = FemaleHealthHelper.computeCycle(menstrual(28, 5), "2024-04-20");
        assertEquals("2024-04-16", cycle.fertileStart);
        assertEquals("2024-04-25", cycle.fertileEnd);
        assertEquals("2024-05-05", cycle.menstrualStart);
        assertEquals("2024-05-09", cycle.menstrualEnd);
        assertEquals("2024-05-14", cycle.nextMenstrualStart);
        // A zero cycle length gives no cycle at all.
        assertNull(FemaleHealthHelper.computeCycle(menstrual(0, 5), "2024-04-20"));

        // From 04-28 to the period start on 05-05 is seven days, the number in the text.
        String tip = FemaleHealthHelper.buildStatusText(RuntimeEnvironment.getApplication(), menstrual(28, 5), cycle, "2024-04-28", "en");
        assertEquals("7 days until Period", tip);
    }

    @Test
    public void loadHealthInfoReportsTheStatusOfToday() {
        AtomicReference<FemaleHealthHelper.FemaleHealthBean> result = new AtomicReference<>();
        // The callback may run after the call returns, so the result goes into an AtomicReference
        // and the test waits until it is set.
        FemaleHealthHelper.loadHealthInfo(RuntimeEnvironment.getApplication(), menstrual(28, 5),
                "2024-04-28", "2024-04-28", "en", result::set);
        StartRunner.await(() -> result.get() != null);
        assertEquals("7 days until Period", result.get().getStatusText());
    }

    @Test
    public void periodTypeLetsMenstruationWinOverTheNextCycle() {
        FemaleHealthHelper.FemaleHealthDates dates = new FemaleHealthHelper.FemaleHealthDates();
        dates.lastFertileStart = "2024-02-20";
        dates.lastFertileEnd = "2024-02-29";
        dates.lastMenstrualStart = "2024-03-10";
        dates.lastMenstrualEnd = "2024-03-14";
        dates.lastCycleEnd = "2024-03-19";
        dates.currentFertileStart = "2024-03-19";
        dates.currentFertileEnd = "2024-03-28";
        dates.currentMenstrualStart = "2024-04-07";
        dates.currentMenstrualEnd = "2024-04-11";
        dates.currentCycleEnd = "2024-04-16";
        // 03-12 falls inside the last period, 03-10 to 03-14.
        dates.queryDay = "2024-03-12";
        assertEquals(FemaleHealthHelper.MENSTRUAL_PERIOD, FemaleHealthHelper.getPeriodType(dates));
        // 03-20 is inside the current fertile window, 03-19 to 03-28.
        dates.queryDay = "2024-03-20";
        assertEquals(FemaleHealthHelper.FERTILE_PERIOD, FemaleHealthHelper.getPeriodType(dates));
        // 04-01 lies between that window's end and the next period on 04-07, so it is neither.
        dates.queryDay = "2024-04-01";
        assertEquals(FemaleHealthHelper.NORMAL_PERIOD, FemaleHealthHelper.getPeriodType(dates));
    }
}
