/*
 * Robolectric tests for NaviAudioManager that feed it byte clips and chunks and run the main
 * looper, then check that its media player is playing after two back-to-back clips have ended and
 * after a stop cut playback short.
 */
package com.rd.tengfei.media;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NaviAudioManagerTest {

    private NaviAudioManager audio() {
        // Every data source gets a 100 ms duration and no preparation delay, so the byte arrays
        // prepare at once and the 1 s idle below outlasts a clip ten times over.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return new NaviAudioManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aChunkAfterTwoClipsPlays() {
        NaviAudioManager audio = audio();
        audio.playBytes("turn left", new byte[]{1}, 0);
        audio.playBytes("turn right", new byte[]{2}, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the second clip plays to its end

        audio.addData(new byte[]{3});
        ShadowLooper.idleMainLooper();
        assertTrue(audio.mediaPlayer.isPlaying());
    }

    @Test
    public void aChunkAfterAStopDuringPlaybackPlays() {
        NaviAudioManager audio = audio();
        audio.addData(new byte[]{1});
        ShadowLooper.idleMainLooper();
        assertTrue(audio.mediaPlayer.isPlaying());
        audio.stop();

        audio.addData(new byte[]{2});
        ShadowLooper.idleMainLooper();
        assertTrue(audio.mediaPlayer.isPlaying());
    }
}
