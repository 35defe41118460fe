package com.rd.tengfei.ui.main

import com.rd.rdagent.AliAgentManager
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.alipay.AlipayCertDialogManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityCertTest {
    /** Runs the app and its clock until done (60 s at most). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(done())
    }

    /**
     * Job, from the start with the JieLi watch bound from the scan: Alipay agent certification. The watch asks for
     * its certificate (01 12, Alipay agent state 1); once the JieLi watch system is up the main screen starts the
     * agent, which asks the watch for its FGS state (0A 1C); the watch holds none (needfetch), the certificating
     * dialog shows; the agent's cloud refuses, the result dialog shows the failure and the watch is told (01 13 01).
     */
    @Test
    fun alipayCertificationAsksTheWatchThenShowsTheRefusal() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main, true)
        val dialogs = AlipayCertDialogManager.getInstance()
        val written = { cmd: Int, key: Int -> watch.written.lastOrNull { it.size >= 8 && it[6].toInt() == cmd && it[7].toInt() == key } }
        // The start-up exchange is over: its last answer, the pay certification states (Alipay agent certified), stored.
        await { BleSpUtils.getInstance().getAliAgentCertificatedState() == 0 }
        watch.send(0x01, 0x12, 1, 0)
        await { written(0x0A, 0x1C) != null }
        assertTrue(JLWatchSystemManager.getInstance().isInitWatchOK())
        assertEquals("""{"sid":"FGS"}""", String(written(0x0A, 0x1C)!!.copyOfRange(10, 23)))

        // the certificating dialog showed, and was closed by the result; the watch is told (queued to it on the app's IO thread)
        await { dialogs.certStatusDialog?.isShowing == true && written(0x01, 0x13) != null }
        assertEquals(main.getString(R.string.alipay_authorizating), dialogs.certificatingContentText.text.toString())
        assertEquals(main.getString(R.string.cert_failed), dialogs.certStatusText.text.toString())
        assertArrayEquals(byteArrayOf(1), written(0x01, 0x13)!!.copyOfRange(8, 9))
        assertFalse(AliAgentManager.getInstance().isCertificating) // the other screens' jobs run again
    }
}
