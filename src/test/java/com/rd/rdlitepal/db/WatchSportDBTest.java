/*
 * Saves a phone-recorded sport session and its track twice with WatchSportDB.savePhoneSport, then
 * checks the day query, the lookup by id and the deletion. Each save passes the track as a list of
 * LatLng points. Deleting the session is expected to leave no SportBean and no PointBean rows.
 */
package com.rd.rdlitepal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdutils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A phone-recorded sport session with its track, saved twice as the run goes on, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class WatchSportDBTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void phoneSportKeepsOneRowWithItsTrackAndShowsWithAnyDevice() {
        long start = DateUtils.parseDateTimeMillis("2024-07-01 07:00:00");
        LatLng a = new LatLng(22.5, 113.9), b = new LatLng(22.6, 113.8), c = new LatLng(22.7, 113.7);
        // savePhoneSport returns the row id. The second save has the same sport type and start
        // time, returns the same id, and is expected to update that row instead of adding one.
        int id = WatchSportDB.savePhoneSport(1, start, 600, 1.2f, 80f, 1500, "6'00''", "5'00''", "6'00''", "7'00''",
                150, 120, 90, Arrays.asList(a, b));
        assertEquals(id, WatchSportDB.savePhoneSport(1, start, 1200, 2.4f, 160f, 3000, "6'00''", "5'00''", "6'00''", "7'00''",
                150, 120, 90, Arrays.asList(a, b, c)));

        // The queried address was never given when saving, yet the phone session still appears, so
        // the device filter does not exclude phone sports.
        List<SportBean> day = WatchSportDB.getDayHistoryData("AA:BB:CC:DD:EE:FF", "2024-07-01", "2024-07-01");
        assertEquals(1, day.size());
        assertEquals(3000, day.get(0).getStep());
        // The track equals exactly the three points of the second save, so the saved points were
        // replaced rather than appended; a, b, a, b, c would fail this check.
        assertEquals(Arrays.asList(a, b, c), day.get(0).getLatLngList());
        assertEquals(id, WatchSportDB.getSportBeanForId(id).getId());

        WatchSportDB.deleteSportHistory(day.get(0));
        assertTrue(WatchSportDB.getAllSport("AA:BB:CC:DD:EE:FF").isEmpty());
        // Deleting the session must also remove its PointBean rows, leaving that table empty.
        assertTrue(LitePal.findAll(com.rd.rdlitepal.bean.table.PointBean.class).isEmpty());
    }
}
