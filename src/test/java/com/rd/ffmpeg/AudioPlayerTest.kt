/*
 * Tests that AudioPlayer's resume after stop does not drive the MediaPlayer into a call its state
 * forbids. Every shadow player is set to emulate invalid-state errors the way a device does. Media
 * info for any source gives a 5000 ms duration. The singleton player plays a local file, is
 * stopped, and is then resumed, while every onError code is recorded.
 */
package com.rd.ffmpeg

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    @Test
    fun resumeAfterStopGivesNoPlayerError() {
        // As on a device, a call in a state the player does not allow sends an error.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        // Duration is 5000 ms and preparation delay is 0.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val app = RuntimeEnvironment.getApplication()
        // The shadow does not decode the file, so a single byte is enough for it to exist.
        val voice = File(app.filesDir, "voice.amr").apply { writeBytes(byteArrayOf(1)) }
        val errors = mutableListOf<Int>()
        val player = AudioPlayer.getInstance(app)
        player.setOnPlayListener(object : AudioPlayer.OnPlayListener {
            override fun onPrepared() {}
            override fun onCompletion() {}
            override fun onError(errorCode: Int) { errors.add(errorCode) }
            override fun onProgressUpdate(current: Int, duration: Int) {}
        })
        player.playLocalFile(voice.path)
        ShadowLooper.idleMainLooper()
        // Playback has started once the looper has run the prepare callback.
        assertTrue(player.isPlaying())

        player.stop()
        player.resume()
        ShadowLooper.idleMainLooper()
        // With emulation on, any forbidden MediaPlayer call in stop or resume would have recorded
        // an error code here.
        assertEquals(emptyList<Int>(), errors)
    }
}
