/*
 * Stores a watch dial record with three custom slots. It then opens the slot-picking dialog and
 * its cloud variant, taps the right arrow a given number of times and confirms, reading the slot
 * id the listener receives. The right arrow wraps from the last slot back to the first, and the
 * cloud dialog offers a shorter list.
 */
package com.rd.tengfei.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which watch slot a new dial replaces: the arrows page through the slots, confirm hands one on. */
@RunWith(RobolectricTestRunner.class)
public class CheckDialDialogTest {

    /**
     * Returns the id handed to the listener on confirm, or null if confirm never calls it; the
     * one-element array lets the lambda store the result.
     */
    private static String pick(CheckDialDialog dialog, int rightClicks) {
        String[] picked = {null};
        dialog.setCheckDialListener(id -> picked[0] = id);
        dialog.show();
        for (int i = 0; i < rightClicks; i++) StartRunner.tap(dialog.binding.ivDialRight);
        StartRunner.tap(dialog.binding.btConfirm);
        return picked[0];
    }

    @Test
    public void slotsPageWithWrapAndCloudSlotsLeaveEmptyOnesOut() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // Slots 3, 65535 and 7, in that order; each dialog starts on the first offered slot.
        BleSpUtils.getInstance().saveWatchDial(new Gson().fromJson(
                "{\"customWatchIds\":[3,65535,7],\"customWatchImgPath\":{}}", WatchDialBean.class));
        Context context = RuntimeEnvironment.getApplication();

        // One step right from 3 lands on 65535.
        assertEquals("65535", pick(new CheckDialDialog(context), 1));
        // Three steps right pass 65535 and 7 and wrap back to 3.
        assertEquals("3", pick(new CheckDialDialog(context), 3));
        // the cloud question offers 3 and 7 only: two steps right come back to 3
        assertEquals("7", pick(new CheckCloudDialDialog(context), 1));
        assertEquals("3", pick(new CheckCloudDialDialog(context), 2));
    }
}
