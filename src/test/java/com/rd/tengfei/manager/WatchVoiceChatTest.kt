package com.rd.tengfei.manager

import com.rd.ctc.ai.CTC
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.db.AIChatDB
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdutils.DateUtils
import com.rd.tengfei.StartRunner
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job, from the start with the JieLi watch bound from the scan: the watch's voice AI chat. The user opens the
 * watch's AI chat (04 1B, type 1) and speaks: its mic streams over the JieLi session to the recognizer
 * (WatchRecoder); what the speech service recognizes is handed in where the recognizer reports, and the
 * question and the model's answer (the local server's echo) go to the streaming watch (03 5A parts, user 0
 * then 1) and into the chat history.
 */
@RunWith(RobolectricTestRunner::class)
class WatchVoiceChatTest {
    /** Runs the app and its clock until done (60 s at most). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(done())
    }

    @Test
    fun spokenQuestionIsAnsweredToTheWatchAndKept() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main, true)
        val ai = WatchArtAIManager.getInstance()
        // The JieLi session is up and the start-up exchange is over (its last answer, the pay certification states, stored).
        await { JLWatchSystemManager.getInstance().isInitWatchOK() && BleSpUtils.getInstance().getAliAgentCertificatedState() == 0 }
        watch.send(0x04, 0x1B, 1, 1, 1) // AI chat, 257 bytes (128 characters) of text at most
        await { ai.getRecordMaxLength() == 128 }
        watch.jieli!!.record(byteArrayOf(7, 8))
        await { ai.isRecording() && CTC.asr.onAsrResultListener != null } // the recognizer listens
        CTC.asr.onAsrResultListener!!.onAsrInterResult("what time is it", "t1")
        watch.jieli!!.endRecord()

        // Each part: user, state (1 first, 3 end), index (2), length (2), UTF-16LE text.
        val parts = { watch.written.filter { it.size >= 14 && it[6].toInt() == 0x03 && it[7].toInt() == 0x5A }
            .map { "${it[8]} ${it[9]} ${String(it.copyOfRange(14, it.size), Charsets.UTF_16LE)}" } }
        await { parts().size >= 3 }
        assertEquals(listOf("0 1 what time is it", "0 3 ", "1 1 what time is it"), parts())
        val today = DateUtils.getTodayDate()
        assertEquals(listOf("0 what time is it", "1 what time is it"),
            AIChatDB.getAIChat(watch.address, today, today).map { "${it.type} ${it.content}" })
    }
}
