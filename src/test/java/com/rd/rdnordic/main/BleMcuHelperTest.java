/*
 * Checks that BleMcuHelper's send path frames commands as the watch expects, and that the watch's
 * reply clears the command that waits for it. Expected bytes are built with the local frame
 * helper. They are compared with what the helper's default data handler has queued, read bean by
 * bean or re-split into frames by queuedFrames and reduced to their two command bytes by commands.
 * Replies enter either through the BLE layer's own listener list, reached by reflection, or by
 * calling an RDMcuAnalysisUtils parser directly. The BleMcuHelper singleton and its queue are
 * shared by all tests, so each test closes the handler or clears the queue before it sends, and
 * tests that leave frames queued clear them at the end.
 */
package com.rd.rdnordic.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rd.blelibrary.bean.BleSendBean;
import com.rd.blelibrary.listener.BleListener;
import com.rd.blelibrary.main.BLE;
import com.rd.blelibrary.main.BleProxy;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.listener.BleMcuListener;
import com.rd.rdnordic.platform.realtek.RDRealTekBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Commands framed by BleMcuHelper (ED header, CRC8, split payloads) and the watch's reply as ack. */
@RunWith(RobolectricTestRunner.class)
public class BleMcuHelperTest {

    /**
     * Polls every 10 ms for up to 30 s, then asserts once more so that a timeout fails the test
     * instead of passing silently.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Header layout is 0xED, the control byte, byte 2 left at zero, the CRC-8 of the payload only,
     * then the payload length high byte first. For payload 01 03 01 this gives nine bytes with
     * length bytes 00 03 and CRC 0xD3.
     */
    private static byte[] frame(int ctrl, byte... payload) {
        byte[] out = new byte[payload.length + 6];
        out[0] = (byte) 0xED;
        out[1] = (byte) ctrl;
        out[3] = (byte) RDMcuConstants.computeCrc8(payload);
        out[4] = (byte) (payload.length >> 8);
        out[5] = (byte) payload.length;
        System.arraycopy(payload, 0, out, 6, payload.length);
        return out;
    }


