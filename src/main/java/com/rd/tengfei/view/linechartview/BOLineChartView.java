/*
 * Turns a list of blood-oxygen records into a hellocharts line chart with a single curve. setData
 * drops null or empty input and hands the list to aggregateData. aggregateData merges readings
 * that share an hour-minute label, works out a padded vertical range, and calls buildChart, which
 * stores the finished model in chartData. updateView must run after that: it returns at once while
 * chartData is null, otherwise it binds the model to the view and sets the visible range from
 * minValue, maxValue and pointCount. The style fields are only read when buildChart runs, so set
 * them before setData.
 */
package com.rd.tengfei.view.linechartview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Blood oxygen line graph
 */
public class BOLineChartView {
    public LineChartView chartView;
    /**
     * Holds the last model that was built. It stays null until buildChart first reaches its
     * assignment, and an input that merges to nothing leaves the previous model in place.
     */
    public LineChartData chartData = null;
    public Context context;
    /**
     * Read by the next buildChart; setLineColor replaces it with a resolved color resource.
     */
    public int lineColor = Color.parseColor("#fc00f2");

    public ValueShape pointShape = ValueShape.CIRCLE;

    public boolean lineFilled = false;

    /**
     * Passed to setHasTiltedLabels of the bottom axis; the axis grid lines are switched on
     * regardless.
     */
    public boolean axisHasLines = false;
    /**
     * Controls whether point markers are drawn when only one record is charted.
     */
    public boolean showSingleLabel = true;
    /**
     * Controls whether the connecting curve is drawn when there are two or more records; value
     * labels stay off in both cases.
     */
    public boolean hasLabels = true;
    public boolean showSecondaryAxis = true;

    /**
     * Viewport bottom and top, written by aggregateData and read by updateView. minValue is kept
     * at 1 or more, and maxValue is capped at 100 before a possible extra 1.
     */
    public int minValue = 0;
    public int maxValue = 0;
    /**
     * Number of merged points; updateView uses it to open on the last seven.
     */
    public int pointCount = 0;

    public BOLineChartView(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }

