package com.rd.tengfei.manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.server.LocalServer;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.ui.ads.SplashHotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The warm-start ad: shown when the app comes back to the front, under the server's ads config. */
@RunWith(RobolectricTestRunner.class)
public class HotSplashManagerTest {

    /** to the background (the process' ON_STOP follows after 700 ms) and back to the front */
    private static void backAndFront(ActivityController<? extends Activity> main) {
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StartRunner.drain();
        main.restart().start().resume();
    }

    @Test
    public void aWarmStartShowsTheAdUntilTheServersIntervalBlocksIt() throws Exception {
        LocalServer.start();
        AdsConfigRes rule = new AdsConfigRes();
        rule.setHr("");
        rule.setHe(true);
        rule.setHt(10);
        rule.setHi(5); // minutes between two ads
        LocalServer.addAdsConfig(rule);
        StartRunner.click(StartRunner.launch(), "bt_agree");
        ActivityController<? extends Activity> main = StartRunner.controller;
        StartRunner.await(() -> BleSpUtils.getInstance().getAdsConfig() != null && !BleSpUtils.getInstance().getAdsConfig().isEmpty());

        backAndFront(main);
        Activity hot = StartRunner.follow(main.get());
        assertTrue(hot instanceof SplashHotActivity);
        StartRunner.await(() -> !LocalServer.adsEvents.isEmpty());
        assertTrue(LocalServer.adsEvents.get(0).contains("\"type\":2")); // the display report (1 is a click)
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the ad closes, and its screen with it
        assertTrue(hot.isFinishing());
        StartRunner.controller.pause().stop().destroy();

        backAndFront(main); // within hi minutes of the last ad
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