    /**
     * Joins the data of every queued bean into one buffer and cuts it by each frame's own length
     * field, so frames are found however the data is spread over beans. A last frame whose payload
     * is not all queued yet comes back shorter than its length says, and fewer than six trailing
     * bytes are not returned at all.
     */
    private static List<byte[]> queuedFrames(BleMcuHelper.DefaultDataHandler handler) throws Exception {
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
        for (BleSendBean b : handler.getQueue()) stream.write(b.getData());
        byte[] all = stream.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i + 6 <= all.length; ) {
            int len = ((all[i + 4] & 0xFF) << 8) | (all[i + 5] & 0xFF);
            frames.add(java.util.Arrays.copyOfRange(all, i, Math.min(all.length, i + 6 + len)));
            i += 6 + len;
        }
        return frames;
    }

    /**
     * Bytes 6 and 7 are the first two payload bytes, printed as for example "0A 01". A frame
     * shorter than eight bytes throws, which the polling in syncBurstFollowsTheWatchFeatures
     * treats as not ready yet.
     */
    private static List<String> commands(List<byte[]> frames) {
        List<String> out = new ArrayList<>();
        for (byte[] f : frames) out.add(String.format("%02X %02X", f[6], f[7]));
        return out;
    }

    /** The watch's notification reaches the listeners the BLE layer holds. */
    @SuppressWarnings("unchecked")
    private static void notifyFromWatch(byte[] value) throws Exception {
        // BleProxy's instance is read as a BLE and its private listeners list is walked, so each
        // listener gets the value as a notification on RDRealTekBase.NOTIFY_CHAR_UUID_DEF with no
        // gatt object.
        Field f = BLE.class.getDeclaredField("listeners");
        f.setAccessible(true);
        for (BleListener l : (List<BleListener>) f.get(BleProxy.getInstance())) {
            l.onReceiveData(null, RDRealTekBase.NOTIFY_CHAR_UUID_DEF, value);
        }
    }

    @Test
    public void watchInfoRequestIsFramedAndItsReplyAcksItAndParses() throws Exception {
        BleMcuHelper helper = BleMcuHelper.getInstance();
        // A copy-on-write list, because beans may be added from another thread while the test
        // reads the list.
        List<NordicBean> received = new CopyOnWriteArrayList<>();
        helper.initBleMcuHelper(RuntimeEnvironment.getApplication(), new BleMcuListener() {
            public void onConnectChange(int status) {
            }

            public void notifyDeviceEnableNotification(int state) {
            }

            public void onReceive(NordicBean bean) {
                received.add(bean);
            }
        });
        BleMcuHelper.DefaultDataHandler handler = helper.getDefaultDataHandler();
        // An earlier test's command may still wait for its ack and hold up this one: a closed handler starts a new
        // sender for it.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> handler.close(c));

        RDNordicSendUtils.getWatchInfo();
        // peek leaves the bean queued; it is only removed once the reply acks it, which the later
        // wait for an empty queue checks.
        await(() -> !handler.getQueue().isEmpty());
        BleSendBean sent = handler.getQueue().peek();
        assertArrayEquals(frame(0x40, (byte) 0x01, (byte) 0x03, (byte) 0x01), sent.getData());
        // frame() calls computeCrc8 itself, so the full comparison above would pass with any CRC;
        // this check pins the actual value.
        assertEquals((byte) 0xD3, sent.getData()[3]);
        // The reply is injected only after the sent bean's key is in the callback map, so it
        // cannot arrive before the command is waiting for it.
        await(() -> handler.getCallbackMap().containsKey(sent.getKey()));

        // Payload 01 04 answers the 01 03 request. With ten payload bytes the frame is 16 bytes
        // long, and the first piece sent below stops one byte into the payload.
        byte[] reply = frame(0x40, (byte) 0x01, (byte) 0x04, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x04,
                (byte) 0x03, (byte) 0x01, (byte) '9', (byte) 0x01);
        // The notification may come in pieces; the reply acks the request once it is whole.
        notifyFromWatch(java.util.Arrays.copyOfRange(reply, 0, 7));
        notifyFromWatch(java.util.Arrays.copyOfRange(reply, 7, reply.length));
        // The ack removes both the queued bean and its callback entry.
        await(() -> handler.getQueue().isEmpty());
        assertTrue(handler.getCallbackMap().isEmpty());
        // The two checks below read fields parsed from the reply payload, taken from the most
        // recent bean delivered to the listener.
        NordicBean last = received.get(received.size() - 1);
        assertTrue(last instanceof NordicWatchInfoBean);
        assertEquals(3, ((NordicWatchInfoBean) last).getFirmwarePlatform());
        assertTrue(((NordicWatchInfoBean) last).isTemp());
    }

    @Test
    public void commandFamiliesEncodeTheAgreedCodes() throws Exception {
        BleMcuHelper.DefaultDataHandler handler = BleMcuHelper.getInstance().getDefaultDataHandler();
        // Clearing the shared queue puts the frames sent below at index 0.
        handler.getQueue().clear();

        ArrayList<NordicClockBean> clocks = new ArrayList<>();
        NordicClockBean clock = new NordicClockBean();
        clock.setHours(7);
        clock.setMinutes(30);
        clock.setWeeks(0x1F);
        clock.setClockLabel(2);
        clock.setClockCheck(true);
        clocks.add(clock);
        RDNordicSendUtils.setClock(clocks);
        RDNordicSendUtils.getHistoryHeartData();
        RDNordicSendUtils.getWatchSetting();
        RDNordicSendUtils.pushChatGPTTodoList(new byte[200]);
        // Waits for the total byte count of all five frames. 34 is the alarm frame (6 + 28), 9 the
        // heart-history request (6 + 3) and 8 the settings request (6 + 2). The 200-byte list
        // split in two adds two headers and its two command bytes twice: 200 + 12 + 4 = 216.
        await(() -> handler.getQueue().stream().mapToInt(b -> b.getData().length).sum() >= 34 + 9 + 8 + 200 + 6 * 2 + 4);

        List<byte[]> frames = queuedFrames(handler);
        // Expected alarm payload of 28 bytes: command 02 0B, then 1, then hours 7, minutes 30,
        // weeks 0x1F with 128 added (0x9F), label 2 and 1, with the rest zero.
        byte[] alarm = new byte[28];
        alarm[0] = 0x02;
        alarm[1] = 0x0B;
        alarm[2] = 1;
        System.arraycopy(new byte[]{7, 30, (byte) (128 + 0x1F), 2, 1}, 0, alarm, 3, 5);
        // Frames come back in call order: index 0 is the clock, 1 the heart history, 2 the
        // settings, and 3 and 4 the list's two parts.
        assertArrayEquals(frame(0x40, alarm), frames.get(0));
        assertArrayEquals(frame(0x40, (byte) 0x0A, (byte) 0x01, (byte) 0x03), frames.get(1));
        // no payload: the two command bytes alone
        assertArrayEquals(frame(0x40, (byte) 0x02, (byte) 0x01), frames.get(2));
        // over 192 bytes: two frames, each led by the command bytes, the first with the "more" bit
        assertEquals((byte) 0xC0, frames.get(3)[1]);
        // The first part carries 192 payload bytes after its command bytes, which leaves 200 - 192
        // = 8 for the second part.
        assertEquals(6 + 2 + 192, frames.get(3).length);
        // 0x40 without the 0x80 bit marks the last part.
        assertEquals((byte) 0x40, frames.get(4)[1]);
        // The second part repeats the list command, 03 50.
        assertArrayEquals(new byte[]{0x03, 0x50}, java.util.Arrays.copyOfRange(frames.get(4), 6, 8));
        assertEquals(6 + 2 + 8, frames.get(4).length);
        // Leaves an empty queue for the tests that follow.
        handler.getQueue().clear();
    }

    /** The history sync: the overall header, then each type's header, then its parts, by the codes the parser reads back. */
    @Test
    public void historySyncAsksHeadersThenParts() throws Exception {
        BleMcuHelper.DefaultDataHandler handler = BleMcuHelper.getInstance().getDefaultDataHandler();
        handler.getQueue().clear();
        List<NordicBean> events = new CopyOnWriteArrayList<>();
        // A separate parser fed frames directly; the requests it makes still land in the helper's
        // default queue.
        RDMcuAnalysisUtils parser = new RDMcuAnalysisUtils(RuntimeEnvironment.getApplication(), new BleMcuListener() {
            public void onConnectChange(int status) {
            }

            public void notifyDeviceEnableNotification(int state) {
            }

            public void onReceive(NordicBean bean) {
                events.add(bean);
            }
        });
        // The first reply makes the parser ask for 0A 01 01 and the second for 0A 03 00, the two
        // requests asserted below in that order.
        parser.parseReceivedData(frame(0x40, (byte) 0x0A, (byte) 0x01, (byte) 0x0F, (byte) 0x00, (byte) 0x02));
        parser.parseReceivedData(frame(0x40, (byte) 0x0A, (byte) 0x01, (byte) 0x01, (byte) 0x00, (byte) 0x01));
        // a 4-byte header carries no count: the type is taken as empty
        assertEquals(0, parser.readLength(new int[]{0x0A, 0x01, 0x02, 0x00}));
        await(() -> handler.getQueue().size() >= 2);

        // Copied to a list so that the two requests can be read by index.
        List<BleSendBean> sent = new ArrayList<>(handler.getQueue());
        assertArrayEquals(frame(0x40, (byte) 0x0A, (byte) 0x01, (byte) 0x01), sent.get(0).getData());
        assertArrayEquals(frame(0x40, (byte) 0x0A, (byte) 0x03, (byte) 0x00), sent.get(1).getData());
        // The parser is left in its syncing state and has reported a Sync bean to the listener.
        assertTrue(parser.syncing);
        assertTrue(events.stream().anyMatch(b -> b.getBeanEnum() == com.rd.rdnordic.bean.type.NordicBeanEnum.Sync));
        handler.getQueue().clear();
    }

    /** After the watch info the sync burst goes out: settings pushed, queries gated by the watch's features, history last. */
    @Test
    public void syncBurstFollowsTheWatchFeatures() throws Exception {
        BleMcuHelper.DefaultDataHandler handler = BleMcuHelper.getInstance().getDefaultDataHandler();
        handler.getQueue().clear();
        // The sync utility is a singleton, initialised with phone settings (0, 5) before syncData
        // uses it.
        RDNordicSyncDataUtils sync = RDNordicSyncDataUtils.getInstance();
        sync.init(RuntimeEnvironment.getApplication(), new com.rd.rdnordic.bean.other.NordicPhoneSettingBean(0, 5));
        // features: qrCode (index 11) on, breathe (12) off
        sync.syncData(new NordicWatchInfoBean(new byte[]{0x01, 0x04, 0x02, 0x00, 0x00, 0x02, 0x03, 0x00, 0x00, 0x08}));
        // Polls until 0A 01, expected last in the burst, is queued.
        await(() -> {
            try {
                return commands(queuedFrames(handler)).contains("0A 01");
            } catch (Exception e) {
                // A half-queued frame can make reading throw; that counts as not ready yet.
                return false;
            }
        });
        List<String> sent = commands(queuedFrames(handler));
        // The first frame is 01 03, the same request getWatchInfo sends. The remaining eleven must
        // then match exactly and in this order, with nothing extra.
        assertEquals("01 03", sent.get(0));
        assertEquals(java.util.Arrays.asList("02 03", "02 04", "02 F1", "04 0B", "01 05", "02 01", "02 F2", "03 42", "03 33", "0A 0B", "0A 01"),
                sent.subList(1, sent.size()));
        handler.getQueue().clear();
    }
}
