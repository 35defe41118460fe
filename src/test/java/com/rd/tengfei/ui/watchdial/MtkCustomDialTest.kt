package com.rd.tengfei.ui.watchdial

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.google.gson.Gson
import com.rd.rdhttp.server.LocalServer
import com.rd.rdmtk.MtkStartTest
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdutils.FileUtils
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.WatchFragmentAdapter
import com.rd.tengfei.dialog.photo.WatchPhotoDialog
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MtkCustomDialTest {
    /**
     * Waits up to 30 s, idling the main looper 20 ms then sleeping 10 ms in real time each round;
     * the closing assert fails the test if done is still false.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(done())
    }

    /** Job: an MTK watch's market custom page puts a picked photo on the server's template; confirm pushes the dial with it. */
    @Test
    fun customPagePushesThePickedPhotoToTheWatch() {
        val zip = ByteArrayOutputStream()
        // 500 bytes whose values run from 0 upward and wrap after 255, since toByte keeps the low
        // 8 bits: byte 300 is 44.
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("bg.bin")); it.write(ByteArray(500) { i -> i.toByte() }); it.closeEntry() }
        LocalServer.addDial("4421", "Sport", "1", "W2", "2", "1", zip.toByteArray()) // the MTK custom page's template
        val watch = StandInWatch().apply { offerMtk() }
        val screen = StartRunner.click(StartRunner.click(MtkStartTest.start(watch), "tab_device"), "mi_watch_dial") as WatchDialActivity
        val app = RuntimeEnvironment.getApplication()
        // Granted before any tap so the album entry is reachable without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val picked = File(app.cacheDir, "picked.png")
        FileOutputStream(picked).use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.binding.viewPager.setCurrentItem(2, false) // a swipe to the custom page, settled
        val custom = (screen.binding.viewPager.adapter as WatchFragmentAdapter).customFragment
        assertFalse(custom.viewBinding.includeLoading.update.isShown) // the template loads: no retry button yet
        // The page's view must exist and its main layout be visible before its picture control can
        // be tapped.
        idleUntil { custom.view != null && custom.viewBinding.lrMain.visibility == View.VISIBLE }
        StartRunner.drain()
        StartRunner.tap(screen.binding.titleBarItem.binding.titleText) // no picture yet: nothing is pushed
        // With no picture chosen, the title's confirm starts no screen.
        assertNull(shadowOf(screen).nextStartedActivity)

        StartRunner.tap(custom.viewBinding.tvPicture)
        StartRunner.tap((ShadowDialog.getLatestDialog() as WatchPhotoDialog).binding.photoLayout)
        val album = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The picked photo is handled only once a photo_ file is in the custom watch folder.
        idleUntil { FileUtils.getCustomWatchDir(app).list()!!.any { it.startsWith("photo_") } }
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.binding.titleBarItem.binding.titleText.visibility)
        StartRunner.tap(screen.binding.titleBarItem.binding.titleText)

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WatchPushActivity::class.java.name, next.component!!.className)
        // The push screen gets its dial as JSON in EXTRA_WATCH_DIAL_DATA; its extraId carries the
        // picked photo's path, which is also the assert's message.
        val photo = Gson().fromJson(next.getStringExtra("EXTRA_WATCH_DIAL_DATA"), WatchPushData::class.java).extraId
        assertTrue(photo, File(photo).name.startsWith("photo_"))
        val push = Robolectric.buildActivity(WatchPushActivity::class.java, next).setup().get()
        idleUntil { push.isFinishing }
        // the dial's number, type and file, then its packets, the photo's packets and the transfer summary
        assertTrue(watch.awaitMtk("SET,80,").toString().contains("bg.bin"))
        assertNotNull(watch.awaitMtk("SET,81,"))
        // The SET,81,7 record with the photo's file name marks the photo's own packets, apart from
        // the template's.
        assertNotNull(watch.awaitMtk("SET,81,7,${File(photo).name},"))
        assertNotNull(watch.awaitMtk("SET,82,"))
    }
}
