package com.rd.rdnordic.platform.jieli;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FilePushManagerTest {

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
}
