/*
 * Starts the app's singletons by hand, opens the BS history screen, finds its BSDetailsFragment
 * and asks it for a tip delayed by 1000 ms. The screen is then paused, stopped and destroyed
 * before the main looper's clock passes that delay, and the test holds only if no toast was shown.
 */
package com.rd.tengfei.ui.base;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.reposity.DeviceRepo;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.history.bs.BSActivity;
import com.rd.tengfei.ui.history.bs.fragment.BSDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterFragmentTest {

    /** A delayed message asked for by a tab's presenter is dropped when the user leaves the screen first. */
    @Test
    public void delayedMessageIsDroppedWhenTheScreenIsLeftFirst() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        LitePal.initialize(app);
        DeviceEventCenter.getInstance();
        // Publishes an empty ChangesDeviceEvent before the screen is built, after the event center
        // above has been created.
        DeviceRepo.getInstance().notifyDevice(new ChangesDeviceEvent());
        ActivityController<BSActivity> screen = Robolectric.buildActivity(BSActivity.class).setup();
        // Runs queued main-thread work so the screen's fragments are attached before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if no BSDetailsFragment is attached, and the call below then throws
        // NullPointerException.
        BSDetailsFragment details = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BSDetailsFragment) {
                details = (BSDetailsFragment) fragment;
            }
        }
        details.showResTipWithOptions(R.string.not_connected, 1000, false);
        screen.pause().stop().destroy();
        // Two seconds of looper time pass the 1000 ms delay, so a message still queued would be
        // delivered here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
