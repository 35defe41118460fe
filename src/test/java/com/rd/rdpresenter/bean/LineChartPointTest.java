/*
 * Checks that a chart point's x position is its index's even share of the chart width, x = i ×
 * width / count. For a width of 300 and a count of 10 this gives i × 30, from 0 at the left edge
 * to 300 at the right.
 */
package com.rd.rdpresenter.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineChartPointTest {
    /** Points are spread evenly: index i of 10 on a 300 wide chart sits at i * 30. */
    @Test
    public void pointsAreSpreadEvenlyAcrossTheWidth() {
        // Eleven slots, because both ends, 0 and 10, are included.
        float[] xs = new float[11];
        for (int i = 0; i <= 10; i++) {
            xs[i] = new LineChartPoint(i, 5f).toPoint(300f, 10).x;
        }
        assertEquals(0f, xs[0], 0.001f);
        assertEquals(30f, xs[1], 0.001f);
        assertEquals(120f, xs[4], 0.001f);
        assertEquals(270f, xs[9], 0.001f);
        assertEquals(300f, xs[10], 0.001f);
    }
}
