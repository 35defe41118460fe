package com.rd.tengfei.ui.history.bs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.server.LocalServer;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.adapter.home.MainHomeAdapter;
import com.rd.tengfei.adapter.home.MainHomeEnum;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemBsCalibrationLayoutBinding;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.watch.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job: blood-sugar calibration from the start. Home → the blood-sugar card → measure lists the bound watch's
 * calibrations (02 1B); a row's tap asks its value (Sure sets it, refuses an empty field; Cancel leaves it) and the
 * button sends them (02 1A), which the watch keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // the start command's screen, where Home's card list shows
public class BSCalibrationActivity1Test {
    @Test
    public void anEnteredValueIsSentToTheWatchACancelledOneIsNot() throws Exception {
        LocalServer.start();
        MainActivity main = (MainActivity) StartRunner.click(StartRunner.launch(), "bt_agree");
        StandInWatch watch = StartRunner.bind(main);
        StartRunner.click(main, "tab_home");
        RecyclerView cards = main.getPagerAdapter().getHomePage().requireView().requireViewById(R.id.recyclerView);
        MainHomeAdapter adapter = (MainHomeAdapter) cards.getAdapter();
        cards.scrollToPosition(adapter.items.indexOf(MainHomeEnum.BS)); // her swipe down to the card
        ShadowLooper.idleMainLooper();
        StartRunner.drain();
        StartRunner.tap((View) cards.requireViewById(R.id.tv_bs_value).getParent());
        BSCalibrationActivity1 screen = (BSCalibrationActivity1) StartRunner.click(StartRunner.follow(main), "bt_measure_bs");
        RecyclerView rows = screen.binding.rvData;
        StartRunner.await(() -> rows.getChildCount() == 3);
        assertEquals(screen.getString(R.string.device_bg_calibration_2), ItemBsCalibrationLayoutBinding.bind(rows.getChildAt(1)).tvType.getText().toString());

        // An empty field is refused: a toast, and the dialog stays open.
        Dialog dialog = valueOf(screen, rows, 0, "", "tv_sure");
        assertEquals(screen.getString(R.string.qr_code_please_enter), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        StartRunner.click(screen, "tv_cancel");
        valueOf(screen, rows, 1, "5.5", "tv_sure");
        valueOf(screen, rows, 2, "7.0", "tv_cancel");
        assertEquals("5.5", ItemBsCalibrationLayoutBinding.bind(rows.getChildAt(1)).tvValue.getText().toString());
        assertEquals("4.4", ItemBsCalibrationLayoutBinding.bind(rows.getChildAt(2)).tvValue.getText().toString());

        StartRunner.click(screen, "bt_calibration");
        // The watch keeps what 02 1A wrote: 1, the count, each type's lower, upper, type, value (tenths).
        StartRunner.awaitRunning(() -> watch.getReminders().get(0x1A)[9] == 55);
        assertArrayEquals(new byte[]{1, 3, 39, 61, 0, 39, 39, 61, 1, 55, 44, 78, 2, 44},
                Arrays.copyOf(watch.getReminders().get(0x1A), 14));
        assertTrue(screen.isFinishing());
    }

    /** Taps the row, enters the value in its dialog (titled with the row's type) and taps the dialog's button; the dialog. */
    private static Dialog valueOf(BSCalibrationActivity1 screen, RecyclerView rows, int row, String value, String button) throws Exception {
        String type = ItemBsCalibrationLayoutBinding.bind(rows.getChildAt(row)).tvType.getText().toString();
        StartRunner.tap(rows.getChildAt(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(type, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_bs)).setText(value);
        StartRunner.click(screen, button);
        assertEquals(!value.isEmpty(), !dialog.isShowing());
        return dialog;
    }
}
