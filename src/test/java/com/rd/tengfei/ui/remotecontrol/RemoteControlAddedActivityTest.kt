/*
 * Two tests against the local server. The first marks a device as connected through DeviceRepo and
 * watches BleMcuHelper's default send queue. It then follows the screen's request, a saved remote
 * list announced by event, the IR data send, opening the pad from the started intent, and one key
 * press. The second checks that the confirm button on a pad whose brand has no models opens no
 * name dialog. `payloads` strips each frame's header so expected payloads can be compared
 * directly.
 */
package com.rd.tengfei.ui.remotecontrol

import android.content.Intent
import android.os.Looper
import android.view.View
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.event.RemoteControlListEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdnordic.bean.agreement.NordicBean
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean
import com.rd.rdnordic.listener.BleMcuListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The remote-control menu entry: asks the watch for its remotes (02 20), shows the list it reports and syncs their codes. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlAddedActivityTest {

    /**
     * Idles before each check and returns as soon as the check passes. After 30 seconds the final
     * assertTrue fails the test.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun asksTheWatchForItsRemotesAndShowsTheListItReports() {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        LocalServer.start()
        // The listener ignores every callback. The test only inspects what the helper queues.
        BleMcuHelper.getInstance().initBleMcuHelper(app, object : BleMcuListener {
            override fun onConnectChange(status: Int) {}
            override fun notifyDeviceEnableNotification(state: Int) {}
            override fun onReceive(bean: NordicBean) {}
        })
        // The run block returns DeviceRepo's instance, so notifyDevice is called on the repo. The
        // event carries state 3, the RTK flag and an address.
        DeviceEventCenter.getInstance().run { DeviceRepo.getInstance() }.notifyDevice(ChangesDeviceEvent().apply {
            bleStatus = BleStatus().apply { state = 3 }
            bleBase = BleBase().apply { isRtkDevice = true; address = "AA:BB:CC:DD:EE:02" }
        })
        val queue = BleMcuHelper.getInstance().defaultDataHandler.queue
        // Emptying the queue leaves only frames queued after this point to match.
        queue.clear()

        val activity = Robolectric.buildActivity(RemoteControlAddedActivity::class.java).setup().get()
        await { payloads(queue).any { it.contentEquals(byteArrayOf(0x02, 0x20)) } }

        // The model is registered under the same ids as the saved list entry below, so the phone
        // can look up that remote's codes.
        LocalServer.addIrModel(8, "Projector", "b5", "Beam", "k5", linkedMapOf("1" to "01,02", "2" to "0A,0B,0C"))
        // the watch's reply, as the Bluetooth layer stores and announces it
        BleSpUtils.getInstance().saveRemoteControlDeviceList(listOf(RemoteControlDeviceBean().apply {
            name = "Living room projector"; deviceId = "8"; brandId = "b5"; modelId = "k5"
        }))
        // After this event the screen goes from an empty list to the single saved entry.
        EventDispatcher.getInstance().post(RemoteControlListEvent(true))
        await { activity.binding.recyclerView.adapter!!.itemCount == 1 }
        // With one entry the list container shows and the empty-state view hides.
        assertEquals(View.VISIBLE, activity.binding.clRecyclerView.visibility)
        assertEquals(View.GONE, activity.binding.clNoData.visibility)
        // the phone lacked that remote's codes: it fetches them and sends the watch the IR data (03 44, type 3)
        await { payloads(queue).any { it.contentEquals(byteArrayOf(0x03, 0x44, 3)) } }

        // a tap opens the remote's key pad; its keys come from the IR cloud and a key goes to the watch
        shadowOf(Looper.getMainLooper()).idle()
        // The tap goes to container_layout inside the row, not to the row view itself.
        StartRunner.tap(activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.rd.tengfei.bdnotification.R.id.container_layout)!!)
        // The started intent is only recorded, not launched. The pad is built from it below, so it
        // gets exactly these extras, including modelId "k5".
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("k5", intent.getStringExtra("modelId"))
        val pad = Robolectric.buildActivity(ProjectorControlActivity1::class.java, intent).setup().get()
        val keys = pad.recyclerView
        await { keys.adapter?.itemCount == 2 }
        // Clearing here keeps the earlier IR data frames from matching the key check.
        queue.clear()
        keys.measure(0, 0)
        // A layout pass is needed before view holders exist for findViewHolderForAdapterPosition.
        keys.layout(0, 0, 1080, 1920)
        keys.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Key "2" was registered as "0A,0B,0C". Those three bytes end the expected payload, after
        // 04 1D and two more bytes.
        await { payloads(queue).any { it.contentEquals(byteArrayOf(0x04, 0x1D, 0, 3, 0x0A, 0x0B, 0x0C)) } }
        queue.clear()
    }

    @Test
    fun addIsRefusedWhileTheBrandHasNoModels() {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        LocalServer.start()
        // No model is registered for brand "b0" in this test, so the pad's model list loads empty.
        val intent = Intent(app, ProjectorControlActivity1::class.java).putExtra("deviceId", "8").putExtra("brandId", "b0")
        val pad = Robolectric.buildActivity(ProjectorControlActivity1::class.java, intent).setup().get()
        // The test waits until the model list is set, even if empty, so the confirm tap is judged
        // after loading.
        await { pad.modelResList != null }
        StartRunner.tap(pad.layoutRemoteControlBottom.binding.clConfirm)
        // The refusal shows as no edit dialog ever being created.
        assertNull(pad.editDialog)
    }

    /** the payloads of the queued frames (each frame: 6-byte header, then its payload) */
    private fun payloads(queue: Collection<com.rd.blelibrary.bean.BleSendBean>) =
        queue.map { it.data }.filter { it.size >= 6 }.map { it.copyOfRange(6, it.size) }
}
