/*
 * Robolectric tests that launch the app from its splash screen, with a local server started before
 * each test and the key-value store reset after. They walk the consent dialog both ways: refusing
 * closes the splash, while agreeing opens the main screen and starts the Bluetooth service. Others
 * check the Device tab after binding a watch, a forced upgrade offered by the server, the splash's
 * timing with no ad, and a cold-start ad being shown, dated and reported before the main screen
 * opens.
 */
package com.rd.tengfei.ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdbluetooth.main.WatchLink;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.PrivacyPolicyDialog;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.view.text.BLENameStatusView;
import com.tencent.mmkv.ShadowMMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import java.util.Collections;

/** The start: the launcher's splash, the privacy consent, its routes on, the cold-start ad, the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
    }

    /** The store outlives the test; the next test's app must start as on a new phone. */
    @After
    public void tearDown() {
        ShadowMMKV.reset();
    }

    private static Intent nextStarted() {
        // Each call takes the next started activity intent off the queue, or null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void agreeingLeadsToTheMainScreenWhoseTabsSwitch() throws Exception {
        Activity splash = StartRunner.launch();
        // On a fresh store the first launch shows the privacy consent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        Activity main = StartRunner.click(splash, "bt_agree");
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertTrue(RdSpUtils.getInstance().isAgreeToAgreement());
        assertTrue(com.realsil.sdk.dfu.RtkDfu.isInitialized()); // the consent starts the Realtek SDK (its upgrades)
        Intent service;
        // Other services may be started before it, so started-service intents are taken off one by
        // one until the Bluetooth service turns up or none are left.
        do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !BluetoothLeService.class.getName().equals(service.getComponent().getClassName()));
        assertTrue(service != null);

        ViewPager2 pager = main.findViewById(R.id.m_view_pager);
        assertEquals(1, pager.getCurrentItem()); // Home first
        // A tab click stays on the main screen and only moves the pager: Me is page 2, Device page
        // 0.
        assertSame(main, StartRunner.click(main, "tab_me"));
        assertEquals(2, pager.getCurrentItem());
        StartRunner.click(main, "tab_device");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aWatchBoundFromTheDeviceTabShowsThere() throws Exception {
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main);
        StartRunner.click(main, "tab_device");
        BLENameStatusView watch = main.findViewById(R.id.status_view);
        String connected = main.getString(R.string.connected); // the state reaches the tab as an event
        StartRunner.await(() -> connected.equals(watch.binding.tvBleStatus.getText().toString()));
        assertEquals("W2", watch.binding.tvBleName.getText().toString());
        assertEquals(connected, watch.binding.tvBleStatus.getText().toString());
        // Releases the watch link so the next test starts unbound.
        WatchLink.INSTANCE.release();
    }

    @Test
    public void aForcedUpgradeFromTheServerLeavesOnlyTheWayOut() throws Exception {
        LocalServer.addAppRelease("5.0.0", 500, 2, new byte[1]); // newer than the code (428) the app sends and its name (4.0.9)
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.await(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        PromptDialog upgrade = (PromptDialog) ShadowDialog.getLatestDialog();
        // Not cancelable, so back or a tap outside cannot dismiss the upgrade prompt.
        assertFalse(shadowOf(upgrade).isCancelable());
        StartRunner.tap(upgrade.binding.confirmText);
        assertTrue(main.isFinishing());
        // Confirming the forced upgrade finishes the screen and kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void refusingTheConsentClosesTheApp() throws Exception {
        Activity splash = StartRunner.launch();
        // Refusing leaves the click on the splash itself rather than opening another screen.
        assertSame(splash, StartRunner.click(splash, "bt_refuse"));
        assertTrue(splash.isFinishing());
        assertFalse(RdSpUtils.getInstance().isAgreeToAgreement());
    }

    @Test
    public void withNoAdAllowedTheSplashGoesOnAfterTwoSeconds() {
        // Consent is given up front, so no dialog holds the splash back.
        RdSpUtils.getInstance().agreeToAgreement();
        StartRunner.launch(); // no ads config from the server: no ad
        StartRunner.drain();
        // At 1.9 s nothing has started yet, and 0.2 s more (2.1 s in all) brings the main screen,
        // so the wait lies between those bounds.
        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAllowedColdAdIsShownCountedAndThenTheAppGoesOn() {
        RdSpUtils.getInstance().agreeToAgreement();
        AdsConfigRes rule = new AdsConfigRes();
        rule.setHr("");
        rule.setCe(true);
        rule.setCt(5);
        // Saved as the only ads rule before launch, so the splash reads it at start.
        BleSpUtils.getInstance().saveOverseaAdsConfig(Collections.singletonList(rule));
        SplashActivity splash = (SplashActivity) StartRunner.launch();
        StartRunner.drain();
        ShadowLooper.idleMainLooper();
        // One child in the container means the ad view was added.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // The cold ad is recorded as shown today.
        assertEquals(DateUtils.getTodayDate(), BleSpUtils.getInstance().getColdAdsShow().getDate());
        assertTrue(splash.handlerReleased); // shown: the 7 s fallback no longer cuts it short
        // The report goes out asynchronously, so the test waits for the server to log one.
        StartRunner.await(() -> !LocalServer.adsEvents.isEmpty());
        assertTrue(LocalServer.adsEvents.get(0).contains("\"type\":0")); // the display report
        ShadowLooper.idleMainLooper(4, SECONDS); // the ad closes
        // After the ad, the next started screen must be the main one.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
