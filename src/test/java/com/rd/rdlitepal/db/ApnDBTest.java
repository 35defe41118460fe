/*
 * Fills AvailableApnBean rows with saveToDate and checks ApnDB lookups by mcc and mnc. It also
 * checks that isXmlParsed is false on an empty table, true once rows exist, and false again after
 * deleteAll.
 */
package com.rd.rdlitepal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rd.rdlitepal.bean.table.AvailableApnBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The APN table as ApnManager fills it from apns_conf.xml and answers by mcc and mnc. */
@RunWith(RobolectricTestRunner.class)
public class ApnDBTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    private static void importApn(int apnId, String mcc, String mnc, String apn) {
        AvailableApnBean bean = new AvailableApnBean();
        bean.setMcc(mcc);
        bean.setMnc(mnc);
        bean.setApn(apn);
        bean.setType("default,supl");
        bean.setApnId(apnId);
        bean.saveToDate();
    }

    @Test
    public void apnsByOperatorAndParsedMarker() {
        assertFalse(ApnDB.isXmlParsed());
        importApn(1621, "460", "01", "3gnet");
        importApn(2, "460", "01", "wonet");
        // An mnc of "011" must not match "01", so the lookup below returns two rows rather than
        // three.
        importApn(3, "460", "011", "ctnet");

        List<AvailableApnBean> unicom = ApnDB.getApnList("460", "01");
        assertEquals(2, unicom.size());
        // The rows are expected in ascending apnId order: 2 before 1621, even though 1621 was
        // saved first.
        assertEquals("wonet", unicom.get(0).getApn());
        assertEquals(1621, unicom.get(1).getApnId());
        assertTrue(ApnDB.isXmlParsed());

        ApnDB.deleteAll();
        assertFalse(ApnDB.isXmlParsed());
        // deleteAll also removed the "011" row, so that lookup is empty too.
        assertTrue(ApnDB.getApnList("460", "011").isEmpty());
    }
}
