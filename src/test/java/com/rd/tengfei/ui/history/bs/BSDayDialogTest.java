package com.rd.tengfei.ui.history.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.server.LocalServer;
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

import java.util.Date;

/** Job: the blood-sugar history's day, from the start: a tap on the day opens its calendar; Close leaves the day as it was. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // the start command's screen, where Home's card list shows
public class BSDayDialogTest {
    @Test
    public void theDaysCalendarClosesByItsCloseButton() throws Exception {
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
    }
}
