package com.rd.rdnordic.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.rd.blelibrary.main.BleProxy
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.ui.remotecontrol.ProjectorControlActivity1
import com.rd.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The RD file push (03 44 start, 03 45 header and packets the watch acks by index), as a remote added on its key pad sends it. */
@RunWith(RobolectricTestRunner::class)
class RDNordicSendFileTest {
    private val watch = StandInWatch(WatchLink.MAC)

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(done())
    }

    @After
    fun unlink() {
        BleProxy.getInstance().disconnect(0)
        WatchLink.release()
    }

    @Test
    fun aRemoteAddedOnItsPadReachesTheWatchAsOneFile() {
        LocalServer.start()
        LocalServer.addIrModel(5, "Fan", "b5", "Breeze", "k5", linkedMapOf("1" to "01,02"))
        WatchLink.connectRealtek(watch)
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectorControlActivity1::class.java)
            .putExtra("deviceId", "5").putExtra("brandId", "b5").putExtra("modelId", "k5")
        val pad = Robolectric.buildActivity(ProjectorControlActivity1::class.java, intent).setup().get()
        await { pad.modelResList?.isNotEmpty() == true }

        StartRunner.tap(pad.layoutRemoteControlBottom.binding.clConfirm)
        val naming = ShadowDialog.getLatestDialog()
        naming.findViewById<EditText>(R.id.et_content)!!.setText("Desk fan")
        StartRunner.tap(naming.findViewById<View>(R.id.tv_confirm)!!)

        await { watch.files.isNotEmpty() }
        assertArrayEquals(byteArrayOf(3), watch.awaitCommand(0x03, 0x44)) // asked to take an IR-data file
        // the remotes' description (its length first), then the model's downloaded codes
        val file = String(watch.files[0], Charsets.UTF_8)
        assertTrue(file, file.contains("\"name\":\"Desk fan\"") && file.endsWith("1=01,02\n"))
        // done: the wait closes and the app asks the watch for its remotes again
        await { !pad.waitDialog.isShowing && !RDNordicSendFile.isPushing }
        assertNotNull(watch.awaitCommand(0x02, 0x20))
    }

    /** A push stopped (or paused, as navigation does on a call) before its end leaves room for the next one. */
    @Test
    fun aStoppedOrPausedPushLetsTheNextOneStart() {
        val sendFile = RDNordicSendFile()
        sendFile.startSend(RDNordicSendFile.FILE_TYPE_REMOTE_CONTROL_IRDATA, byteArrayOf(1, 2, 3))
        await { RDNordicSendFile.isPushing }
        sendFile.stopSend()
        await { !RDNordicSendFile.isPushing }
        sendFile.startSend(RDNordicSendFile.FILE_TYPE_REMOTE_CONTROL_IRDATA, byteArrayOf(1, 2, 3))
        await { RDNordicSendFile.isPushing }
        sendFile.pauseSend()
        await { !RDNordicSendFile.isPushing }
    }
}
