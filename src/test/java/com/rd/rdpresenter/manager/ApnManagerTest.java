/*
 * Imports an APN XML asset into the LitePal database and reads it back by country and network
 * code. Only data APNs are stored, one list per operator.
 */
package com.rd.rdpresenter.manager;

import static org.junit.Assert.assertEquals;

import com.rd.rdlitepal.bean.table.AvailableApnBean;
import com.rd.rdlitepal.db.ApnDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApnManagerTest {

    @Test
    public void importsTheDataApnsOfTheAssetByOperator() {
        // The database must be initialised before the import, because both the import and the
        // lookups go through it.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        ApnManager.getInstance().importAssetXml(RuntimeEnvironment.getApplication(), "apn/apns_conf.xml");

        // 460/00 also lists an MMS-only APN, which is not taken
        List<AvailableApnBean> mobile = ApnDB.getApnList("460", "00");
        assertEquals(1, mobile.size());
        assertEquals("cmnet", mobile.get(0).getApn());
        // A second operator in the same asset gets its own list.
        assertEquals("3gnet", ApnDB.getApnList("460", "01").get(0).getApn());
    }
}
