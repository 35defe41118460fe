/*
 * Runs JieLi watch jobs against a JieLi-platform link made through BleMcuHelper: dial push and
 * listing, UFW OTA, the watch log read, 4G module firmware, mic recording and the 707 custom dial
 * files. openSession sets up the app utilities, the helper and the JLWatchSystemManager session.
 * The @Before step then counts the BLE layer's listeners so that awaitSession can tell when the
 * session has added its own. Tests that need the link fake the watch connecting through every
 * listener's onConnectChange, and feed watch replies through the session's
 * notifyReceiveDeviceData. Callbacks are gathered into copy-on-write lists and polled, mostly
 * while idling the Robolectric main looper, and the upgrade manager and session are released after
 * each test.
 */
package com.rd.rdnordic.platform.jieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.rd.blelibrary.listener.BleListener;
import com.rd.blelibrary.main.BLE;
import com.rd.blelibrary.main.BleProxy;
import com.rd.blelibrary.utils.BleUtils;
import com.rd.rdnordic.listener.BleMcuListener;
import com.rd.rdnordic.listener.JLUpgradeListener;
import com.rd.rdnordic.listener.PushDialListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** JieLi watch jobs over the app's BLE write path against the stand-in SDKs: dial push and firmware OTA. */
@RunWith(RobolectricTestRunner.class)
public class JieliWatchJobsTest {

    /**
     * awaitSession waits for the listener list to grow past this count; the mic test recounts
     * after its own init.
     */
    private int sessionLess; // the link's listeners before the watch session adds its own

    /**
     * Reflection into BLE's private listeners field on the BleProxy instance. The list itself is
     * returned, so later size checks see listeners added after the call.
     */
    @SuppressWarnings("unchecked")
    private static List<BleListener> bleListeners() throws Exception {
        Field f = BLE.class.getDeclaredField("listeners");
        f.setAccessible(true);
        return (List<BleListener>) f.get(BleProxy.getInstance());
    }

    /**
     * Every listener registered at this moment gets state 3 for the device; listeners added
     * afterwards miss it.
     */
    private static void connectFromWatch(BluetoothDevice device) throws Exception {
        for (BleListener l : bleListeners()) {
            l.onConnectChange(device, 3);
        }
    }

    /** Waits (30 s at most) until the watch session listens to the link; it does so 1 s after it is made. */
    private void awaitSession() throws Exception {
        // Ends without an assertion: on timeout it simply returns, and the test's own checks fail
        // later.
        long end = System.currentTimeMillis() + 30000;
        while (bleListeners().size() <= sessionLess && System.currentTimeMillis() < end) Thread.sleep(10);
    }

    /**
     * Idles the main looper on each pass so that work posted to the main thread runs during the
     * wait. Like awaitSession it does not assert, leaving timeouts to the caller's assertions.
     */
    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Before
    public void connectJieliWatch() throws Exception {
        openSession();
        // The count is taken right after the session is opened and before its delayed listener is
        // added, so later growth shows the session is listening.
        sessionLess = bleListeners().size();
    }

    /** Binds the link to a JieLi watch and opens its watch session. */
    static void openSession() {
        // The utility singletons get the Robolectric application before the helper is set up. The
        // helper's listener is empty because these tests watch the JieLi managers' callbacks, not
        // parsed beans.
        AppProvider.init(RuntimeEnvironment.getApplication());
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        BleUtils.getInstance().init(RuntimeEnvironment.getApplication());
        BleMcuHelper helper = BleMcuHelper.getInstance();
        helper.initBleMcuHelper(RuntimeEnvironment.getApplication(), new BleMcuListener() {
            public void onConnectChange(int status) {
            }

            public void notifyDeviceEnableNotification(int state) {
            }

            public void onReceive(NordicBean bean) {
            }
        });
        // The address matches the device every test passes to connectFromWatch.
        helper.connectDevice("AA:BB:CC:DD:EE:01", "JL watch", BleMcuHelper.PLATFORM_JL);
        JLWatchSystemManager.getInstance().init();
    }

    @After
    public void releaseJieliSession() {
        // Both managers are singletons shared across tests, so they are released here and the next
        // @Before opens a new session.
        JLUpgradeManager.getInstance().releaseUpgrade();
        JLWatchSystemManager.getInstance().release();
    }

