/*
 * Sends one question through ChatGPTHandle with the local HTTP server running and checks what
 * reaches the ChatGPTView callback. The view records each saved message as one pipe-joined string
 * and releases a one-count latch, so the test thread waits for the first save and then compares
 * the whole list.
 */
package com.rd.tengfei.ui.chatgpt

import com.rd.rdhttp.server.LocalServer
import com.rd.rdpresenter.view.chatgpt.ChatGPTView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatGPTHandleTest {
    private val done = CountDownLatch(1)
    private val answers = ArrayList<String>()

    private val view = object : ChatGPTView {
        override fun getTokenCount(): Int = 252

        override fun onMessageSaved(content: String?, sessionId: String?, modelType: String?,
                                    state: Boolean, time: Long, chatSource: Int) {
            answers.add("$content|$sessionId|$modelType|$state|$time|$chatSource")
            done.countDown()
        }
    }

    @Before
    fun startServer() {
        LocalServer.start()
    }

    @After
    fun stopServer() {
        LocalServer.stop()
    }

    /** A question goes to the chat model (the local server's stand-in) and the answer reaches the view. */
    @Test
    fun chatQuestionGetsAnswered() {
        // Dispatchers.Unconfined starts the coroutine on the calling thread; the latch below
        // covers any work that resumes elsewhere.
        val handle = ChatGPTHandle({ CoroutineScope(Dispatchers.Unconfined) }, view)
        handle.aiChat("what time is it", ModelTypeEnum.DEEPSEEK.type, "q1", "user", 5L,
            ChatSourceEnum.APP.id, false)
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The saved content equals the question text; the ChatSourceEnum.APP id shows up as 0 and
        // the DeepSeek type as deepseek.
        assertEquals(listOf("what time is it|q1|deepseek|true|5|0"), answers)
    }
}
