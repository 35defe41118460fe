package com.rd.tengfei.ui.photo

import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.photo.PhotoAppAddedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job: the photo album opens from the Device tab with the photo size the bound watch told in its sync. */
@RunWith(RobolectricTestRunner::class)
class AddPhotoActivity1Test {
    @Test
    fun opensOnlyOnceTheWatchToldItsPhotoSize() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        // No watch has told a size yet: the screen says it is syncing and closes.
        assertTrue(Robolectric.buildActivity(AddPhotoActivity1::class.java).setup().get().isFinishing)

        StartRunner.bind(main, true) // a JieLi watch: the album pushes over its JieLi session
        StartRunner.await { BleSpUtils.getInstance().getPhotoAlbum() != null }
        val album = StartRunner.click(StartRunner.click(main, "tab_device"), "mi_photo_album") as AddPhotoActivity1
        assertFalse(album.isFinishing)
        val cells = album.binding.recyclerView.adapter as PhotoAppAddedAdapter
        assertEquals(240, cells.aspectWidth) // the watch's 240x240 photos
        assertEquals(cells.itemWidth, cells.itemHeight)
    }
}
