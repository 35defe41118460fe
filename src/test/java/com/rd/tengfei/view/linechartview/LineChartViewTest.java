/*
 * Feeds heart-rate and blood-sugar records, newest first, into the chart helpers and reads back
 * what they put on a hellocharts LineChartView. The checks cover one x label per day as month.day,
 * the y labels and viewport bounds, one value per day on each line, and the window the view opens
 * on. setData builds the LineChartData and applyToView puts it on the view; the last test reads
 * chartData without that second call.
 */
package com.rd.tengfei.view.linechartview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class LineChartViewTest {

    /**
     * clear() zeroes every field first, so minutes, seconds and milliseconds are 0 and only the
     * day and hour vary, in the default time zone.
     */
    private static long time(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.DECEMBER, day, hour, 0, 0);
        return c.getTimeInMillis();
    }

    private static List<String> labels(List<AxisValue> values) {
        List<String> out = new ArrayList<>();
        for (AxisValue v : values) {
            // Axis labels are char arrays, and each becomes a String for comparison.
            out.add(new String(v.getLabelAsChars()));
        }
        return out;
    }

    @Test
    public void heartChartShowsAWeekAsHighestLowestAndAverageLinesByDay() {
        // Newest first, as the records come from the database: day d has 60+d at 08:00 and 100+d at 20:00.
        List<HeartRateBean> beans = new ArrayList<>();
        for (int d = 6; d >= 0; d--) {
            // The 20:00 reading is added before the 08:00 one, so each day is newest first too.
            for (int[] reading : new int[][]{{20, 100 + d}, {8, 60 + d}}) {
                HeartRateBean bean = new HeartRateBean();
                bean.setWatchDate(time(1 + d, reading[0]));
                bean.setWatchHeartRate(reading[1]);
                beans.add(bean);
            }
        }
        LineChartView view = new LineChartView(RuntimeEnvironment.getApplication());
        HeartLineChartView chart = new HeartLineChartView(view, RuntimeEnvironment.getApplication());
        chart.setData(beans);
        chart.applyToView();

        LineChartData data = view.getLineChartData();
        assertEquals(List.of("12.01", "12.02", "12.03", "12.04", "12.05", "12.06", "12.07"),
                labels(data.getAxisXBottom().getValues()));
        // Spread 106-60 gives a step of 12: from 60-24 to 106+12.
        assertEquals(List.of("36", "48", "60", "72", "84", "96", "108"), labels(data.getAxisYLeft().getValues()));
        List<Line> lines = data.getLines();
        assertEquals(3, lines.size());
        // The rows are day 12.01 and day 12.07; the columns are the highest, lowest and mean
        // lines, for example 100, 60 and 80 on the first day.
        int[][] expected = {{100, 60, 80}, {106, 66, 86}};
        for (int i = 0; i < 3; i++) {
            List<PointValue> points = lines.get(i).getValues();
            assertEquals(7, points.size());
            // Point 0 is the oldest day, so the lines run oldest to newest despite the input
            // order.
            assertEquals(expected[0][i], points.get(0).getY(), 0f);
            assertEquals(expected[1][i], points.get(6).getY(), 0f);
            assertTrue(lines.get(i).hasLines());
            assertFalse(lines.get(i).hasPoints());
        }
        assertEquals(chart.firstLineColor, lines.get(0).getColor());
        Viewport max = view.getMaximumViewport();
        assertEquals(36f, max.bottom, 0f);
        assertEquals(118f, max.top, 0f);
        // With only seven days the window opens at the start, x 0.
        assertEquals(0f, view.getCurrentViewport().left, 0f);
    }

    @Test
    public void bloodSugarChartOpensOnTheLastSevenOfTenDays() {
        List<BSBean> beans = new ArrayList<>();
        // Ten days, 12.01 to 12.10, with values 5 to 14; the newest day holds 14.
        for (int d = 9; d >= 0; d--) {
            BSBean bean = new BSBean();
            bean.setWatchDate(time(1 + d, 9));
            bean.setWatchBs(5f + d);
            beans.add(bean);
        }
        LineChartView view = new LineChartView(RuntimeEnvironment.getApplication());
        BSLineChartView chart = new BSLineChartView(view, RuntimeEnvironment.getApplication());
        chart.setData(beans);
        chart.applyToView();

        List<String> x = labels(view.getLineChartData().getAxisXBottom().getValues());
        assertEquals(10, x.size());
        assertEquals("12.10", x.get(9));
        // The top is 1.5 times the highest value, 14.
        assertEquals(21f, view.getMaximumViewport().top, 0f);
        Viewport current = view.getCurrentViewport();
        // x 3 to 9 is the last seven of the indexes 0 to 9, the days 12.04 to 12.10.
        assertEquals(3f, current.left, 0f);
        assertEquals(9f, current.right, 0f);
        // The blood-sugar line shows value labels on its points.
        assertTrue(view.getLineChartData().getLines().get(0).hasLabels());
    }

    @Test
    public void bloodSugarChartPlotsTheMeanOfADayWithTwoReadings() {
        // Newest first: day 2 at 20:00 and 08:00, then day 1.
        int[][] readings = {{2, 20, 6}, {2, 8, 8}, {1, 9, 5}};
        List<BSBean> beans = new ArrayList<>();
        for (int[] reading : readings) {
            BSBean bean = new BSBean();
            bean.setWatchDate(time(reading[0], reading[1]));
            bean.setWatchBs(reading[2]);
            beans.add(bean);
        }
        LineChartView view = new LineChartView(RuntimeEnvironment.getApplication());
        BSLineChartView chart = new BSLineChartView(view, RuntimeEnvironment.getApplication());
        chart.setData(beans);

        // This is read before any view call, so setData alone fills chartData.
        LineChartData data = chart.chartData;
        assertEquals(List.of("12.01", "12.02"), labels(data.getAxisXBottom().getValues()));
        List<PointValue> points = data.getLines().get(0).getValues();
        assertEquals(5f, points.get(0).getY(), 0f);
        // Day 2's readings 6 and 8 average to 7, and day 1 has its single 5.
        assertEquals(7f, points.get(1).getY(), 0f);
    }
}