    @Test
    public void dialPushReportsProgressThenSuccessAndTheDialIsListed() throws Exception {
        // The session's listener must be in place before the fake connect, because
        // connectFromWatch only reaches the listeners present at that moment.
        awaitSession();
        connectFromWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01"));
        // A 1000-byte dial of zeros named WATCH1; the listing checked at the end expects it at
        // /WATCH1.
        File dial = new File(RuntimeEnvironment.getApplication().getCacheDir(), "WATCH1");
        try (FileOutputStream out = new FileOutputStream(dial)) {
            out.write(new byte[1000]);
        }
        List<String> events = new CopyOnWriteArrayList<>();
        JLWatchPush push = new JLWatchPush();
        push.setPushDialListener(this, new PushDialListener() {
            public void onPushDialProgress(int max, int pro) {
                events.add("progress " + pro);
            }

            public void onPushDialSuccess() {
                events.add("success");
            }

            public void onPushDialFail(int errorCode) {
                events.add("fail " + errorCode);
            }
        });
        push.startPush(dial.getPath(), 0);
        // Stops at success or at the first fail event.
        awaitMain(() -> events.contains("success") || events.stream().anyMatch(e -> e.startsWith("fail")));

        // Progress must start at 1 and reach 100, and success must be the last event, so a fail
        // event or a late progress event breaks the test.
        assertEquals("progress 1", events.get(0));
        assertTrue(events.contains("progress 100"));
        assertEquals("success", events.get(events.size() - 1));
        List<String> listed = new CopyOnWriteArrayList<>();
        // The listing is asserted right after get returns, with no wait, so the callback must have
        // run by then.
        JLWatchSystemManager.getInstance().get(null, op -> op.listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            public void onSuccess(ArrayList<FatFile> result) {
                for (FatFile f : result) listed.add(f.getPath());
            }

            public void onFailed(com.jieli.jl_rcsp.model.base.BaseError error) {
            }
        }));
        assertEquals(List.of("/WATCH1"), listed);
    }

    @Test
    public void ufwFirmwareStartsProgressesAndCompletes() throws Exception {
        // This test does not wait for the session listener; the upgrade manager is set up before
        // the watch is reported connected.
        JLUpgradeManager manager = JLUpgradeManager.getInstance();
        manager.initUpgrade(RuntimeEnvironment.getApplication());
        connectFromWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01"));

        File ufw = new File(RuntimeEnvironment.getApplication().getCacheDir(), "watch.ufw");
        try (FileOutputStream out = new FileOutputStream(ufw)) {
            out.write(new byte[1000]);
        }
        List<String> events = new CopyOnWriteArrayList<>();
        List<Float> progress = new CopyOnWriteArrayList<>();
        manager.startUpgrade(ufw.getPath(), new JLUpgradeListener() {
            public void onStartOTA() {
                events.add("start");
            }

            public void onOtaProgress(int type, float p) {
                progress.add(p);
            }

            public void onStartRes(String resFile, int resLength) {
            }

            public void onResProgress(int resType, String resFile, float resProgress) {
            }

            public void onUpdateComplete() {
                events.add("complete");
            }

            public void onUpdateError(int code, String msg) {
                events.add("error " + code + " " + msg);
            }
        });
        // Polls without idling the main looper, stopping at complete or at the first error.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !events.contains("complete") && events.stream().noneMatch(e -> e.startsWith("error")); ) {
            Thread.sleep(10);
        }
        // Exactly start then complete, so an error event makes the list differ. Progress must also
        // have been reported more than once, end at 100, and leave the upgrade no longer running.
        assertEquals(List.of("start", "complete"), events);
        assertTrue(progress.size() > 1);
        assertEquals(100f, progress.get(progress.size() - 1), 0.01f);
        assertTrue(!manager.isOtaRunning());
    }

    /** The watch log (MainPresenter.readDeviceLog): the watch's answer to the log command is kept as a .bin file. */
    @Test
    public void watchLogIsReadIntoADeviceLogFile() throws Exception {
        awaitSession();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        connectFromWatch(device);
        List<String> events = new CopyOnWriteArrayList<>();
        // The log manager is given the same address without colons.
        JLWatchLogcatManager.getInstance().init(RuntimeEnvironment.getApplication(), "AABBCCDDEE01");
        JLWatchLogcatManager.getInstance().readLogcat(new JLWatchLogcatManager.OnReadLogListener() {
            public void onSuccess() { events.add("success"); }
            public void onLog(String log) { }
            public void onBegin() { events.add("begin"); }
            public void onFail() { events.add("fail"); }
        });
        // The log data is sent only after begin, so it answers a read that is already under way.
        awaitMain(() -> events.contains("begin"));
        // Four bytes of log text go in as device data through the session.
        JLWatchSystemManager.getInstance().get(null, op -> op.notifyReceiveDeviceData(device, "log!".getBytes()));
        // Waits for a second event after begin, success or fail.
        awaitMain(() -> events.size() > 1);

        assertEquals(List.of("begin", "success"), events);
        // The first file in the device crash log directory must hold exactly the bytes the watch
        // sent.
        File[] logs = com.rd.rdutils.FileUtils.getDeviceCrashLogDir(RuntimeEnvironment.getApplication()).listFiles();
        assertEquals("log!", new String(java.nio.file.Files.readAllBytes(logs[0].toPath())));
    }

    /** The 4G module's firmware (FourthGenerationPresenter): streamed to the watch with progress to success. */
    @Test
    public void networkModuleFirmwareIsSentWithProgressToSuccess() throws Exception {
        awaitSession();
        connectFromWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01"));
        // A 500-byte firmware file of zeros.
        File fw = new File(RuntimeEnvironment.getApplication().getCacheDir(), "4g.bin");
        try (FileOutputStream out = new FileOutputStream(fw)) {
            out.write(new byte[500]);
        }
        List<String> events = new CopyOnWriteArrayList<>();
        JLNetworkUpgradeManager.getInstance().startUpgrade(fw.getPath(), new JLNetworkUpgradeManager.OnUpgradeListener() {
            public void onStart() { events.add("start"); }
            public void onSuccess() { events.add("success"); }
            public void onUpgradeProgress(int progress) { events.add("" + progress); }
            public void onFail() { events.add("fail"); }
        });
        awaitMain(() -> events.contains("success") || events.contains("fail"));
        // The exact sequence: start, three progress values, then success, with no fail.
        assertEquals(List.of("start", "40", "80", "100", "success"), events);
    }

    /** Watch mic recording (WatchRecoder, as WatchArtAIManager holds it): the watch's PCM blocks reach its callback, then the end. */
    @Test
    public void watchMicRecordingReachesTheRecorderCallback() throws Exception {
        // A second init, this time with a callback, after @Before has already opened a session.
        JLWatchSystemManager.getInstance().init(op -> { }); // as BleAdapter opens the session
        // Recounting here makes awaitSession wait for a listener added after this init.
        sessionLess = bleListeners().size();
        awaitSession();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        connectFromWatch(device);
        // isInitWatchOK must be true before any recording data is sent.
        awaitMain(() -> JLWatchSystemManager.getInstance().isInitWatchOK()); // no watch tells its files: up after 1 s
        List<String> events = new CopyOnWriteArrayList<>();
        com.rd.rdnordic.chatgpt.WatchRecoder recorder = new com.rd.rdnordic.chatgpt.WatchRecoder();
        recorder.setCallback(new com.rd.rdnordic.chatgpt.WatchRecoder.OnWatchRecordCallback() {
            public void onData(byte[] data, boolean isFinished) { events.add(java.util.Arrays.toString(data) + isFinished); }
            public void onStart() { events.add("start"); }
            public void onComplete() { events.add("complete"); }
            public void onInputStream(java.io.InputStream in) { }
        });
        // Each block goes in as device data in turn. The block 52 02 07 08 reaches onData as [7,
        // 8] with false, and the end block as an empty array with true.
        for (byte[] d : new byte[][]{{0x52, 1, 0}, {0x52, 2, 7, 8}, {0x52, 0, 0}}) { // 'R': start (PCM), a block, end
            JLWatchSystemManager.getInstance().get(null, op -> op.notifyReceiveDeviceData(device, d));
        }
        awaitMain(() -> events.contains("complete"));
        // The recorder is unregistered from the session so that it hears no later device data.
        JLWatchSystemManager.getInstance().unregisterListener(recorder);
        assertEquals(List.of("start", "[7, 8]false", "[]true", "complete"), events);
    }

    /** 707 custom dial with a chosen heart-rate value on a digital dial: the layout's resource number has its resource. */
    @Test
    public void customDial707HealthWidgetHasTheResourceItsLayoutNumbers() throws Exception {
        // A heart widget of type "42", 60 by 20, paired below with an element whose health type
        // list holds the same "42".
        com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean.Widget heart = new com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean.Widget();
        heart.setType("42");
        heart.setWidth(60);
        heart.setHight(20);
        com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean info = new com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean();
        info.setWidget(new ArrayList<>(List.of(heart)));
        com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean element = new com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean();
        element.setHasHealthFunction(true);
        element.setHealthType(new String[]{"42"});
        // Only the widget info and the element carry data; the other arguments are fresh beans and
        // an empty list, with 0xFFFFFF and 0 as the last two.
        new JLWatchPush().analysisCustomFile707(new com.rd.rdnordic.ruwatchdial.rudialbean.JLWatchEntryBean(), info,
                new com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean(), new ArrayList<>(), "", "", element, 0xFFFFFF, 0);

        // analysisCustomFile707 leaves layout.json and resource.json in the WatchFace707 storage
        // directory, read back here as JSON.
        File dir = com.rd.rdutils.FileUtils.getStorageDir(RuntimeEnvironment.getApplication(), "WatchFace707");
        org.json.JSONObject layout = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(new File(dir, "layout.json").toPath())));
        org.json.JSONObject resource = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(new File(dir, "resource.json").toPath())));
        // The widget's res number is 1 and the resource list has exactly one entry.
        assertEquals(1, layout.getJSONArray("widgets").getJSONObject(0).getInt("res"));
        assertEquals(1, resource.getJSONArray("res").length());
    }
}
