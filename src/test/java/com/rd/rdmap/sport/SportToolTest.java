/*
 * Saves two points through SportTool, reads them back and clears them, with MMKV initialised
 * first.
 */
package com.rd.rdmap.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A phone sport session's track is kept between starts of the screen, and cleared for the next one. */
@RunWith(RobolectricTestRunner.class)
public class SportToolTest {
    @Test
    public void trackPointsReadBackAsSavedUntilCleared() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // The track must start empty; points left saved by an earlier run in the same process
        // would fail this check.
        assertTrue(SportTool.getLocationPoints().isEmpty());
        SportTool.saveLocationPoints(Arrays.asList(new LatLng(22.54, 113.93), new LatLng(22.55, 113.94)));
        List<LatLng> points = SportTool.getLocationPoints();
        // LatLng equality is by value, and the list must come back in the order it was saved.
        assertEquals(Arrays.asList(new LatLng(22.54, 113.93), new LatLng(22.55, 113.94)), points);
        SportTool.clearLocationPoints();
        assertTrue(SportTool.getLocationPoints().isEmpty());
    }
}
