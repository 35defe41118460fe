package com.rd.tengfei.ui.chatgpt

import android.view.View
import android.widget.EditText
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.rdlitepal.db.AIChatDB
import com.rd.rdutils.DateUtils
import com.rd.tengfei.adapter.ChatGPTMultiModelAdapter
import com.rd.tengfei.adapter.ChatGPTSingleModelAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.ui.base.BaseModelFragmentActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The two chat screens as the home tab opens them: a typed question reaches the model (the local
 * server's echo), its answer is listed, and leaving the screen keeps both in the history. One class
 * per screen, so each runs in a fresh JVM (WatchArtAIManager is a process-wide singleton).
 */
abstract class ChatScreens {
    @Before
    fun start() {
        LocalServer.start()
        WatchLink.connect()
        WatchArtAIManager.getInstance().init(WatchLink.MAC) // as the main screen does on the watch's authentication
    }

    @After
    fun stop() {
        LocalServer.stop()
        WatchLink.release()
    }

    protected fun <A : BaseModelFragmentActivity<*>> ask(screen: Class<A>, listed: (A) -> List<AIChatBean>) {
        val controller = Robolectric.buildActivity(screen).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        activity.findViewById<EditText>(R.id.et_content)!!.setText("what time is it")
        activity.findViewById<View>(R.id.iv_enter)!!.performClick()

        val end = System.currentTimeMillis() + 30000
        while (listed(activity).none { it.type == 1 && it.content == "what time is it" } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertEquals("what time is it", listed(activity).last().content)
        controller.pause().stop().destroy()
        val today = DateUtils.getTodayDate()
        assertEquals(listOf("0 what time is it", "1 what time is it"),
            AIChatDB.getAIChat(WatchLink.MAC, today, today).map { "${it.type} ${it.content}" })
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatGPTMultiModelActivityTest : ChatScreens() {
    @Test
    fun typedQuestionIsAnsweredAndKept() = ask(ChatGPTMultiModelActivity::class.java) {
        (it.binding.recyclerView.adapter as ChatGPTMultiModelAdapter).getItems()
    }

    /** Job: with no chat yet, the screen offers the server's cue words in the phone's language (no one signed in), a batch at a time. */
    @Test
    fun cueWordsOfTheServerShow() {
        listOf("Tell me a joke", "Plan my day", "Write a poem", "Say hello", "Count to ten").forEach { LocalServer.addCueWord("en", it) }
        val activity = Robolectric.buildActivity(ChatGPTMultiModelActivity::class.java).setup().get()
        val shown = { activity.binding.rvCuewords.adapter?.itemCount }
        val end = System.currentTimeMillis() + 30000
        while (shown() != 4 && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(4, shown())
        activity.binding.clChangeBatch.performClick() // the next batch
        while (shown() != 1 && System.currentTimeMillis() < end + 30000) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(1, shown())
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatGPTSingleModelActivityTest : ChatScreens() {
    @Test
    fun typedQuestionIsAnsweredAndKept() = ask(ChatGPTSingleModelActivity::class.java) {
        (it.binding.recyclerView.adapter as ChatGPTSingleModelAdapter).getAllChatBeans()
    }
}
