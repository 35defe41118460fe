package com.rd.tengfei.ui.chatgpt

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.ChatGPTMultiModelAdapter
import com.rd.tengfei.adapter.ChatGPTSingleModelAdapter
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * AI chat from the start: once the bound watch (its AI chat feature) is authenticated the AI model starts,
 * the Home tab shows the chat icon of the watch's kind, and a tap opens that chat screen, where a typed
 * question is answered (the model's stand-in echoes it). One class per screen, each in a fresh JVM.
 */
abstract class HomeChatEntry {
    protected fun chat(jieli: Boolean, icon: Int, listed: (Activity) -> List<AIChatBean>): Activity {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main, jieli)
        StartRunner.click(main, "tab_home")
        val chatIcon = main.requireViewById<ImageView>(R.id.iv_chat)
        StartRunner.await { chatIcon.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chatIcon.visibility)
        assertEquals(icon, shadowOf(chatIcon.drawable).createdFromResId)

        val screen = StartRunner.click(main, "iv_chat")
        screen.requireViewById<EditText>(R.id.et_content).setText("hello watch")
        screen.requireViewById<View>(R.id.iv_enter).performClick()
        val end = System.currentTimeMillis() + 60_000 // wall clock: the answer comes from the server's thread
        while (listed(screen).count { it.content == "hello watch" } < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(listOf(0, 1), listed(screen).filter { it.content == "hello watch" }.map { it.type })
        return screen
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeSingleModelChatTest : HomeChatEntry() {
    @Test
    fun watchWithoutStreamingOpensTheSingleModelChat() {
        val screen = chat(false, R.mipmap.ic_home_chatgpt) { (it as ChatGPTSingleModelActivity).binding.recyclerView.adapter.let { a -> (a as ChatGPTSingleModelAdapter).getAllChatBeans() } }
        assertEquals(ChatGPTSingleModelActivity::class.java, screen.javaClass)
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeMultiModelChatTest : HomeChatEntry() {
    @Test
    fun streamingWatchOpensTheMultiModelChat() {
        val screen = chat(true, R.mipmap.ic_home_ai) { (it as ChatGPTMultiModelActivity).binding.recyclerView.adapter.let { a -> (a as ChatGPTMultiModelAdapter).getItems() } }
        assertEquals(ChatGPTMultiModelActivity::class.java, screen.javaClass)
    }
}
