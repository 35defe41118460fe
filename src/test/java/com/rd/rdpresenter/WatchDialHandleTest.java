/*
 * Drives the dial handle against a local server and a simulated watch, one dial at a time. Each
 * dial is offered twice. The first call downloads the package, which the view records as
 * "downloaded", and the second call takes the cached file on to the push, which ends as "pushed"
 * or "fail <code>". The coroutine scope and the default frame queue are shared statics across
 * tests, so every test ends by cancelling the scope and clearing the queue. Dial packages are
 * built in memory as one-entry zips.
 */
package com.rd.rdpresenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rd.blelibrary.main.BleProxy;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.main.WatchLink;
import com.rd.rdbluetooth.reposity.DeviceRepo;
import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdnordic.utils.PushErr;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.rdpresenter.view.dial.WatchDialView;
import com.rd.watch.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** A market dial whose package holds no dial file fails its push with ERR_DATA_EMPTY. */
@RunWith(RobolectricTestRunner.class)
public class WatchDialHandleTest {
    /**
     * IO-backed scope handed to the handle; it is cancelled after each test so no download or push
     * keeps running into the next one.
     */
    private final List<String> calls = new ArrayList<>();
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * Records only the three callbacks the tests assert on; the order of entries in calls is what
     * the assertions compare.
     */
    private final WatchDialView view = new WatchDialView() {
        @Override
        public void hideProgress() {
            calls.add("downloaded");
        }

        @Override
        public void onPushDialFail(int failCode) {
            calls.add("fail " + failCode);
        }

        @Override
        public void onPushDialSuccess() {
            calls.add("pushed");
        }
    };

    /**
     * Publishes a device event for a Realtek-flagged device in the authenticated state, so the
     * handle sees a usable watch without a real link.
     */
    private static void rtkWatch() {
        ChangesDeviceEvent event = new ChangesDeviceEvent();
        BleBase base = new BleBase();
        base.setRtkDevice(true);
        event.setBleBase(base);
        BleStatus status = new BleStatus();
        status.setState(BleStatus.state_authenticated);
        event.setBleStatus(status);
        // Creates the event center instance before the repository broadcasts the event.
        DeviceEventCenter.getInstance();
        DeviceRepo.getInstance().notifyDevice(event);
    }

    /**
     * Builds a zip with the single named entry in memory and returns its bytes.
     */
    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * Polls for up to 30 seconds, idling the main looper each round so that callbacks posted to it
     * run. On timeout it returns quietly and leaves the following assertion to fail.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * Clears the shared frame queue so frames from one test are never read by another.
     */
    @After
    public void dropQueuedFrames() {
        CoroutineScopeKt.cancel(scope, null);
        BleMcuHelper.getInstance().getDefaultDataHandler().getQueue().clear();
    }

    @Test
    public void dialWithoutFilesFailsThePushWithDataEmpty() throws Exception {
        HttpRoundTrip.useToken(null);
        rtkWatch();
        // The package holds only an empty JSON entry and no dial binary, which is the case under
        // test.
        DialData dial = LocalServer.addDial("4102", "Empty", "1", "F9", "0", "1", zip("dialinfo.json", "{}".getBytes()));
        WatchDialHandle handle = new WatchDialHandle(() -> scope, view);
        handle.downloadAndPush(new WatchPushData(dial, false));
        await(() -> calls.contains("downloaded"));
        // Drops any frames queued during the download so they do not affect the push that follows.
        BleMcuHelper.getInstance().getDefaultDataHandler().getQueue().clear();

        handle.downloadAndPush(new WatchPushData(dial, false));
        await(() -> calls.size() > 1);
        // Index 1 because index 0 is the "downloaded" entry from the first call.
        assertEquals("fail " + PushErr.ERR_DATA_EMPTY.getValue(), calls.get(1));
        handle.release();
    }

    /** A dial downloaded and taken from the cache does not count against the next dial's downloads: a fourth dial still downloads. */
    @Test
    public void aFourthDialDownloadsAfterThreeDownloadedOnes() throws Exception {
        HttpRoundTrip.useToken(null);
        rtkWatch();
        WatchDialHandle handle = new WatchDialHandle(() -> scope, view);
        for (int i = 1; i <= 4; i++) {
            DialData dial = LocalServer.addDial("412" + i, "Empty", "1", "F9", "0", "1", zip("dialinfo.json", "{}".getBytes()));
            // Copied into an effectively final local so the lambda can capture it: the wait ends
            // once this dial has added one more "downloaded" entry.
            int downloads = i - 1;
            handle.downloadAndPush(new WatchPushData(dial, false));
            await(() -> calls.stream().filter("downloaded"::equals).count() > downloads);
            handle.downloadAndPush(new WatchPushData(dial, false)); // its cached file goes on to the push
        }
        // Exactly one download per dial: four dials give four entries, none skipped and none
        // repeated.
        assertEquals(4, calls.stream().filter("downloaded"::equals).count());
        handle.release();
    }

    /** The dial's file goes to the watch as 03 32 frames: the header (packets, size, CRC-32, dial id), then packets the watch acks. */
    @Test
    public void aMarketDialIsPushedInPacketsTheWatchAcks() throws Exception {
        HttpRoundTrip.useToken(null);
        StandInWatch watch = new StandInWatch(WatchLink.MAC);
        WatchLink.connectRealtek(watch);
        byte[] bin = new byte[400];
        // Fills the 400 bytes with the index cast to a byte, so the values wrap after 255 and any
        // reordering would show in the comparison.
        for (int i = 0; i < bin.length; i++) bin[i] = (byte) i;
        DialData dial = LocalServer.addDial("4103", "Plain", "1", "F9", "0", "1", zip("dial.bin", bin));
        WatchDialHandle handle = new WatchDialHandle(() -> scope, view);
        handle.downloadAndPush(new WatchPushData(dial, false));
        await(() -> calls.contains("downloaded"));

        handle.downloadAndPush(new WatchPushData(dial, false));
        await(() -> calls.size() > 1);
        assertEquals("[downloaded, pushed]", calls.toString());
        assertArrayEquals(bin, watch.getFiles().get(0));
        byte[] header = watch.awaitCommand(0x03, 0x32);
        // The 400 bytes split as 188 + 188 + 24, which gives three packets.
        assertEquals(3, header[3]); // 400 bytes in packets of 188
        handle.release();
        // Tears down the connection and the link so that later tests start with no watch attached.
        BleProxy.getInstance().disconnect(0);
        WatchLink.INSTANCE.release();
    }
}
