package com.rd.tengfei.ui.translate

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.db.TranslateDB
import com.rd.rdutils.DateUtils
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.TranslateAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.ui.chatgpt.row
import com.rd.tengfei.utils.TranslateUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Launch → agree → bind the watch (its languages en, zh, …) → Device tab → Translate. One class a job, each in a fresh JVM. */
fun openTranslate(): TranslateActivity {
    LocalServer.start()
    val main = StartRunner.click(StartRunner.launch(), "bt_agree")
    StartRunner.bind(main)
    StartRunner.click(main, "tab_device")
    val screen = StartRunner.click(main, "mi_translate") as TranslateActivity
    StartRunner.await { (screen.binding.recyclerView.adapter as TranslateAdapter?)?.getPhoneInputViewHolder() != null }
    return screen
}

@RunWith(RobolectricTestRunner::class)
class TranslateFromStartTest {
    /**
     * Job: text typed in the phone row is translated (the local server's model echoes it), kept in today's history and
     * listed above the row, where its Play (read aloud; the speech stand-in answers no audio) can be tapped.
     */
    @Test
    fun typedTextIsTranslatedKeptAndListed() {
        val screen = openTranslate()
        val adapter = screen.binding.recyclerView.adapter as TranslateAdapter
        adapter.getPhoneInputViewHolder().binding.layoutTranslate.etInputContent.setText("good morning")
        StartRunner.awaitRunning { adapter.itemCount > 1 }

        val today = DateUtils.getTodayDate()
        val kept = TranslateDB.getDayAsrTranslateBeanList("AA:BB:CC:DD:EE:02", today, today).single()
        assertEquals(listOf("good morning", "good morning", "en", "zh"),
            listOf(kept.fromContent, kept.toContent, kept.fromLanguage, kept.toLanguage))
        assertEquals("good morning", adapter.getData()[adapter.itemCount - 2].translated)
        val row = row<TranslateAdapter.DataViewHolder>(screen.binding.recyclerView, 0)
        assertEquals("good morning", row.binding.etOutputContent.text.toString())
        StartRunner.tap(row.binding.ivOutputVoice)
    }
}

@RunWith(RobolectricTestRunner::class)
class TranslateSwapTest {
    /**
     * Job: Swap exchanges the languages (English → Chinese becomes Chinese → English), kept for the next time; the
     * output language's list (the watch's languages) sets another one.
     */
    @Test
    fun swapExchangesTheLanguages() {
        val screen: Activity = openTranslate()
        StartRunner.click(screen, "iv_exchange")
        assertEquals(listOf("zh", "en"), BleSpUtils.getInstance().let { listOf(it.getTranslateFromLanguage(), it.getTranslateToLanguage()) })
        assertEquals(TranslateUtils.getLanguageName(screen, "zh"), screen.requireViewById<TextView>(R.id.tv_input_language).text.toString())

        StartRunner.click(screen, "tv_output_language")
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.requireViewById<RecyclerView>(R.id.recyclerView)
        StartRunner.tap(list.getChildAt(2)) // es
        assertEquals("es", BleSpUtils.getInstance().getTranslateToLanguage())
    }
}
