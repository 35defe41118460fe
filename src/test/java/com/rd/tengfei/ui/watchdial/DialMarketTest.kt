package com.rd.tengfei.ui.watchdial

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.google.gson.Gson
import com.rd.rdbluetooth.bean.WatchDialBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.BatteryEvent
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdmtk.MtkBase
import com.rd.rdmtk.MtkUtils
import com.rd.rdmtk.bean.agreement.MtkBean
import com.rd.rdmtk.listener.MtkListener
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdutils.FileUtils
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.adapter.MyWatchDialAdapter
import com.rd.tengfei.adapter.WatchDialAdapter
import com.rd.tengfei.adapter.WatchFragmentAdapter
import com.rd.tengfei.adapter.WatchFragmentAdapter1
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.photo.WatchPhotoDialog
import com.rd.tengfei.service.EventManagerService
import com.rd.tengfei.ui.main.MainActivity
import com.rd.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

/** The Device tab's watch dial entry: the market's pages with the server's dials, and the dials on the watch. */
@RunWith(RobolectricTestRunner::class)
class DialMarketTest {
    private val watch = StandInWatch()
    private var mtk = false

    @After
    fun release() {
        if (mtk) MtkUtils.instance.disconnect()
        WatchLink.release()
        BleSpUtils.getInstance().saveWatchDial(WatchDialBean())
    }

    /** A dial file on the server for watches of [type], listed on market [page]: a zip holding one background. */
    private fun addDial(id: String, page: String, type: String = "F9") {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("bg.bin")); it.write(ByteArray(500) { i -> i.toByte() }); it.closeEntry() }
        LocalServer.addDial(id, "Sport", "1", type, page, "1", zip.toByteArray())
    }

    /** The firmware info the watch's WatchInfo reported (type F9). */
    private fun reportFirmware() {
        DeviceEventCenter.getInstance().changesDeviceEvent!!.bleBase.firmwareVersionInfo = "F9_V1.0.0_X_20250101"
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(done())
    }

    /** A bound watch with these dial settings, no one signed in; returns what the menu entry starts. */
    private fun openFromMenu(watchDial: String): Intent {
        WatchLink.connect()
        reportFirmware()
        BleSpUtils.getInstance().saveWatchDial(Gson().fromJson(watchDial, WatchDialBean::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        main.getDeviceHelper().requireView().requireViewById<View>(R.id.mi_watch_dial).performClick()
        return shadowOf(main).nextStartedActivity
    }

    /** Job: the pointer and digital pages list the server's dials of their kind for the watch's type; a tap goes on to the dial's download and push. */
    @Test
    fun marketPagesListTheServersDialsAndATapOpensThePush() {
        addDial("4401", "0")
        addDial("4402", "1")
        addDial("4403", "0", "F8") // another watch's
        val intent = openFromMenu("{shape:1,width:240,height:240}")
        assertEquals(WatchDialActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(WatchDialActivity::class.java, intent).setup().get()
        val pages = screen.binding.viewPager.adapter as WatchFragmentAdapter
        val pointer = pages.pointFragment.viewBinding.recyclerView
        val pointerDials = (pointer.adapter as WatchDialAdapter).dials
        val digital = (pages.numberFragment.viewBinding.recyclerView.adapter as WatchDialAdapter).dials
        idleUntil { pointerDials.any { it.dialId == "4401" } && digital.any { it.dialId == "4402" } }
        assertTrue(pointerDials.none { it.dialId == "4402" || it.dialId == "4403" } && digital.none { it.dialId == "4401" || it.dialId == "4403" })

        EventDispatcher.getInstance().post(BatteryEvent().apply { battery = 80 }) // the watch's battery, not low
        val tapped = { pointer.findViewHolderForAdapterPosition(pointerDials.indexOfFirst { it.dialId == "4401" }) }
        idleUntil { EventManagerService.getInstance().batteryEvent?.battery == 80 && tapped() != null }
        tapped()!!.itemView.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WatchDialDetailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("EXTRA_DIAL_DATA")!!.contains("\"4401\""))
    }

    /** An MTK watch connected as the Bluetooth service's adapter connects it, authenticated. */
    private fun connectMtkWatch() {
        mtk = true
        MtkBase.head = MtkBase.HEAD_RDFit
        MtkUtils.instance.unregisterServices()
        MtkUtils.instance.setListener(object : MtkListener {
            override fun onProgress(progress: Int, max: Int) {}
            override fun onBeanReceived(data: MtkBean) {}
        })
        watch.offerMtk()
        MtkUtils.instance.connectDevice(watch.device)
        DeviceEventCenter.getInstance() // listens to the repo from its creation on
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent().apply {
            bleBase = BleBase().apply { setMtkDevice(true) }
            bleStatus = BleStatus().apply { state = BleStatus.state_authenticated }
        })
    }

    /** Job: an MTK watch's custom page puts a picked photo on the server's template; confirm pushes the dial with it. */
    @Test
    fun mtkCustomPagePushesThePickedPhotoToTheWatch() {
        addDial("4421", "2")
        connectMtkWatch()
        reportFirmware()
        BleSpUtils.getInstance().saveWatchDial(Gson().fromJson("{shape:1,width:240,height:240}", WatchDialBean::class.java))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val picked = File(app.cacheDir, "picked.png")
        FileOutputStream(picked).use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = Robolectric.buildActivity(WatchDialActivity::class.java).setup().get()
        screen.binding.viewPager.currentItem = 2
        val custom = (screen.binding.viewPager.adapter as WatchFragmentAdapter).customFragment
        idleUntil { custom.view != null && custom.viewBinding.lrMain.visibility == View.VISIBLE }

        screen.binding.titleBarItem.binding.titleText.performClick() // no picture yet: nothing is pushed
        assertNull(shadowOf(screen).nextStartedActivity)

        custom.viewBinding.tvPicture.performClick()
        (ShadowDialog.getLatestDialog() as WatchPhotoDialog).binding.photoLayout.performClick()
        val album = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idleUntil { FileUtils.getCustomWatchDir(app).list()!!.any { it.startsWith("photo_") } }
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.binding.titleBarItem.binding.titleText.visibility)
        screen.binding.titleBarItem.binding.titleText.performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WatchPushActivity::class.java.name, next.component!!.className)
        val photo = Gson().fromJson(next.getStringExtra("EXTRA_WATCH_DIAL_DATA"), WatchPushData::class.java).extraId
        assertTrue(photo, File(photo).name.startsWith("photo_"))
        val push = Robolectric.buildActivity(WatchPushActivity::class.java, next).setup().get()
        idleUntil { push.isFinishing }
        // the dial's number, type and file, then its packets, the photo's packets and the transfer summary
        assertTrue(watch.awaitMtk("SET,80,").toString().contains("bg.bin"))
        assertNotNull(watch.awaitMtk("SET,81,"))
        assertNotNull(watch.awaitMtk("SET,81,7,${File(photo).name},"))
        assertNotNull(watch.awaitMtk("SET,82,"))
    }
}
