/*
 * Writes two song files, launches the app, binds the watch, and opens the music screen's local
 * list to play the first song on the phone. Each step waits on the main looper before reading the
 * music service's player and its current index. Next goes forward, and Previous, tapped in the
 * notification's views shown in their own window, goes back. Sending the notification's delete
 * intent then stops playback and the foreground state.
 */
package com.rd.tengfei.ui.music

import android.Manifest
import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.rd.rdhttp.server.LocalServer
import com.rd.rdutils.FileUtils
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.music.LocalMusicAdapter1
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

/** From the start: a song on the phone, tapped on the music screen's local list, plays on the phone with its notification; the player's Next and the notification's Previous change the song; dismissing the notification stops it. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicPlayTest {
    @Test
    fun aTappedSongPlaysWithItsNotificationUntilTheNotificationIsDismissed() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        for (name in listOf("Song A.mp3", "Song B.mp3")) {
            val song = File(File(FileUtils.getRootDir(app), "Music").apply { mkdirs() }, name)
            song.writeBytes(ByteArray(5000))
            // Each file holds 5000 zero bytes. It is registered with the shadow media player with
            // a 60000 ms duration and a 0 ms preparation delay, so it can be prepared and played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.absolutePath), ShadowMediaPlayer.MediaInfo(60000, 0))
        }
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main, true)
        StartRunner.click(main, "tab_device")
        val music = StartRunner.click(main, "mi_music")
        // The audio permission is granted before the local list opens, so the list can read the
        // songs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val local = StartRunner.click(music, "image_view3") as LocalMusicActivity
        StartRunner.await { local.musicAdapter != null }
        ShadowLooper.idleMainLooper()
        val row = local.binding.recyclerView.findViewHolderForAdapterPosition(0) as LocalMusicAdapter1.DataViewHolder
        StartRunner.tap(row.binding.songLayout)
        // Idling 500 ms lets the tap's playback start before the service is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        // The running music service, whose player and index are checked after each control.
        val service = StartRunner.music.get()
        assertTrue(service.mediaPlayer.isPlaying)
        assertEquals(0, service.currentIndex)
        StartRunner.tap(local.binding.musicPlayController.binding.ivMusicNext)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(1, service.currentIndex)

        // The shade shows the notification's views in a window of its own; her tap on Previous goes to the player.
        val shade = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(shade, WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.OPAQUE))
        // The shade's views are attached to a window first, so the tap reaches the Previous
        // button; the index then goes from 1 back to 0.
        StartRunner.tap(shade.findViewById<View>(R.id.iv_previous))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(0, service.currentIndex)

        // The notification was posted in the foreground with id 100.
        assertEquals(100, shadowOf(service).lastForegroundNotificationId)
        // Sending the delete intent stands for swiping the notification away.
        shadowOf(service).lastForegroundNotification.deleteIntent.send() // swiped away
        ShadowLooper.idleMainLooper()
        assertFalse(service.mediaPlayer.isPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
