package com.rd.tengfei.ui.music

import com.rd.rdbluetooth.main.WatchLink
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.os.Looper
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.model.command.custom.CustomCmd
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdutils.FileUtils
import com.rd.tengfei.application.RDApplication
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.music.MusicPlayService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The phone's own songs: pushed to a JieLi watch, and played on the phone by the music service. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val device get() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01")
    private lateinit var service: MusicPlayService
    private lateinit var song: File

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** The watch answers the pending custom command. */
    private fun watchAnswers(vararg bytes: Int) = JLWatchSystemManager.getInstance().get(null) { op ->
        op!!.notifyReceiveDeviceData(device, ByteArray(bytes.size) { bytes[it].toByte() })
    }

    /** The custom command the watch session waits to answer. */
    private fun pendingCommand(): ByteArray {
        val session = WatchOpImpl::class.java.getDeclaredField("session").apply { isAccessible = true }.get(null)
        val pending = WatchOpImpl::class.java.getDeclaredField("pending").apply { isAccessible = true }.get(session) as CustomCmd
        return pending.param.data
    }

    @Before
    fun aSongOnThePhoneAndAJieliWatch() {
        WatchLink.connectJieli()
        DeviceEventCenter.getInstance()
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent().apply { bleStatus = BleStatus().apply { state = 3 } })
        // The player service, handed to the app's connection as the system binds it.
        service = Robolectric.buildService(MusicPlayService::class.java).create().get()
        (app as RDApplication).mServiceConnection.onServiceConnected(ComponentName(app, MusicPlayService::class.java), service.onBind(null))
        song = File(File(FileUtils.getRootDir(app), "Music").apply { mkdirs() }, "Song A.mp3")
        song.writeBytes(ByteArray(5000) { it.toByte() })
        BleSpUtils.getInstance().saveWatchMusicList(emptyList()) // the watch holds none of the phone's songs yet
    }

    @After
    fun release() = JLWatchSystemManager.getInstance().release()

    private fun openScreen(): LocalMusicActivity {
        val activity = Robolectric.buildActivity(LocalMusicActivity::class.java).setup().get()
        await { activity.musicAdapter != null }
        return activity
    }

    @Test
    fun pickedSongsArePushedToTheWatch() {
        val activity = openScreen()
        activity.binding.titleBar.binding.imageView3.performClick() // select all
        activity.binding.syncText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Start multi-file: protocol 0, type 1 (music), one file, 8 (the screen's size count).
        assertArrayEquals(byteArrayOf(5, 2, 0, 1, 0, 1, 0, 0, 0, 8), pendingCommand())
        watchAnswers(5, 2, 0, 0) // agrees to one file
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        watchAnswers(5, 1, 1, 0, 0, 0x20, 0, 0, 0, 0x10, 0) // 8 MB total, 4 MB free
        await { activity.isFinishing } // the screen closes once the songs are on the watch

        assertEquals("Song A", BleSpUtils.getInstance().getWatchMucicList()[0].title)
    }

    @Test
    fun aWatchThatRefusesTheTransferGetsNothing() {
        val activity = openScreen()
        activity.binding.titleBar.binding.imageView3.performClick()
        activity.binding.syncText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        watchAnswers(5, 2, 0, 1) // refuses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(app.getString(R.string.device_space_no_enough), ShadowToast.getTextOfLatestToast())
        assertTrue(BleSpUtils.getInstance().getWatchMucicList().isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aTappedSongPlaysWithItsNotificationUntilTheNotificationIsDismissed() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.absolutePath), ShadowMediaPlayer.MediaInfo(60000, 0))
        val activity = openScreen()
        activity.musicAdapter.itemClickListener.onItemClick(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(service.mediaPlayer.isPlaying)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(100, shadowOf(service).lastForegroundNotificationId)
        notification.deleteIntent.send() // swiped away
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(service.mediaPlayer.isPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
