/*
 * Robolectric tests of the female-health screen. Each test initializes the app provider and MMKV,
 * then routes RxJava io() work to a trampoline so loads run synchronously on the test thread.
 * tearDown resets the plugins afterwards. The first test stores a cycle that began two days ago
 * and checks the calendar cells and the title. The second test recreates the screen and checks
 * that both pager pages keep their months.
 */
package com.rd.tengfei.ui.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.bean.DateBean;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.ui.femalehealth.FemaleHealthFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The female-health calendar marks the cycle set on the watch, around today. */
@RunWith(RobolectricTestRunner.class)
public class FemaleHealthActivity1Test {
    @After
    public void tearDown() {
        // Drops the trampoline handler so later tests get the normal io() scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void calendarMarksTodaysPeriodAndTheTitleCountsItsDay() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        // Trampoline runs each io() task at once on the calling thread, so the data is loaded
        // before the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        String today = DateUtils.getTodayDate();
        // Two days back: if today is the 10th, start is the 8th, which makes today the third day
        // of the period.
        String start = DateUtils.addDays(today, -2);
        // The date string is split on "-" into year, month and day, and each part is parsed as an
        // int.
        String[] ymd = start.split("-");
        MenstrualBean menstrual = new MenstrualBean();
        menstrual.setStartYear(Integer.parseInt(ymd[0]));
        menstrual.setStartMonth(Integer.parseInt(ymd[1]));
        menstrual.setStartDay(Integer.parseInt(ymd[2]));
        // With a 5-day period, today (day 3) falls inside the period.
        menstrual.setCycle(28);
        menstrual.setContinuousDay(5);
        BleSpUtils.getInstance().saveMenstrual(menstrual);

        FemaleHealthActivity1 activity = Robolectric.buildActivity(FemaleHealthActivity1.class).setup().get();
        // Runs the work the screen posted while it was being set up.
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, DateBean> days = new HashMap<>();
        for (DateBean day : activity.fragment.adapter.getData()) {
            // Cells with a null date are skipped, and the rest are keyed by their formatted date.
            if (day.getDate() != null) days.put(DateUtils.formatDate(day.getDate().getTime()), day);
        }
        // On the 1st or 2nd of a month, start lies in the previous month and has no cell on this
        // page, so its check runs only when both dates share the "yyyy-MM" prefix.
        if (start.startsWith(today.substring(0, 7))) { // the page shows today's month
            assertEquals(DateBean.menstrualStartDisplay, days.get(start).getDisplayType());
        }
        assertEquals(DateBean.menstrualPeriodDisplay, days.get(today).getDisplayType());
        // Day 3 of the period, counted from start as day 1.
        assertEquals("Period days3", activity.binding.titleBarItem.getRightText());
    }

    @Test
    public void bothPagesComeBackWithTheirMonthWhenTheSystemRecreatesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ActivityController<FemaleHealthActivity1> screen = Robolectric.buildActivity(FemaleHealthActivity1.class).setup();
        // recreate() destroys the activity and builds a new one from its saved state, so the pages
        // asserted below are restored instances.
        screen.recreate(); // e.g. the phone is turned
        shadowOf(Looper.getMainLooper()).idle();

        FemaleHealthActivity1 activity = screen.get();
        String today = DateUtils.getToday();
        // The second page's expected value is today shifted by one month.
        String[] months = {today, DateUtils.shiftDateString(today, 1, 0)};
        for (int i = 0; i < 2; i++) {
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
            // this finds the fragment for page i.
            String tag = "android:switcher:" + activity.binding.viewPager.getId() + ":" + i;
            assertEquals(months[i], ((FemaleHealthFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).selectedDate);
        }
    }
}
