package com.rd.tengfei.ui.music

import com.rd.baeslibrary.swipe.SwipeMenuBridge
import com.rd.baeslibrary.swipe.SwipeMenuItemClickListener
import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.music.MusicAdapter1
import com.rd.watch.JieliWatch
import com.rd.watch.StandInWatch
import com.rd.watch.offerJieli
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** From the start, with the JieLi watch bound from the scan: the Device tab's music lists the watch's MUSIC folder, plays a song on the watch (a tap on its row), skips to the next, deletes one. */
@RunWith(RobolectricTestRunner::class)
class MusicListActivity1Test {
    private lateinit var jieli: JieliWatch

    private fun open(prepare: JieliWatch.() -> Unit): Pair<StandInWatch, MusicListActivity1> {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StandInWatch("AA:BB:CC:DD:EE:02", "W2")
        jieli = watch.offerJieli().apply(prepare)
        StartRunner.bind(main, watch)
        StartRunner.click(main, "tab_device")
        return watch to StartRunner.click(main, "mi_music") as MusicListActivity1
    }

    /** Runs the app, its clock too (the read waits 500 ms before it browses), until done (60 s at most). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    @Test
    fun theWatchsSongsAreListedPlayedAndDeleted() {
        val (watch, activity) = open { files["/MUSIC/NOTES.TXT"] = ByteArray(3); files["/MUSIC/SONG2.MP3"] = ByteArray(9) }
        await { (activity.binding.swipeRecyclerView.adapter as MusicAdapter1?)?.data?.size == 2 }
        val adapter = activity.binding.swipeRecyclerView.adapter as MusicAdapter1
        assertEquals(listOf("SONG1", "SONG2"), adapter.data.map { it.title })

        ShadowLooper.idleMainLooper()
        StartRunner.tap((activity.binding.swipeRecyclerView.findViewHolderForAdapterPosition(1) as MusicAdapter1.DataViewHolder).binding.container)
        assertArrayEquals(byteArrayOf(1, 2, 1), watch.awaitCommand(4, 0x19)) // play, song id 2
        StartRunner.tap(activity.binding.layoutMusicPlay.binding.ivMusicNext)
        assertArrayEquals(byteArrayOf(4, 2, 1), watch.awaitCommand(4, 0x19)) // next

        val rv = activity.binding.swipeRecyclerView
        val menu = SwipeMenuRecyclerView::class.java.getDeclaredField("swipeMenuItemClickListener").apply { isAccessible = true }.get(rv)
        (menu as SwipeMenuItemClickListener).onItemClick(SwipeMenuBridge(rv, SwipeMenuRecyclerView.RIGHT_DIRECTION, 0, 0))
        await { synchronized(jieli.files) { "/MUSIC/SONG1.MP3" !in jieli.files } && adapter.data.size == 1 } // the watch's answer reaches the list on the main thread
        assertEquals(listOf("SONG2"), adapter.data.map { it.title })
    }
}

/** From the start: a song above the playing one deleted, the controller goes on naming the playing song by its new id on the watch. */
@RunWith(RobolectricTestRunner::class)
class MusicListActivity1DeleteAboveTest {
    @Test
    fun theControllerNamesThePlayingSongAfterASongAboveIsDeleted() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StandInWatch("AA:BB:CC:DD:EE:02", "W2")
        val jieli = watch.offerJieli().apply { files["/MUSIC/SONG2.MP3"] = ByteArray(9) }
        StartRunner.bind(main, watch)
        StartRunner.click(main, "tab_device")
        val activity = StartRunner.click(main, "mi_music") as MusicListActivity1
        val rv = activity.binding.swipeRecyclerView
        StartRunner.awaitRunning { (rv.adapter as MusicAdapter1?)?.data?.size == 2 }
        val adapter = rv.adapter as MusicAdapter1

        ShadowLooper.idleMainLooper()
        StartRunner.tap((rv.findViewHolderForAdapterPosition(1) as MusicAdapter1.DataViewHolder).binding.container)
        assertArrayEquals(byteArrayOf(1, 2, 1), watch.awaitCommand(4, 0x19)) // play, song id 2
        val menu = SwipeMenuRecyclerView::class.java.getDeclaredField("swipeMenuItemClickListener").apply { isAccessible = true }.get(rv)
        (menu as SwipeMenuItemClickListener).onItemClick(SwipeMenuBridge(rv, SwipeMenuRecyclerView.RIGHT_DIRECTION, 0, 0)) // SONG1
        StartRunner.awaitRunning { synchronized(jieli.files) { "/MUSIC/SONG1.MP3" !in jieli.files } && adapter.data.size == 1 }
        StartRunner.tap(activity.binding.layoutMusicPlay.binding.ivPlay)
        assertArrayEquals(byteArrayOf(1, 1, 1), watch.awaitCommand(4, 0x19)) // play, SONG2: now the watch's song 1
    }
}
