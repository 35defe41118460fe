package com.rd.tengfei.ui.history.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.adapter.home.MainHomeAdapter;
import com.rd.tengfei.adapter.home.MainHomeEnum;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.DateDialog;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.view.DateSelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Job: the blood-sugar history's day, from the start: a tap on the day opens its calendar; Close leaves the day as it was;
 * a late day (the 28th of last month) tapped on the calendar's whole month becomes the history's day, with its readings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // the start command's screen, where Home's card list shows
public class BSDayDialogTest {
    @Test
    public void theDaysCalendarClosesOrPicksALateDay() throws Exception {
        LocalServer.start();
        MainActivity main = (MainActivity) StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main);
        StartRunner.click(main, "tab_home");
        RecyclerView cards = main.getPagerAdapter().getHomePage().requireView().requireViewById(R.id.recyclerView);
        cards.scrollToPosition(((MainHomeAdapter) cards.getAdapter()).items.indexOf(MainHomeEnum.BS)); // her swipe down to the card
        ShadowLooper.idleMainLooper();
        StartRunner.drain();
        StartRunner.tap((View) cards.requireViewById(R.id.tv_bs_value).getParent());
        Activity history = StartRunner.follow(main);
        DateSelectorView day = history.requireViewById(R.id.date_select_view);
        Date shown = day.selectDate;

        StartRunner.click(history, "date_text");
        DateDialog calendar = (DateDialog) ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        StartRunner.click(history, "iv_close");
        assertFalse(calendar.isShowing());
        assertEquals(shown, day.selectDate);

        Calendar late = Calendar.getInstance(); // the 28th of last month, a reading the watch synced then at noon
        late.add(Calendar.MONTH, -1);
        late.set(late.get(Calendar.YEAR), late.get(Calendar.MONTH), 28, 0, 0, 0);
        late.set(Calendar.MILLISECOND, 0);
        BSBean reading = new BSBean();
        reading.setAddress(BleSpUtils.getInstance().getCacheDeviceMac());
        reading.setWatchDate(late.getTimeInMillis() + TimeUnit.HOURS.toMillis(12));
        reading.setWatchBs(6.1f);
        reading.save();
        StartRunner.click(history, "date_text");
        StartRunner.tap(calendar.findViewById(Resources.getSystem().getIdentifier("prev", "id", "android")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the month slides in
        tapDay(calendar.binding.calendarView, 28);
        assertFalse(calendar.isShowing());
        assertEquals(late.getTime(), day.selectDate);
        String higher = "6.1" + history.getString(R.string.mmol_l);
        StartRunner.await(() -> higher.contentEquals(((TextView) history.requireViewById(R.id.tv_bs_higher)).getText()));
        assertEquals(higher, ((TextView) history.requireViewById(R.id.tv_bs_higher)).getText().toString());
    }

    /** Her finger on the day's number where the month on screen draws it (the place its month view gives the day). */
    private static void tapDay(ViewGroup calendar, int dayOfMonth) {
        View month = shownMonth(calendar);
        AccessibilityNodeInfo node = month.getAccessibilityNodeProvider().createAccessibilityNodeInfo(dayOfMonth);
        Rect cell = new Rect();
        node.getBoundsInParent(cell);
        int[] at = new int[2];
        month.getLocationInWindow(at);
        float x = at[0] + cell.exactCenterX(), y = at[1] + cell.exactCenterY();
        Rect shown = new Rect();
        month.getGlobalVisibleRect(shown);
        assertTrue("the " + dayOfMonth + "th shows on screen", shown.contains((int) x, (int) y));
        StartRunner.tapAt(month.getRootView(), x, y);
    }

    /** The month the calendar shows (its pages' one in sight). */
    private static View shownMonth(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Rect shown = new Rect();
            if (child.getAccessibilityNodeProvider() != null && child.getGlobalVisibleRect(shown) && shown.width() == child.getWidth()) return child;
            View inner = child instanceof ViewGroup ? shownMonth((ViewGroup) child) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
