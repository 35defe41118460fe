/*
 * Drives TranslateHandle against LocalServer and checks what it hands back to its view. Each
 * callback of the anonymous TranslateView adds to results and releases a one-count latch, so a
 * test waits on the latch once and then compares results. The server is started before each test
 * and stopped after it. The handle gets its coroutine scope from a factory lambda that returns an
 * unconfined scope.
 */
package com.rd.tengfei.ui.translate

import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.bean.table.AsrTranslateBean
import com.rd.rdlitepal.db.TranslateDB
import com.rd.rdpresenter.bean.TranslateBean
import com.rd.rdpresenter.view.translate.TranslateView
import com.rd.rdutils.DateUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TranslateHandleTest {
    /**
     * Count of one: the first callback of any kind releases the waiter. A later countDown at zero
     * does nothing, but its data still goes into results.
     */
    private val done = CountDownLatch(1)
    private val results = ArrayList<String?>()

    private val view = object : TranslateView {
        override fun onTranslateSuccess(
            sourceText: String?, translationText: String?, sessionId: String?,
            fromLanguage: String?, toLanguage: String?, translateTime: Long
        ) {
            // All six values are joined with | so that one string comparison checks them together.
            // A null field appears as the text null.
            results.add("$sourceText|$translationText|$sessionId|$fromLanguage|$toLanguage|$translateTime")
            done.countDown()
        }

        // A failure adds nothing to results, so it shows up as a released latch with an empty
        // list.
        override fun onTranslateFail() {
            done.countDown()
        }

        override fun onDayData(list: List<TranslateBean>) {
            // Only each bean's note is kept. The day-history test reads these as session ids
            // followed by one final row, which it drops.
            results.addAll(list.map { it.note })
            done.countDown()
        }
    }
    /**
     * The factory hands the handle an unconfined scope, so a launched coroutine starts on the
     * calling test thread rather than on a dispatcher's pool.
     */
    private val handle = TranslateHandle({ CoroutineScope(Dispatchers.Unconfined) }, view)

    @Before
    fun startServer() {
        LocalServer.start()
    }

    @After
    fun stopServer() {
        LocalServer.stop()
    }

    /** A text goes to the translation service (the local server's model stand-in) and comes back. */
    @Test
    fun translationRoundTrip() {
        handle.translateText("hello\nworld", "en", "zh_CN", "s1", 7L)
        // await returns false once ten seconds pass, so a missing reply fails the assertion
        // instead of hanging the test.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The request carries the text with its newline as a space; the view gets the original.
        assertEquals(listOf("hello\nworld|hello world|s1|en|zh_CN|7"), results)
    }

    @Test
    fun nothingIsSentWithoutTextOrLanguages() {
        handle.translateText("", "en", "zh", "s1", 1L)
        handle.translateText("hi", null, "zh", "s1", 1L)
        handle.translateText("hi", "en", "", "s1", 1L)
        // Three calls, each missing something: empty text, a null source language, and an empty
        // target. No callback within one second, together with empty results, is taken to mean
        // that none of them reported anything.
        assertFalse(done.await(1, TimeUnit.SECONDS))
        assertTrue(results.isEmpty())
    }

    /** A day's history lists its latest five records, then the language-pair row; the older ones are deleted. */
    @Test
    fun dayHistoryKeepsTheLatestFive() {
        val mac = BleSpUtils.getInstance().getCacheDeviceMac()
        val now = System.currentTimeMillis()
        // s1 is stamped 7000 ms before now and s7 1000 ms before, so higher numbers are newer.
        // Every row uses the cached device mac, the same one the later database query reads.
        for (i in 1..7) AsrTranslateBean().apply { deviceId = mac; sessionId = "s$i"; translateTime = now - (8 - i) * 1000L }.save()
        handle.getDayData(DateUtils.getTodayDate())
        val end = System.currentTimeMillis() + 30000
        // Idling the main looper each 20 ms lets any callback posted there run. The loop ends when
        // the latch reaches zero or after 30 seconds.
        while (done.count > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // dropLast(1) removes the language-pair row that follows the records. What remains must be
        // the five newest, s3 to s7, in ascending time.
        assertEquals(listOf("s3", "s4", "s5", "s6", "s7"), results.dropLast(1))
        // Reading the table back shows that s1 and s2 are gone from storage, not just left out of
        // the view.
        assertEquals(listOf("s3", "s4", "s5", "s6", "s7"),
            TranslateDB.getDayAsrTranslateBeanList(mac, DateUtils.getTodayDate(), DateUtils.getTodayDate()).map { it.sessionId })
    }
}
