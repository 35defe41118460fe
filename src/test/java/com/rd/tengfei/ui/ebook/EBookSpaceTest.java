/*
 * Runs the app from launch with a JieLi watch reporting 1 KB free, opens the e-book screen from
 * the Device tab and imports a 3000-character text file through the screen's picker result.
 * Pushing the ticked book must end in the space toast with nothing stored for the watch and no
 * file at /STORY.TXT in the watch session, and the same still-ticked book is then removed by
 * Delete, leaving the empty-list view.
 */
package com.rd.tengfei.ui.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.watch.JieliWatchKt;
import com.rd.watch.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * From the start, with a JieLi watch that has 1 KB free: a book larger than that is not pushed and stays on the phone's list;
 * the ticked book goes from the list by the Delete word.
 */
@RunWith(RobolectricTestRunner.class)
public class EBookSpaceTest {
    @Test
    public void aBookLargerThanTheWatchsFreeSpaceIsNotPushedAndIsDeleted() throws Exception {
        LocalServer.start();
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StandInWatch watch = new StandInWatch("AA:BB:CC:DD:EE:02", "W2");
        JieliWatchKt.offerJieli(watch).setFreeKb(1);
        StartRunner.bind(main, watch);
        // Runs the app until the JieLi watch manager's isInitWatchOK is true, before the Device
        // tab is opened.
        StartRunner.awaitRunning(() -> JLWatchSystemManager.getInstance().isInitWatchOK());
        StartRunner.click(main, "tab_device");
        EBookActivity1 activity = (EBookActivity1) StartRunner.click(main, "mi_ebook");
        File txt = new File(activity.getCacheDir(), "story.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            // Even as 3000 single bytes the file already exceeds the watch's 1 KB, that is 1024
            // bytes.
            out.write(new String(new char[3000]).replace('\0', 'x').getBytes()); // 6 KB once re-encoded
        }
        StartRunner.tap(activity.binding.titleBarItem.binding.titleText);
        // The title tap starts an activity for result; its intent is taken and answered below with
        // the file's URI as data.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        // One second of main-looper time lets the picked file reach the list before its first row
        // is ticked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StartRunner.tap(activity.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_check));
        StartRunner.tap(activity.binding.layoutAddDelete.binding.tvAdd);
        StartRunner.awaitRunning(() -> activity.getString(R.string.device_space_no_enough).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(activity.getString(R.string.device_space_no_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(BleSpUtils.getInstance().getWatchEBookList().isEmpty());
        // The book refused by the watch is still on the phone's list of added books.
        assertEquals(1, BleSpUtils.getInstance().getAppAddedEBookList().size());
        assertNull(WatchOpImpl.readSessionFile("/STORY.TXT"));

        TextView delete = activity.binding.layoutAddDelete.binding.tvDelete; // the book still ticked
        assertEquals(activity.getString(R.string.delete_data), delete.getText().toString());
        StartRunner.tap(delete);
        assertTrue(BleSpUtils.getInstance().getAppAddedEBookList().isEmpty());
        assertEquals(View.VISIBLE, activity.binding.clNoData.getVisibility());
    }
}
