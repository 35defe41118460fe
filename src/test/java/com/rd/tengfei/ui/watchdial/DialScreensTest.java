package com.rd.tengfei.ui.watchdial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.other.STATE_GET_DIAL_SUCCESS_Event;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.reposity.DeviceRepo;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdmtk.MtkBase;
import com.rd.rdmtk.MtkUtils;
import com.rd.rdmtk.bean.agreement.MtkBean;
import com.rd.rdmtk.listener.MtkListener;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.bdnotification.R;
import com.rd.rdbluetooth.main.WatchLink;
import com.rd.watch.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A dial chosen as the Device tab and the market tabs choose it, shown, edited and pushed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class DialScreensTest {
    private final StandInWatch watch = new StandInWatch();
    private boolean mtk;

    private static DialData serverDial(String id) throws Exception {
        HttpRoundTrip.useToken(null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("bg.bin"));
            zip.write("0123456789".repeat(50).getBytes());
            zip.closeEntry();
        }
        return LocalServer.addDial(id, "Sport", "1", "F9", "1", "1", out.toByteArray());
    }

    private static Intent nextScreen(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** An MTK watch connected as the Bluetooth service's adapter connects it, authenticated. */
    private void connectMtkWatch() {
        mtk = true;
        MtkBase.head = MtkBase.HEAD_RDFit;
        MtkUtils.getInstance().unregisterServices();
        MtkUtils.getInstance().setListener(new MtkListener() {
            @Override public void onProgress(int progress, int max) { }
            @Override public void onBeanReceived(MtkBean data) { }
        });
        watch.offerMtk();
        MtkUtils.getInstance().connectDevice(watch.getDevice());
        ChangesDeviceEvent event = new ChangesDeviceEvent();
        BleBase base = new BleBase();
        base.setMtkDevice(true);
        event.setBleBase(base);
        BleStatus status = new BleStatus();
        status.setState(BleStatus.state_authenticated);
        event.setBleStatus(status);
        DeviceEventCenter.getInstance(); // listens to the repo from its creation on
        DeviceRepo.getInstance().notifyDevice(event);
    }

    @After
    public void disconnect() {
        if (mtk) {
            MtkUtils.getInstance().disconnect();
        }
        WatchLink.clear();
        BleSpUtils.getInstance().saveWatchDial(new WatchDialBean());
    }

    @Test
    public void deviceTabDialIsInstalledFromTheDetailScreen() throws Exception {
        WatchLink.connect();
        DialData dial = serverDial("4201");
        Activity deviceTab = Robolectric.buildActivity(Activity.class).setup().get();
        DialUtils.getInstance().startWatchDownload(deviceTab, dial, new WatchPushData(dial, false));
        WatchDialDetailActivity detail = Robolectric.buildActivity(WatchDialDetailActivity.class,
                nextScreen(deviceTab, WatchDialDetailActivity.class)).setup().get();

        detail.getBinding().cvInstall.performClick();
        WatchLink.sentPayload(0x01, 0x05); // the watch's dials are asked first
        EventDispatcher.getInstance().post(new STATE_GET_DIAL_SUCCESS_Event()); // the watch's answer
        // the dial file is downloaded from the dial server, then its packets go to the watch
        assertTrue(WatchLink.sentPayload(0x03, 0x32).length > 2);
    }

    @Test
    public void dialAlreadyOnTheWatchIsShownInstalledAndNotPushedAgain() throws Exception {
        WatchLink.connect();
        BleSpUtils.getInstance().saveWatchDial(new Gson().fromJson("{\"customWatchIds\":[4203]}", WatchDialBean.class));
        DialData dial = serverDial("4203");
        Activity deviceTab = Robolectric.buildActivity(Activity.class).setup().get();
        DialUtils.getInstance().startWatchDownload(deviceTab, dial, new WatchPushData(dial, false));
        WatchDialDetailActivity detail = Robolectric.buildActivity(WatchDialDetailActivity.class,
                nextScreen(deviceTab, WatchDialDetailActivity.class)).setup().get();

        assertEquals(detail.getString(R.string.common_installed), detail.getBinding().tvInstall.getText().toString());
        detail.getBinding().cvInstall.performClick();
        assertEquals(View.GONE, detail.getBinding().rlProgress.getVisibility());
    }

    @Test
    public void editedMtkDialIsPushedWithTheChosenDatePosition() throws Exception {
        connectMtkWatch();
        DialData dial = serverDial("4202");
        dial.setDialType("1");
        Activity digitalTab = Robolectric.buildActivity(Activity.class).setup().get();
        DialUtils.getInstance().startWatchDownloadByEvent(digitalTab,
                DeviceEventCenter.getInstance().getChangesDeviceEvent(),
                dial, new WatchPushData(dial, false));
        EditWatchDialActivity edit = Robolectric.buildActivity(EditWatchDialActivity.class,
                nextScreen(digitalTab, EditWatchDialActivity.class)).setup().get();

        edit.binding.tvDate3.performClick();
        edit.binding.titleBarItem.binding.titleText.performClick();
        WatchPushActivity push = Robolectric.buildActivity(WatchPushActivity.class, nextScreen(edit, WatchPushActivity.class)).setup().get();

        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !push.isFinishing(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(push.getString(R.string.dialpush_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // dial number, type, file, then the time position: the third corner, counted from 1
        String info = String.valueOf(watch.awaitMtk("SET,80,"));
        assertTrue(info, info.matches(".*SET,80,0,1,.*,bg\\.bin,3,1,1"));
        // then the file's packets and the transfer summary
        assertNotNull(watch.awaitMtk("SET,81,"));
        assertNotNull(watch.awaitMtk("SET,82,"));
    }
}
