/*
 * Saves AIChatBean and AsrTranslateBean rows through LitePal, as the chat screens do, and checks
 * the AIChatDB and TranslateDB queries by device, day range and session. LitePal is initialised
 * before each test. The helpers turn "yyyy-MM-dd HH:mm:ss" strings into millis and always set the
 * same device id.
 */
package com.rd.rdlitepal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.rdlitepal.bean.table.AsrTranslateBean;
import com.rd.rdutils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** AI chat and translation history, saved as the chat screens save it and read back by day. */
@RunWith(RobolectricTestRunner.class)
public class AIHistoryDBTest {
    /**
     * Every row is saved under this id, so a query with any other device id should find nothing.
     */
    private static final String DEVICE = "AA:BB:CC:DD:EE:FF";

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    private static void chat(String session, int type, String dateTime, String content) {
        AIChatBean bean = new AIChatBean();
        bean.setDeviceId(DEVICE);
        bean.setSessionId(session);
        bean.setType(type);
        bean.setChatTime(DateUtils.parseDateTimeMillis(dateTime));
        bean.setContent(content);
        bean.save();
    }

    @Test
    public void chatHistoryByDaySessionAndTodoFlag() {
        chat("s1", 0, "2024-05-01 10:00:00", "remind me to call");
        chat("s1", 1, "2024-05-01 10:00:05", "todo: call");
        chat("s2", 0, "2024-05-02 09:00:00", "next day");

        List<AIChatBean> day = AIChatDB.getAIChat(DEVICE, "2024-05-01", "2024-05-01");
        // A range from 2024-05-01 to the same day takes both s1 rows and leaves out the 05-02 row.
        // The expected order is oldest first, so index 0 is the 10:00:00 row.
        assertEquals(2, day.size());
        assertEquals("remind me to call", day.get(0).getContent());
        // Without a type, the s1 lookup is expected to return the type 1 row (10:00:05). With type
        // 0 it returns the user's row.
        assertEquals("todo: call", AIChatDB.querySessionData("s1", DEVICE).getContent());
        assertEquals("remind me to call", AIChatDB.querySessionData("s1", DEVICE, 0).getContent());
        // Across 05-01 to 05-02 the latest row is the one on 05-02.
        assertEquals("next day", AIChatDB.getLatestAIChatBean(DEVICE, "2024-05-01", "2024-05-02").getContent());
        assertNull(AIChatDB.querySessionData("s1", "other"));

        AIChatDB.updateData(true, "s1", DEVICE, 1);
        assertTrue(AIChatDB.querySessionData("s1", DEVICE, 1).isTodo());
        assertFalse(AIChatDB.querySessionData("s1", DEVICE, 0).isTodo());
    }

    @Test
    public void latestChatIsSoughtFromTheStartDayToTheEndDay() {
        chat("s0", 0, "2024-04-30 20:00:00", "before the range");
        chat("s1", 0, "2024-05-01 10:00:00", "first day of the range");

        // The 04-30 row lies before the start day and must not be picked, even though no row falls
        // on the end day.
        assertEquals("first day of the range", AIChatDB.getLatestAIChatBean(DEVICE, "2024-05-01", "2024-05-02").getContent());
    }

    private static void translate(String session, String dateTime, String from, String to) {
        AsrTranslateBean bean = new AsrTranslateBean();
        bean.setDeviceId(DEVICE);
        bean.setSessionId(session);
        bean.setTranslateTime(DateUtils.parseDateTimeMillis(dateTime));
        bean.setFromContent(from);
        bean.setToContent(to);
        bean.save();
    }

    @Test
    public void translateHistoryByDayAndDeletedBySession() {
        translate("t1", "2024-05-01 08:00:00", "hello", "你好");
        translate("t1", "2024-05-01 08:01:00", "thanks", "谢谢");
        translate("t2", "2024-05-01 12:00:00", "bye", "再见");

        List<AsrTranslateBean> day = TranslateDB.getDayAsrTranslateBeanList(DEVICE, "2024-05-01", "2024-05-01");
        // All three rows fall on 05-01, and they are expected in time order, so the 08:00 row
        // comes first.
        assertEquals(3, day.size());
        assertEquals("你好", day.get(0).getToContent());
        // For session t1 the later of its two rows (08:01, "thanks") is expected.
        assertEquals("thanks", TranslateDB.queryTranslateData("t1", DEVICE).getFromContent());

        // Deleting by session removes both t1 rows and leaves only the t2 row.
        TranslateDB.deleteAsrTranslateBean(DEVICE, "t1");
        day = TranslateDB.getDayAsrTranslateBeanList(DEVICE, "2024-05-01", "2024-05-01");
        assertEquals(1, day.size());
        assertEquals("bye", day.get(0).getFromContent());
    }
}
