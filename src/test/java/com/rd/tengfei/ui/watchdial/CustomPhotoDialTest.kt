package com.rd.tengfei.ui.watchdial

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.google.gson.Gson
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.WatchFragmentAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.photo.WatchPhotoDialog
import com.rd.tengfei.ui.watchdial.view.LayoutPointerWatchDial
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The dial market's custom page on a non-MTK (Realtek) watch without delete/sort: a photo made into a dial and pushed to the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // the start command's screen
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomPhotoDialTest {
    private val watch = StandInWatch().apply { deleteSort = false } // a watch whose dials can't be deleted or sorted

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000 // wall clock: a loaded machine may be slow
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** A 240x240 picture in [color]; with [mark], transparent but for a 40x40 square at the top left. */
    private fun png(color: Int, mark: Boolean = false): ByteArray {
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        if (mark) bitmap.setPixels(IntArray(1600) { color }, 0, 40, 0, 0, 40, 40) else bitmap.eraseColor(color)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** The server's custom dial: its background widget takes the user's picture; one pointer scale (254_), a white mark. */
    private fun customDialZip(): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            mapOf(
                "dialinfo.json" to """{"widget":[{"type":"11","width":240,"hight":240}]}""".toByteArray(),
                "dialformat.json" to """{"data":[{"location":0}]}""".toByteArray(),
                "254_1.png" to png(Color.WHITE, mark = true)
            ).forEach { (name, bytes) -> zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
        }
        return out.toByteArray()
    }

    /** Started by [from] since the last look, of the given screen. */
    private fun started(from: Activity, screen: Class<*>): Intent {
        var next: Intent? = null
        idleUntil {
            next = shadowOf(from).nextStartedActivity ?: next
            next?.component?.className == screen.name
        }
        return next!!
    }

    /** Job: a picked photo, edited, with a pointer scale in a chosen colour, reaches the watch as the custom dial. */
    @Test
    fun photoDialIsMadeAndPushedToTheWatch() {
        LocalServer.start()
        LocalServer.addDial("4601", "Custom", "1", "W2", "-1", "0", customDialZip()) // the custom page's square dial
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main, watch)
        idleUntil { BleSpUtils.getInstance().getWatchDial().isHaveData } // its sync told its dials' size
        val screen = StartRunner.click(StartRunner.click(main, "tab_device"), "mi_watch_dial") as WatchDialActivity
        screen.binding.viewPager.setCurrentItem(2, false)
        val page = (screen.binding.viewPager.adapter as WatchFragmentAdapter).customFragment1
        idleUntil { page.view?.findViewById<LayoutPointerWatchDial>(R.id.layoutPointerWatchDial) != null }
        val pointer = page.requireView().findViewById<LayoutPointerWatchDial>(R.id.layoutPointerWatchDial)!!
        idleUntil { pointer.binding.dialScaleRecyclerView.adapter!!.itemCount == 1 } // the dial's scale from its zip

        // a photo from the album, then the image editor's tick
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picked = File(screen.cacheDir, "picked.png").apply { writeBytes(png(Color.BLUE)) }
        StartRunner.tap(page.viewBinding.tvChangeBg)
        StartRunner.tap((ShadowDialog.getLatestDialog() as WatchPhotoDialog).binding.photoLayout)
        val album = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val editorIntent = started(screen, EditImgActivity::class.java)
        assertEquals(240, editorIntent.getIntExtra("watch_dial_width", 0))
        val editor = Robolectric.buildActivity(EditImgActivity::class.java, editorIntent).setup().get()
        StartRunner.tap(editor.binding.ivMakesure)
        idleUntil { page.viewBinding.sbBgAlphet.visibility == View.VISIBLE }

        // pointer layout, its scale, in red
        StartRunner.tap(page.viewBinding.tvPointDial)
        ShadowLooper.idleMainLooper()
        StartRunner.tap(pointer.binding.dialScaleRecyclerView.getChildAt(0))
        StartRunner.tap(pointer.binding.vColor3)
        assertEquals(View.VISIBLE, page.viewBinding.dialScaleImg.visibility)

        StartRunner.tap(screen.binding.titleBarItem.binding.titleText) // the screen's confirm, shown on this page
        val detailIntent = started(screen, WatchDialDetailActivity::class.java)
        val pushData = Gson().fromJson(detailIntent.getStringExtra("EXTRA_WATCH_DIAL_DATA"), WatchPushData::class.java)
        assertEquals(1, pushData.offsetX) // pointer layout
        val detail = Robolectric.buildActivity(WatchDialDetailActivity::class.java, detailIntent).setup().get()
        StartRunner.tap(detail.binding.cvInstall)
        idleUntil { watch.files.isNotEmpty() }
        // the watch's dial (its JSON after the binary's header) has the made picture as its background:
        // the photo, with the scale's mark in the chosen red
        val dialJson = String(watch.files[0]).let { it.substring(it.indexOf('{')) }
        val bg = Gson().fromJson(dialJson, RuDialInfoBean::class.java).widget.single { it.type == "11" }.res[0].data
        val jpg = bg.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val sent = BitmapFactory.decodeByteArray(jpg, 0, jpg.size)
        assertTrue(Color.red(sent.getPixel(30, 30)) > 180 && Color.blue(sent.getPixel(30, 30)) < 100)
        assertTrue(Color.blue(sent.getPixel(150, 150)) > 180 && Color.red(sent.getPixel(150, 150)) < 80)
    }
}
