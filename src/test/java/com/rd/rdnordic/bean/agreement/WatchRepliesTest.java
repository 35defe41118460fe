/*
 * Builds Nordic watch replies by hand and checks what NordicWatchInfoBean, NordicWatchSettingBean
 * and NordicVapourPartBean read from them. Constructing NordicWatchInfoBean also changes what the
 * shared RDAgVerUtils instance reports, so the order of the two info replies matters.
 */
package com.rd.rdnordic.bean.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.utils.RDAgVerUtils;
import com.rd.rdutils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watch replies decoded into the beans the app reads: watch info (01 04) and settings (02 02). */
@RunWith(RobolectricTestRunner.class)
public class WatchRepliesTest {

    @Test
    public void watchInfoGivesPlatformVersionFeaturesAndProtocolGate() {
        byte[] reply = {0x01, 0x04, 0x02, 0x00, 0x00, 0x02, 0x06, 0x03, 'V', '1', '2',
                (byte) 0b0001_0011, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0b0000_0010};
        NordicWatchInfoBean bean = new NordicWatchInfoBean(reply);
        assertEquals(6, bean.getFirmwarePlatform());
        assertEquals("V12", bean.getFirmwareVersionInfo());
        assertTrue(bean.isTemp());
        assertTrue(bean.isBp());
        assertFalse(bean.isBo());
        assertTrue(bean.isDial());
        assertTrue(bean.isSupportSalah()); // feature 57: bitmap byte 7, bit 1
        // These are read right after the first reply is parsed; the 8-byte reply below changes the
        // answer and leaves ver 1 unsupported too.
        assertTrue(RDAgVerUtils.getInstance().isVer2Supported());
        assertFalse(RDAgVerUtils.getInstance().isVer3Supported());

        // Only eight bytes: the platform is still read, and features the reply does not reach read
        // as false.
        NordicWatchInfoBean shortReply = new NordicWatchInfoBean(new byte[]{0x01, 0x04, 0x02, 0x00, 0x00, 0x00, 0x03, 0x00});
        assertEquals(3, shortReply.getFirmwarePlatform());
        assertFalse(shortReply.isTemp());
        assertFalse(RDAgVerUtils.getInstance().isVer1Supported());
    }

    @Test
    public void watchSettingsSkipEmptyAlarmSlotsAndReadBigEndianFields() {
        // 68 ints, zero wherever not set; each section starts at the offset given in its comment.
        int[] data = new int[68];
        data[0] = 0x02;
        data[1] = 0x02;
        // alarm slot 1: 07:30 Mon-Fri, label 2, on; slot 2 empty; slot 3: 00:00 label 1 off
        int[] slot1 = {7, 30, 0x80 | 0x1F, 2, 1};
        System.arraycopy(slot1, 0, data, 2, 5);
        // Slots are 5 ints each from offset 2, so slot 3 starts at 12 and its index 3 holds the
        // label.
        data[12 + 3] = 1;
        // sedentary at 27: on, 9-18, weekdays 0x7F, warn time 1,44 = 300, warn step 0,100
        int[] sedentary = {1, 9, 18, 0x7F, 1, 44, 0, 100};
        System.arraycopy(sedentary, 0, data, 27, 8);
        // user at 35: step goal 0,0,0x27,0x10 = 10000
        data[35 + 6] = 0x27;
        data[35 + 7] = 0x10;
        // drinking at 59: interval 0x01 0x2C = 300
        data[59 + 6] = 0x01;
        data[59 + 7] = 0x2C;

        NordicWatchSettingBean bean = new NordicWatchSettingBean(data);
        // Two clocks, not three: the all-zero slot 2 is dropped, while slot 3, zero except for its
        // label, is kept.
        assertEquals(2, bean.getClockBeans().size());
        NordicClockBean first = bean.getClockBeans().get(0);
        assertEquals(7, first.getHours());
        assertEquals(30, first.getMinutes());
        // The slot's 0x9F splits into weeks 0x1F and the on flag from the top bit, which is
        // checked next.
        assertEquals(0x1F, first.getWeeks());
        assertTrue(first.isClockCheck());
        assertEquals(1, bean.getClockBeans().get(1).getClockLabel());
        assertEquals(300, bean.getSedentaryBean().getWarnTime());
        assertEquals(100, bean.getSedentaryBean().getWarnStep());
        assertEquals(10000, bean.getUserBean().getStep_goal());
        assertEquals(300, bean.getDrinkingBean().getTimeInterval());

        // Ten zeros, shorter than the 68-int layout, give an empty clock list without throwing.
        assertTrue(new NordicWatchSettingBean(new int[10]).getClockBeans().isEmpty());
    }

    @Test
    public void vapourPartValuesAreStampedHourByHour() {
        // 2024-06-01, then three hourly values 10, 20, 30
        NordicVapourPartBean bean = new NordicVapourPartBean(new byte[]{24, 6, 1, 23, 0, 10, 0, 20, 0, 30});
        assertEquals(3, bean.getList().size());
        for (int hour = 0; hour < 3; hour++) {
            // Entry i is stamped at hour i of the packet's day and compared as millis from
            // DateUtils.
            assertEquals(DateUtils.parseDateTimeMillis(String.format("2024-06-01 %02d:00:00", hour)),
                    bean.getList().get(hour).watchDate);
        }
    }
}
