package com.rd.rdmap.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.location.AMapLocation;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GPS filter of a phone sport session: a reset session starts its track from its own first fix. */
@RunWith(RobolectricTestRunner.class)
public class GdMapLocationListenerTest {

    private static AMapLocation fix(double latitude, double longitude, long time) {
        AMapLocation loc = new AMapLocation("");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        loc.setTime(time);
        return loc;
    }

    @Test
    public void sessionAfterResetDuringAJumpConfirmsItsOwnWalk() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        GdMapLocationListener listener = new GdMapLocationListener(RuntimeEnvironment.getApplication());
        listener.setSportModel(SportModelEnum.Go);
        long t = 1_700_000_000_000L;
        assertTrue(listener.filterLocation(fix(22.5400, 113.9300, t)));
        // a fix 1 km off a second later is held as a jump when the session is reset
        assertFalse(listener.filterLocation(fix(22.5490, 113.9300, t + 1000)));
        listener.reset2();

        // the next session walks about 11 m every 5 s somewhere else
        long t2 = t + 3_600_000L;
        assertTrue(listener.filterLocation(fix(30.0000, 120.0000, t2)));
        assertFalse(listener.filterLocation(fix(30.0001, 120.0000, t2 + 5000)));
        assertFalse(listener.filterLocation(fix(30.0002, 120.0000, t2 + 10000)));
        assertTrue(listener.filterLocation(fix(30.0003, 120.0000, t2 + 15000)));
        assertEquals(4, listener.confirmedLocations.size());
    }

    @Test
    public void jumpTheFilterHoldsAddsNoDistance() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        GdMapLocationListener listener = new GdMapLocationListener(RuntimeEnvironment.getApplication());
        listener.setSportModel(SportModelEnum.Go);
        long t = 1_700_000_000_000L;
        // a walk of about 11 m every 5 s, then a fix about 89 m on, 5 s later
        double[] latitudes = {30.0000, 30.0001, 30.0002, 30.0003, 30.0004, 30.0012};
        for (int i = 0; i < latitudes.length; i++) {
            listener.distance = latitudes[i];
            listener.speed = 120.0000;
            listener.processLocation(fix(latitudes[i], 120.0000, t + i * 5000L));
        }
        assertTrue(listener.pendingLocation != null);
        assertEquals(0.0, listener.totalDistance, 0.0);
        assertTrue(listener.distanceList.isEmpty());
    }
}