    /**
     * Assemble the point coordinates and assign the horizontal and vertical coordinates of the axis
     *
     * @param minValue Minimum ordinate value
     * @param maxValue Max ordinate value
     * @param boList   Data source
     * @param gap      Ordinate scale interval
     */
    public final synchronized void buildChart(int minValue, int maxValue, final ArrayList<ChartViewDataBo> boList, int gap) {
        // Any exception is printed and swallowed. chartData is replaced only once the line list
        // has been built, so an early failure keeps the old model.
        try {
            //Used to describe coordinate points
            List<PointValue> lineValues = new ArrayList<PointValue>();
            //Used to describe the axis at the bottom
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            //Used to describe ordinate axis
            List<AxisValue> axisValues2 = new ArrayList<AxisValue>();
            //Assemble coordinate points
            if (boList.size() == 1) {
                //If there is only one coordinate point, add a fake coordinate (1,0), otherwise it will not be drawn
                String[] dates = {boList.get(0).getDate(), "0"};
                // The partner point sits at x = 1 with value 0 and the axis label "0".
                int[] numbers = {boList.get(0).getValue(), 0};
                for (int i = 0; i < 2; i++) {
                    axisValues.add((new AxisValue(i)).setLabel(dates[i]));
                }

                for (int i = 0; i < 2; i++) {
                    lineValues.add(new PointValue(i, numbers[i]));
                }
            } else {
                // Point i and axis label i share the x index i, so each label stays under its own
                // reading.
                String[] dates = new String[boList.size()];
                int[] numbers = new int[boList.size()];
                for (int i = 0; i < boList.size(); i++) {
                    dates[i] = boList.get(i).getDate();
                    numbers[i] = boList.get(i).getValue();
                }
                for (int i = 0; i < boList.size(); i++) {
                    axisValues.add((new AxisValue(i)).setLabel(dates[i]));
                }

                for (int i = 0; i < boList.size(); i++) {
                    lineValues.add(new PointValue(i, numbers[i]));
                }
            }
            //Add ordinate coordinates according to the parameters
            for (int i = minValue; i <= maxValue; i += gap) {
                axisValues2.add(new AxisValue(i).setLabel(i + ""));
            }

            List<Line> lines = new ArrayList<Line>();
            //Draw a line segment connecting the coordinate points
            Line line = new Line(lineValues).setColor(lineColor);//The line color of the line segment is passed in
            line.setStrokeWidth(3);
            line.setShape(pointShape);//Coordinate point styles have circles, squares, and triangles
            line.setCubic(true);
            line.setFilled(lineFilled);

            // With one real record the curve is hidden. Markers of radius 3 are drawn for both
            // points, including the zero partner, but only when showSingleLabel is set.
            if (boList.size() == 1) {
                line.setPointRadius(3);
                line.setHasLines(false);
                line.setHasLabels(false);
                line.setHasPoints(showSingleLabel);
            } else {
                // With several records the markers are hidden and hasLabels alone decides whether
                // the curve is drawn.
                line.setHasPoints(false);
                line.setPointRadius(1);
                line.setHasLines(hasLabels);
                line.setHasLabels(false);
            }

            line.setHasLabelsOnlyForSelected(false);
            // The area alpha only shows when lineFilled is true.
            line.setAreaTransparency(20);
            //Add graphics to the chart
            lines.add(line);
            // A new model is created on every call, so lines and axes from an earlier build do not
            // carry over.
            chartData = new LineChartData();
            chartData.setLines(lines);
            //Set the coordinate axis style and add to the chart
            //Horizontal axis
            Axis axis = new Axis();
            axis.setHasTiltedLabels(axisHasLines);
            axis.setTextColor(Color.WHITE);
            axis.setTextSize(12);
            axis.setHasLines(true);
            axis.setLineColor(Color.WHITE);
            axis.setValues(axisValues);
            chartData.setAxisXBottom(axis);
            //Ordinate axis
            if (showSecondaryAxis) {
                Axis axis2 = new Axis();
                axis2.setHasLines(true);
                axis2.setTextSize(12);
                axis2.setTextColor(Color.WHITE);
                axis2.setLineColor(Color.WHITE);
                axis2.setValues(axisValues2);

                chartData.setAxisYLeft(axis2);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * aggregate the data
     */
    public final synchronized void aggregateData(List<BOBean> list) {
        //aggregated data
        List<ChartViewDataBo> realData = new ArrayList<>();
        // Walks the records from last to first. For each record it gathers every other record
        // whose watch time formats to the same hour-minute, then emits one entry with that label
        // and the integer mean of watchBO. Each member of a group emits its own copy: readings 96
        // and 97 at 08:15 give two entries of 96 (193 / 2, truncated). The de-duplication below
        // keeps only one of them.
        if (list != null && list.size() >= 1) {
            //Figure out new list
            for (int i = list.size() - 1; i >= 0; i--) {
                BOBean number = list.get(i);
                List<BOBean> tmp = new ArrayList<>();
                tmp.add(number);
                for (BOBean temp : list) {
                    // The identity test stops a record being added twice, while separate objects
                    // with equal content are still counted.
                    if (temp != number && DateUtils.formatHourMinute(number.getWatchDate()).equals(DateUtils.formatHourMinute(temp.getWatchDate()))) {
                        tmp.add(temp);
                    }
                }
                if (tmp.size() == 1) {
                    ChartViewDataBo boBean = new ChartViewDataBo();
                    boBean.date = DateUtils.formatHourMinute(tmp.get(0).getWatchDate());
                    boBean.value = tmp.get(0).getWatchBO();
                    DateUtils.formatHourMinute(tmp.get(0).getWatchDate());
                    realData.add(boBean);
                } else {
                    ChartViewDataBo boBean = new ChartViewDataBo();
                    int sum = 0;
                    boBean.date = DateUtils.formatHourMinute(tmp.get(0).getWatchDate());
                    for (int j = 0; j < tmp.size(); j++) {
                        sum += tmp.get(j).getWatchBO();
                    }
                    boBean.value = sum / tmp.size();
                    realData.add(boBean);
                }
            }
        }
        //De-duplicating data
        String temp = "";
        // Keeps the first entry for each label in realData order, so the result runs from the last
        // input record to the first. temp lets a label equal to the previous one skip the full
        // scan of datas.
        ArrayList<ChartViewDataBo> datas = new ArrayList<>();
        for (int position = 0; position < realData.size(); position++) {
            if (!realData.get(position).getDate().equals(temp)) {
                temp = realData.get(position).getDate();
                if (datas.size() > 0) {
                    boolean isSource = false;
                    for (ChartViewDataBo date : datas) {
                        if (date.getDate().equals(realData.get(position).getDate())) {
                            isSource = true;
                            break;
                        }
                    }
                    if (!isSource) {
                        datas.add(realData.get(position));
                    }
                } else {
                    datas.add(realData.get(position));
                }
            }
        }

        // When no readings remain, chartData, minValue, maxValue and pointCount keep their earlier
        // values.
        if (datas.isEmpty()) {
            return;
        }

        //Find the maximum and minimum values
        List<Integer> number = new LinkedList<>();
        if (datas.size() >= 2) {
            for (int i = 0; i < datas.size(); i++) {
                number.add(datas.get(i).getValue());
            }
        } else {
            number.add(datas.get(0).getValue());
        }
        //Find a reasonable range
        String min = "" + Collections.min(number);
        String max = "" + Collections.max(number);
        int minValue = Integer.parseInt(min);
        int maxValue = Integer.parseInt(max);

        int count = 7;
        // result is the integer spread divided by seven, so the 2.5 test passes only for 3 or
        // more. A spread of 9 gives result 1 and innerScale 4. A spread of 30 gives result 4 and
        // innerScale 8. Equal values give result 0 and innerScale 1.
        int result = (maxValue - minValue) / count;
        int innerScale;
        if (result == 0) {
            //If the values are equal, add 1 in each direction by default
            innerScale = 1;
        } else if (result >= 2.5) {
            innerScale = 2 * result;
        } else {
            innerScale = 4 * result;
        }

        minValue = minValue - innerScale;
        // Only the field is raised to at least 1. The local minValue passed to buildChart is not,
        // so axis labels can start at 0 or below. Example: min 90, max 99, innerScale 4 gives 86.
        this.minValue = minValue;
        if (minValue <= 1) {
            this.minValue = 1;
        }
        maxValue = maxValue + innerScale;
        // The cap comes before the +1 below, so all readings at 100 give a top of 101.
        if (maxValue > 100) {
            maxValue = 100;
        }

        this.pointCount = datas.size();

        // With innerScale 1 the top gets one more unit, e.g. all readings at 95 give a range of 94
        // to 97.
        if (innerScale == 1) {
            maxValue = maxValue + 1;
        }
        this.maxValue = maxValue;

        buildChart(minValue, maxValue, datas, innerScale);
    }

    public void updateView() {
        if (chartData == null) {
            return;
        }
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom((float) 4);
        // Horizontal zoom is configured with a 4x limit but stays disabled; only horizontal
        // scrolling inside a scrolling parent is enabled.
        chartView.setZoomEnabled(false);

        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        chartData.setValueLabelBackgroundColor(0);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelTextSize(8);
        chartData.finish();
        //Generate the chart
        chartView.setLineChartData(chartData);
        chartView.setVisibility(View.VISIBLE);
        // The maximum viewport keeps the library's x extent and replaces only the y range, so
        // scrolling can still reach every point.
        Viewport viewport = new Viewport(chartView.getMaximumViewport());
        viewport.bottom = minValue;
        viewport.top = maxValue;
        chartView.setMaximumViewport(viewport);
        int pointCount = this.pointCount;
        // With more than seven points the first window spans the last seven x positions, e.g. 10
        // points give left 3 and right 9.
        if (pointCount > 7) {
            viewport.left = pointCount - 7;
            viewport.right = pointCount - 1;
        }

        chartView.setCurrentViewport(viewport);
        chartView.postInvalidate();
    }

    public void setData(List<BOBean> boList) {
        if (boList == null || boList.isEmpty()) {
            return;
        }
        aggregateData(boList);
    }

    public void setLineColor(@ColorRes int color) {
        // The color is resolved at call time and only affects charts built afterwards.
        lineColor = ContextCompat.getColor(context, color);
    }
}
