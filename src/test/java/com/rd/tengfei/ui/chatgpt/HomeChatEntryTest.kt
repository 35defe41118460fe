package com.rd.tengfei.ui.chatgpt

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.rdlitepal.db.AIChatDB
import com.rd.rdutils.DateUtils
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.ChatGPTMultiModelAdapter
import com.rd.tengfei.adapter.ChatGPTSingleModelAdapter
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * AI chat from the start: once the bound watch (its AI chat feature) is authenticated the AI model starts,
 * the Home tab shows the chat icon of the watch's kind, and a tap opens that chat screen, where a typed
 * question is answered (the model's stand-in echoes it) and kept in the history. One class per screen, each in a fresh JVM.
 */
abstract class HomeChatEntry {
    protected fun chat(jieli: Boolean, icon: Int, listed: (Activity) -> List<AIChatBean>): Activity {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main, jieli)
        StartRunner.click(main, "tab_home")
        val chatIcon = main.requireViewById<ImageView>(R.id.iv_chat)
        StartRunner.await { chatIcon.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chatIcon.visibility)
        assertEquals(icon, shadowOf(chatIcon.drawable).createdFromResId)

        val screen = StartRunner.click(main, "iv_chat")
        ask(screen, "hello watch") { listed(screen) }
        // Leaving the screen keeps the question and its answer in the watch's chat history.
        StartRunner.controller.pause().stop().destroy()
        val today = DateUtils.getTodayDate()
        assertEquals(listOf("0 hello watch", "1 hello watch"),
            AIChatDB.getAIChat(watch.address, today, today).map { "${it.type} ${it.content}" })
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
