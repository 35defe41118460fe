package com.rd.tengfei.ui.music

import android.Manifest
import android.os.Looper
import android.view.View
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.rd.baeslibrary.swipe.SwipeMenuBridge
import com.rd.baeslibrary.swipe.SwipeMenuItemClickListener
import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView
import com.rd.rdbluetooth.bean.MusicBean
import com.rd.rdbluetooth.event.MusicEvent
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.adapter.music.MusicAdapter1
import com.rd.rdbluetooth.main.WatchLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Device tab's music screen: the watch's MUSIC folder listed (or none), played from the phone, a song deleted, "+" to the phone's music. */
@RunWith(RobolectricTestRunner::class)
class MusicListActivity1Test {
    private lateinit var activity: MusicListActivity1
    private val songs = arrayOf("/MUSIC/SONG1.MP3", "/MUSIC/SONG2.MP3", "/MUSIC/NOTES.TXT")
    private val adapter get() = activity.binding.swipeRecyclerView.adapter as MusicAdapter1

    @Suppress("UNCHECKED_CAST")
    private fun openWithAJieliWatchHolding(vararg paths: String) {
        WatchLink.connectJieli()
        // What the watch holds; the session stand-in only knows files it holds.
        val session = WatchOpImpl::class.java.getDeclaredField("session").apply { isAccessible = true }.get(null)
        val files = WatchOpImpl::class.java.getDeclaredField("fatFiles").apply { isAccessible = true }.get(session) as MutableMap<String, FatFile>
        for (path in paths) files[path] = FatFile(path, 1024)

        activity = Robolectric.buildActivity(MusicListActivity1::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // folder browse, first page, end of paging
        val end = System.currentTimeMillis() + 30000 // the browse answers from the session's thread
        while (paths.isNotEmpty() && adapter.data.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun release() = JLWatchSystemManager.getInstance().release()

    @Test
    fun theWatchsSongsAreListed() {
        openWithAJieliWatchHolding(*songs)
        assertEquals(listOf("SONG1", "SONG2"), adapter.data.map { it.title })
        assertEquals(View.GONE, activity.binding.clNoData.visibility)
        assertEquals(2, BleSpUtils.getInstance().getWatchMucicList().size)
    }

    @Test
    fun aWatchWithoutAMusicFolderShowsNoMusicOnceTheReadTimesOut() {
        BleSpUtils.getInstance().saveWatchMusicList(listOf(MusicBean().apply { title = "OLD" }))
        openWithAJieliWatchHolding()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)) // the folder search ends silently; the wait dialog times out

        assertEquals(View.VISIBLE, activity.binding.clNoData.visibility)
        assertEquals(View.GONE, activity.binding.swipeRecyclerView.visibility)
        assertEquals(0, BleSpUtils.getInstance().getWatchMucicList().size)
    }

    @Test
    fun plusOpensThePhonesMusicOnceStorageMayBeRead() {
        openWithAJieliWatchHolding(*songs)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.binding.titleBarItem.binding.imageView3.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LocalMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTappedSongIsPlayedOnTheWatchAndShownInTheController() {
        openWithAJieliWatchHolding(*songs)
        WatchLink.clear() // the play-state check sent once the list is read
        adapter.itemClickListener.onItemClick(1)
        assertEquals(listOf<Byte>(4, 0x19, 1, 2, 1), WatchLink.sentPayload(4, 0x19).toList()) // play, song id 2
        EventDispatcher.getInstance().post(MusicEvent().apply { musicId = 2; controlMusicState = 1; playState = 1 }) // the watch plays it
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("SONG2", activity.binding.layoutMusicPlay.binding.tvMusicName.text.toString())
    }

    @Test
    fun aSongDeletedFromTheSwipeMenuLeavesTheWatchAndTheList() {
        openWithAJieliWatchHolding(*songs)
        val rv = activity.binding.swipeRecyclerView
        val menu = SwipeMenuRecyclerView::class.java.getDeclaredField("swipeMenuItemClickListener").apply { isAccessible = true }.get(rv)
        (menu as SwipeMenuItemClickListener).onItemClick(SwipeMenuBridge(rv, SwipeMenuRecyclerView.RIGHT_DIRECTION, 0, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(WatchOpImpl.sessionFiles().any { it.path == "/MUSIC/SONG1.MP3" })
        assertEquals(listOf("SONG2"), adapter.data.map { it.title })
        assertEquals(1, BleSpUtils.getInstance().getWatchMucicList().size)
    }
}
