/*
 * Registers the SDK NotificationController on the shared WearableManager with a link that keeps
 * each outgoing frame as UTF-8 text. It then calls MtkNotificationUtils.sendNotificationForPackage
 * and inspects what was kept, and @After makes the teardown calls on the same manager and
 * controller.
 */
package com.rd.rdmtk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.wearable.WearableManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Notification text goes to the MTK watch through the SDK's NotificationController. */
@RunWith(RobolectricTestRunner.class)
public class MtkNotificationUtilsTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh list and the empty check in
     * emptyPackageSendsNothing sees only its own frames.
     */
    private final List<String> sent = new ArrayList<>();
    private Context context;

    @Before
    public void connect() {
        context = RuntimeEnvironment.getApplication();
        WearableManager manager = WearableManager.w();
        manager.f(NotificationController.E(context));
        // The link lambda is where frames are collected; UTF-8 decoding keeps non-ASCII text
        // readable.
        manager.setLink(frame -> sent.add(new String(frame, StandardCharsets.UTF_8)), 0);
        manager.N(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        manager.m();
    }

    @After
    public void disconnect() {
        WearableManager.w().r();
        WearableManager.w().L(NotificationController.E(context));
    }

    @Test
    public void messageOfPackageReachesWatch() {
        MtkNotificationUtils.sendNotificationForPackage(context, "com.example.chat", new String[]{"Ann", "Hello"});
        assertEquals(1, sent.size());
        // The package appears between pipes, and the two strings close the frame in order.
        assertTrue(sent.get(0).contains("|com.example.chat|") && sent.get(0).endsWith("|Ann|Hello"));
    }

    @Test
    public void emptyPackageSendsNothing() {
        MtkNotificationUtils.sendNotificationForPackage(context, "", new String[]{"x"});
        assertTrue(sent.isEmpty());
    }
}
