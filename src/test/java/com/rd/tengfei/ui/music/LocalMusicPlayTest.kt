package com.rd.tengfei.ui.music

import android.Manifest
import com.rd.rdhttp.server.LocalServer
import com.rd.rdutils.FileUtils
import com.rd.tengfei.StartRunner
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

/** From the start: a song on the phone, tapped on the music screen's local list, plays on the phone with its notification until the notification is dismissed. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicPlayTest {
    @Test
    fun aTappedSongPlaysWithItsNotificationUntilTheNotificationIsDismissed() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val song = File(File(FileUtils.getRootDir(app), "Music").apply { mkdirs() }, "Song A.mp3")
        song.writeBytes(ByteArray(5000))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.absolutePath), ShadowMediaPlayer.MediaInfo(60000, 0))
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main, true)
        StartRunner.click(main, "tab_device")
        val music = StartRunner.click(main, "mi_music")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val local = StartRunner.click(music, "image_view3") as LocalMusicActivity
        StartRunner.await { local.musicAdapter != null }
        local.musicAdapter.itemClickListener.onItemClick(0)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        val service = StartRunner.music.get()
        assertTrue(service.mediaPlayer.isPlaying)
        assertEquals(100, shadowOf(service).lastForegroundNotificationId)
        shadowOf(service).lastForegroundNotification.deleteIntent.send() // swiped away
        ShadowLooper.idleMainLooper()
        assertFalse(service.mediaPlayer.isPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
