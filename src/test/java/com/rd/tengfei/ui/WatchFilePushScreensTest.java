/*
 * Drives the app by touch from the splash consent through binding a watch to the e-book screen,
 * answers the file picker with a small text file, ticks it and adds it. It then waits for the
 * stored watch e-book list to fill and checks the entry's title, and that the watch session holds
 * the same bytes under the expected name.
 */
package com.rd.tengfei.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.rd.rdbluetooth.bean.EBookBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.ebook.EBookActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** From the start, with the JieLi watch bound from the scan: a text file picked on the e-book screen is pushed to the watch's storage. */
@RunWith(RobolectricTestRunner.class)
public class WatchFilePushScreensTest {
    @Test
    public void aPickedBookIsPushedToTheWatch() throws Exception {
        LocalServer.start();
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main, true);
        StartRunner.awaitRunning(() -> JLWatchSystemManager.getInstance().isInitWatchOK()); // the watch session is up once the watch has told its files
        StartRunner.click(main, "tab_device");
        EBookActivity1 activity = (EBookActivity1) StartRunner.click(main, "mi_ebook");
        // The file sits in the app's cache so Uri.fromFile gives a path the screen can read back.
        File txt = new File(activity.getCacheDir(), "story.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write("Once upon a time".getBytes(StandardCharsets.UTF_8));
        }
        StartRunner.tap(activity.binding.titleBarItem.binding.titleText); // the system's file picker
        // The tap started the picker for a result; its intent is taken so the reply below answers
        // that request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list is laid out
        // The check box on the first row ticks the picked book.
        StartRunner.tap(activity.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_check));
        StartRunner.tap(activity.binding.layoutAddDelete.binding.tvAdd);
        StartRunner.awaitRunning(() -> !BleSpUtils.getInstance().getWatchEBookList().isEmpty());

        EBookBean book = BleSpUtils.getInstance().getWatchEBookList().get(0);
        // The title is the file name without its extension.
        assertEquals("story", book.getTitle());
        // The watch-side name is a slash plus the stored file's name upper-cased with Locale.ROOT,
        // so locale rules such as the Turkish dotted i cannot change it.
        assertArrayEquals(Files.readAllBytes(new File(book.getPath()).toPath()), WatchOpImpl.readSessionFile("/" + new File(book.getPath()).getName().toUpperCase(java.util.Locale.ROOT)));
    }
}
