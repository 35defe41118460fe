package com.rd.tengfei.ui.chatgpt

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.ChatGPTMultiModelAdapter
import com.rd.tengfei.adapter.ChatGPTSingleModelAdapter
import com.rd.tengfei.adapter.TodoListAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.ThirdNumDialog
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The chat screens' controls from the start, by touch: the bound watch's chat icon on the Home tab opens the
 * single-model chat (a Realtek watch) or the multi-model one (a JieLi watch, which streams); the model's stand-in
 * echoes each question. One class a job, each in a fresh JVM (the app starts once in a JVM).
 */
abstract class ChatFromStart {
    protected lateinit var watch: StandInWatch

    /** Launch → agree → bind the watch → Home → the chat icon. */
    protected fun openChat(jieli: Boolean): Activity {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        watch = StartRunner.bind(main, jieli)
        StartRunner.click(main, "tab_home")
        StartRunner.await { main.requireViewById<View>(R.id.iv_chat).isShown }
        return StartRunner.click(main, "iv_chat")
    }

    /** The counts of to-dos the app sent the watch (03 50 00 count) since its frame [from]. */
    protected fun todoCounts(from: Int) = watch.written.drop(from)
        .filter { it.size >= 10 && it[6] == 0x03.toByte() && it[7] == 0x50.toByte() && it[8] == 0.toByte() }.map { it[9].toInt() }

    /** The text a tap just offered to share (the chooser's intent). */
    protected fun shared(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
}

/** The list's row at [position], once laid out. */
@Suppress("UNCHECKED_CAST")
fun <H : RecyclerView.ViewHolder> row(list: RecyclerView, position: Int): H {
    StartRunner.awaitRunning { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position) as H
}

/** Types the question and taps Send, then waits, the app running on its clock, until its answer is listed. */
fun ask(screen: Activity, question: String, listed: () -> List<AIChatBean>) {
    screen.requireViewById<EditText>(R.id.et_content).setText(question)
    StartRunner.click(screen, "iv_enter")
    StartRunner.awaitRunning { listed().count { it.content == question } >= 2 }
    assertEquals(listOf(0, 1), listed().filter { it.content == question }.map { it.type })
}

@RunWith(RobolectricTestRunner::class)
class ChatCueWordsTest : ChatFromStart() {
    /** Job: with no chat yet, the screen offers the server's cue words in the phone's language (no one signed in), 4 at a time; "Change batch" shows the next ones. */
    @Test
    fun changeBatchShowsTheNextCueWords() {
        listOf("Tell me a joke", "Plan my day", "Write a poem", "Say hello", "Count to ten").forEach { LocalServer.addCueWord("en", it) }
        val screen = openChat(true) as ChatGPTMultiModelActivity
        val shown = { screen.binding.rvCuewords.adapter?.itemCount }
        StartRunner.await { shown() == 4 }
        assertEquals(4, shown())
        StartRunner.click(screen, "cl_change_batch")
        StartRunner.await { shown() == 1 }
        assertEquals(1, shown())
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatModelChoiceTest : ChatFromStart() {
    /** Job: a tap on the current model (DeepSeek at first) shows the others; the one tapped answers the next question. */
    @Test
    fun theChosenModelAnswers() {
        val screen = openChat(true) as ChatGPTMultiModelActivity
        StartRunner.click(screen, "iv_current_largemode")
        assertEquals("Doubao", screen.binding.tvAimodel1Name.text.toString())
        StartRunner.click(screen, "cl_aimodel1")
        assertEquals(View.GONE, screen.binding.svAimodel.visibility)
        assertEquals(R.mipmap.ic_doubao_large, shadowOf(screen.binding.ivCurrentLargemode.drawable).createdFromResId)
        val items = { (screen.binding.recyclerView.adapter as ChatGPTMultiModelAdapter).getItems() }
        ask(screen, "who are you", items)
        assertEquals(ModelTypeEnum.DOUBAO.type, items().last().modelType)
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatShareTest : ChatFromStart() {
    /** Job: an answer's Share offers the question and the answer to the phone's share targets. */
    @Test
    fun anAnswerIsShared() {
        val screen = openChat(true) as ChatGPTMultiModelActivity
        ask(screen, "tell me a fact") { (screen.binding.recyclerView.adapter as ChatGPTMultiModelAdapter).getItems() }
        val answer = row<ChatGPTMultiModelAdapter.ChatGPTViewHolder>(screen.binding.recyclerView, 1)
        StartRunner.drain()
        StartRunner.tap(answer.binding.clShare)
        assertEquals("tell me a fact\ntell me a fact", shared())
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatTodoTest : ChatFromStart() {
    /**
     * Job: an answer's Add keeps it as a to-do at the time picked (tomorrow) and sends the watch its to-dos; the to-do
     * list (the title bar's icon) shares it and deletes it, and the watch gets the list again.
     */
    @Test
    fun anAnswerBecomesAToDoUntilDeleted() {
        val screen = openChat(false) as ChatGPTSingleModelActivity
        ask(screen, "water the plants") { (screen.binding.recyclerView.adapter as ChatGPTSingleModelAdapter).getAllChatBeans() }
        val answer = { row<ChatGPTSingleModelAdapter.ChatGPTViewHolder>(screen.binding.recyclerView, 1) }
        var from = watch.written.size
        StartRunner.tap(answer().binding.clAdd)
        val picker = ShadowDialog.getLatestDialog() as ThirdNumDialog
        views(picker.window!!.decorView).filterIsInstance<NumberPicker>().first().value = 1 // her finger turns the date wheel to tomorrow
        StartRunner.tap(views(picker.window!!.decorView).filterIsInstance<Button>().single { it.text.toString() == screen.getString(android.R.string.ok) })
        val todos = { BleSpUtils.getInstance().getChatGPTTodoList().filter { it.deviceId == watch.address } }
        assertEquals(listOf("water the plants|water the plants"), todos().map { "${it.question}|${it.content}" })
        StartRunner.awaitRunning { todoCounts(from).isNotEmpty() }
        assertEquals(listOf(1), todoCounts(from))
        assertEquals(screen.getString(R.string.cancel), answer().binding.tvAdd.text.toString())

        val list = StartRunner.click(screen, "image_view3") as TodoListActivity
        val rows = list.requireViewById<RecyclerView>(R.id.recyclerView)
        val todo = row<TodoListAdapter.DataViewHolder>(rows, 0)
        StartRunner.tap(todo.binding.clShare)
        assertEquals("water the plants\nwater the plants", shared())
        from = watch.written.size
        StartRunner.tap(todo.binding.clDelete)
        assertEquals(0, rows.adapter!!.itemCount)
        assertEquals(emptyList<Any>(), todos())
        StartRunner.awaitRunning { todoCounts(from).isNotEmpty() }
        assertEquals(listOf(0), todoCounts(from))
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
