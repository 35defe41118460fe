package com.rd.tengfei.ui.watchdial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.watch.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A dial chosen on the Device tab, shown and pushed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class DialScreensTest {
    private static final byte[] FILE = "0123456789".repeat(50).getBytes();

    /** The server's digital dial for the stand-in's type (W2): a zip holding one background. */
    static void serverDial(String id) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("bg.bin"));
            zip.write(FILE);
            zip.closeEntry();
        }
        LocalServer.addDial(id, "Sport", "1", "W2", "1", "1", out.toByteArray());
    }

    /** Started, that watch bound from the search screen and its dials synced; returns the Device tab's screen. */
    static Activity bound(StandInWatch watch) throws Exception {
        LocalServer.start();
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main, watch);
        StartRunner.await(() -> BleSpUtils.getInstance().getWatchDial().isHaveData());
        return StartRunner.click(main, "tab_device");
    }

    /** Taps that dial of the Device tab once the server's list is there; returns the screen it opens. */
    static Activity tapDial(Activity main, int id) throws Exception {
        View first = main.findViewById(id);
        StartRunner.drain();
        StartRunner.await(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            StartRunner.tap(first);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return StartRunner.follow(main);
    }

    /**
     * Job: the Device tab's dial, installed from its detail screen, is downloaded and reaches the watch; a dial
     * the watch already holds shows installed and is not pushed again.
     */
    @Test
    public void deviceTabDialIsInstalledFromTheDetailScreen() throws Exception {
        serverDial("4201");
        serverDial("4203");
        StandInWatch watch = new StandInWatch();
        watch.getCustomDials().add(4203); // the watch holds it in a custom slot
        Activity main = bound(watch);
        WatchDialDetailActivity detail = (WatchDialDetailActivity) tapDial(main, R.id.iv_1);
        StartRunner.tap(detail.getBinding().cvInstall); // the watch's dials are asked, then the file is downloaded and pushed
        StartRunner.await(() -> !watch.getFiles().isEmpty());
        assertArrayEquals(FILE, watch.getFiles().get(0));
        StartRunner.await(detail::isFinishing);

        detail = (WatchDialDetailActivity) tapDial(main, R.id.iv_2);
        assertEquals(detail.getString(R.string.common_installed), detail.getBinding().tvInstall.getText().toString());
        StartRunner.tap(detail.getBinding().cvInstall);
        assertEquals(View.GONE, detail.getBinding().rlProgress.getVisibility());
        assertEquals(1, watch.getFiles().size());
    }
}
