package com.rd.tengfei.ui.watchdial;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.watch.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dial push from the detail screen that ends while the user looks away. */
@RunWith(RobolectricTestRunner.class)
public class DialPushWhileAwayTest {
    /** Job: the push ends while she has the shade pulled down for a while; back on the screen, it has ended. */
    @Test
    public void pushEndingWhileAwayStillFinishesTheDetailScreen() throws Exception {
        DialScreensTest.serverDial("4201");
        StandInWatch watch = new StandInWatch();
        Activity main = DialScreensTest.bound(watch);
        WatchDialDetailActivity detail = (WatchDialDetailActivity) DialScreensTest.tapDial(main, R.id.iv_1);
        StartRunner.tap(detail.getBinding().cvInstall);
        StartRunner.controller.pause(); // she pulls the shade down until the push is over
        StartRunner.awaitRunning(detail::isFinishing);
        StartRunner.controller.resume();
        StartRunner.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertTrue(!watch.getFiles().isEmpty());
    }
}
