package com.rd.rdnordic.platform.jieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePushManagerTest {

    /** The watch answers the custom command the app sent last. */
    private static void watchAnswers(byte[] reply) {
        JLWatchSystemManager.getInstance().get(null, op -> op.notifyReceiveDeviceData(null, reply));
        ShadowLooper.idleMainLooper();
    }

    @After
    public void releaseSession() {
        JLWatchSystemManager.getInstance().release();
    }

    /** No watch session: the small firmware push can't start, and the next push is still answered. */
    @Test
    public void smallFirmwarePushWithoutAWatchLeavesLaterPushesFree() {
        FilePushManager manager = FilePushManager.getInstance();
        manager.startPushSmallFirmware(Collections.singletonList("ver.bin"));
        boolean[] answered = {false};
        manager.push(Collections.singletonList("song.mp3"), new FilePushManager.OnSpaceListener() {
            @Override
            public void onInsufficientSpace(long remainingSpace) {
                answered[0] = true;
            }

            @Override
            public void onSpaceCheckFailed() {
                answered[0] = true;
            }
        });
        assertTrue("the later push was refused as already pushing", answered[0]);
    }

    /** The watch answers the AI preview request with a short reply: the listener is told it failed. */
    @Test
    public void aShortPreviewReplyIsReportedAsFailed() {
        JieliWatchJobsTest.openSession();
        List<String> events = new ArrayList<>();
        FilePushManager.getInstance().pushAIPreView(new FilePushManager.OnAiPreViewParamListener() {
            public void onPreViewParams(int width, int height, int size) {
                events.add("params");
            }

            public void onPreViewFailed() {
                events.add("failed");
            }
        });
        watchAnswers(new byte[]{5, 5, 0, 0});
        assertEquals(Collections.singletonList("failed"), events);
    }

    /** The watch answers the free space query with a status other than success: the push is told the check failed. */
    @Test
    public void aFailedSpaceReplyIsReportedToThePush() {
        JieliWatchJobsTest.openSession();
        List<String> events = new ArrayList<>();
        FilePushManager.getInstance().push(Collections.singletonList("song.mp3"), new FilePushManager.OnSpaceListener() {
            public void onInsufficientSpace(long remainingSpace) {
                events.add("insufficient");
            }

            public void onSpaceCheckFailed() {
                events.add("failed");
            }
        });
        watchAnswers(new byte[]{5, 1, 0, 0, 0, 0x20, 0, 0, 0, 0x10, 0});
        assertEquals(Collections.singletonList("failed"), events);
    }
}
