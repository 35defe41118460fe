package com.rd.tengfei.ui.music

import android.Manifest
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdutils.FileUtils
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** From the start, with the JieLi watch bound from the scan: a song on the phone, picked on the music screen's local list, is pushed to the watch. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicActivityTest {
    /** Runs the app, its clock too, until done (60 s at most). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    @Test
    fun aPhoneSongIsPushedToTheWatch() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val song = ByteArray(5000) { it.toByte() }
        File(File(FileUtils.getRootDir(app), "Music").apply { mkdirs() }, "Song A.mp3").writeBytes(song)
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main, true)
        await { JLWatchSystemManager.getInstance().isInitWatchOK() } // the watch session is up once the watch has told its files
        StartRunner.click(main, "tab_device")
        val music = StartRunner.click(main, "mi_music")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val local = StartRunner.click(music, "image_view3") as LocalMusicActivity
        await { local.musicAdapter != null }
        StartRunner.click(local, "image_view3") // select all
        StartRunner.click(local, "tv_sync") // the watch agrees (05 02), tells its free space (05 01), takes the song
        await { local.isFinishing }

        assertArrayEquals(song, WatchOpImpl.readSessionFile("/SONG A.MP3"))
        assertEquals("Song A", BleSpUtils.getInstance().getWatchMucicList()[0].title)
    }
}
