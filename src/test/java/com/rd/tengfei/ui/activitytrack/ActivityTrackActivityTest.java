/*
 * Robolectric tests for the activity-track screen. Recording subclasses the activity to keep the
 * lines and centre handed to drawTrackLine, while still drawing them. Each test stores GPS, Wi-Fi
 * or cell rows for today under one device address through LitePal, opens the screen, runs the main
 * looper and checks the captured lines: solid or dotted from stored points, placed by the local
 * server, drawn despite an unreachable server, or drawn again after a store event.
 */
package com.rd.tengfei.ui.activitytrack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdhttp.utils.RetrofitUtils;
import com.rd.rdlitepal.bean.table.GpsPartBean;
import com.rd.rdlitepal.bean.table.GsmPartBean;
import com.rd.rdlitepal.bean.table.WifiPartBean;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdbluetooth.main.WatchLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The day's track points stored from the watch are drawn on the activity-track map. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackActivityTest {
    /**
     * Saved as the cached device in setUp and set on every stored row, so the rows and the cached
     * device share one address.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:07";

    /** Records what the presenter hands the map. */
    public static class Recording extends ActivityTrackActivity {
        /**
         * Both stay null until the first draw; the polling tests treat null as not drawn yet.
         */
        List<PolylineOptions> lines;
        LatLng center;

        @Override
        public void drawTrackLine(List<PolylineOptions> polylineOptionsList, LatLng centerLatLng) {
            lines = polylineOptionsList;
            center = centerLatLng;
            super.drawTrackLine(polylineOptionsList, centerLatLng);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        // The app provider, the key-value store and the database are set up before anything in
        // this method or the screen reads them.
        LitePal.initialize(app);
        // With the IO scheduler swapped for trampoline, work the screen schedules there runs at
        // once on the subscribing thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BleBase device = new BleBase();
        device.setAddress(MAC);
        BleSpUtils.getInstance().saveCacheDeviceMac(device);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline swap does not leak into other tests.
        RxJavaPlugins.reset();
        WatchLink.INSTANCE.clear();
    }

    private static Recording open() {
        Recording activity = Robolectric.buildActivity(Recording.class).setup().get();
        // Each idle runs the tasks the previous one posted; five rounds let chained callbacks
        // finish after setup.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void point(String time, double lat, double lon) {
        GpsPartBean bean = new GpsPartBean();
        bean.setAddress(MAC);
        // Today's date plus the clock time, so each point falls on the day the screen shows.
        bean.setWatchDate(DateUtils.parseDateTimeMillis(DateUtils.getToday() + " " + time));
        bean.setLatitude(lat);
        bean.setLongitude(lon);
        bean.save();
    }

    @Test
    public void storedPointsAreDrawnOldestToNewestWithGapsDotted() {
        point("08:00:00", 22.5400, 113.9300);
        point("08:01:00", 22.5403, 113.9300);  // ~33 m on
        point("08:10:00", 22.5503, 113.9300);  // ~1.1 km on: a gap
        Recording activity = open();
        // Two lines: a solid one between the first two points and a dotted one across the gap.
        assertEquals(2, activity.lines.size());
        assertTrue(!activity.lines.get(0).isDottedLine() && activity.lines.get(1).isDottedLine());
        assertTrue(activity.center.latitude > 22.545);  // the newest point (shifted to GCJ-02)
    }

    /** Job: the day's WiFi and cell records from the watch are placed by the positioning service, with no one signed in, and drawn. */
    @Test
    public void wifiAndCellRecordsArePlacedByTheServerAndDrawn() {
        LocalServer.start();
        // Coordinates are given longitude first, then latitude; the key is the second Wi-Fi
        // address in the record below.
        LocalServer.addPlace("AA:BB:CC:00:00:01", "113.9300,22.5400", "Nanshan");
        LocalServer.addPlace("0,0,4660,22136", "113.9302,22.5401", "Nanshan");
        WifiPartBean wifi = new WifiPartBean();
        wifi.setAddress(MAC);
        wifi.setWatchDate(DateUtils.parseDateTimeMillis(DateUtils.getToday() + " 10:00:00"));
        wifi.setWifis("AA:BB:CC:00:00:09|AA:BB:CC:00:00:01"); // the first unknown
        wifi.save();
        GsmPartBean gsm = new GsmPartBean();
        gsm.setAddress(MAC);
        gsm.setWatchDate(DateUtils.parseDateTimeMillis(DateUtils.getToday() + " 10:05:00"));
        // Two cells, of which only the first has a place on the server.
        gsm.setNearbts("0,0,4660,22136|0,0,1,2");
        gsm.save();
        Recording activity = open();
        // Polls for up to 30 s of wall time until a draw lands, idling the main looper and
        // yielding so other threads can run.
        for (long end = System.currentTimeMillis() + 30000; activity.lines == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(1, activity.lines.size()); // the two places, ~20 m apart: one solid line
        // The centre must lie within 0.001 degrees of latitude 22.540, the latitude both places
        // share to three decimals.
        assertTrue(!activity.lines.get(0).isDottedLine() && Math.abs(activity.center.latitude - 22.540) < 0.001);
    }

    /** With the positioning service unreachable, the WiFi and cell records fail once and the stored track is still drawn. */
    @Test
    public void storedTrackIsDrawnWhenThePositioningServiceIsUnreachable() {
        System.setProperty(RetrofitUtils.SERVER_PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        point("08:00:00", 22.5400, 113.9300);
        point("08:01:00", 22.5403, 113.9300);
        WifiPartBean wifi = new WifiPartBean();
        wifi.setAddress(MAC);
        wifi.setWatchDate(DateUtils.parseDateTimeMillis(DateUtils.getToday() + " 10:00:00"));
        wifi.setWifis("AA:BB:CC:00:00:01");
        wifi.save();
        GsmPartBean gsm = new GsmPartBean();
        gsm.setAddress(MAC);
        gsm.setWatchDate(DateUtils.parseDateTimeMillis(DateUtils.getToday() + " 10:05:00"));
        gsm.setNearbts("0,0,4660,22136");
        gsm.save();
        Recording activity = open();
        for (long end = System.currentTimeMillis() + 30000; activity.lines == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Cleared before asserting so a failed assertion cannot leave the unreachable server set
        // for other tests.
        System.clearProperty(RetrofitUtils.SERVER_PROPERTY);
        // One line, from the two stored GPS points about 33 m apart, even though the Wi-Fi and
        // cell lookups failed.
        assertEquals(1, activity.lines.size());
    }

    /** Opening asks the watch for its all-day GPS data; the day is drawn again once the reply is stored. */
    @Test
    public void opensWithAQueryToTheWatchAndRedrawsWhenItsDataIsStored() {
        WatchLink.INSTANCE.connect();
        BleBase device = new BleBase();
        device.setAddress(MAC);
        BleSpUtils.getInstance().saveCacheDeviceMac(device);
        Recording activity = open();
        // The query must already have been sent while the screen opened.
        assertArrayEquals(new byte[]{3, 85}, WatchLink.INSTANCE.sentPayload(3, 85));
        assertNull(activity.lines);  // no points yet

        point("09:00:00", 22.5400, 113.9300);
        point("09:01:00", 22.5401, 113.9301);
        // The points are saved first, then this store event prompts the screen to read the day
        // again.
        EventDispatcher.getInstance().post(new MySqlEvent(1022));
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One solid line from the two new points.
        assertEquals(1, activity.lines.size());
    }
}
