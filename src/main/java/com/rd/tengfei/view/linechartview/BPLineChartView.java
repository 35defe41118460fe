/*
 * Turns blood-pressure records into a hellocharts chart with two curves, one for high and one for
 * low pressure. setData drops null or empty input and calls aggregateData. aggregateData removes
 * records with repeated timestamps and merges records that share an hour-minute label. It then
 * derives a padded range from the highest high and the lowest low, and calls buildChart, which
 * fills chartData. updateView does nothing until chartData exists; after that it binds the model
 * and sets the visible window from minValue, maxValue and pointCount. Colors and style flags are
 * read only while buildChart runs.
 */
package com.rd.tengfei.view.linechartview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.table.BPBean;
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
 * Blood pressure line graph
 */
public class BPLineChartView {

    public LineChartView chartView;
    public LineChartData chartData = null;
    public Context context;
    /**
     * primaryColor paints the high-pressure curve and secondaryColor the low-pressure curve;
     * setColors replaces both.
     */
    public int primaryColor = Color.parseColor("#24bfff");
    public int secondaryColor = Color.parseColor("#00FFC4");

    public ValueShape pointShape = ValueShape.CIRCLE;

    public boolean lineFilled = false;

    /**
     * Passed to setHasTiltedLabels of the bottom axis, not to its grid lines.
     */
    public boolean axisHasLines = false;
    public boolean showSingleLabel = true;
    public boolean hasLabels = true;
    public boolean showSecondaryAxis = true;

    /**
     * Viewport bounds written by aggregateData and read by updateView. minValue is raised to at
     * least 1, and maxValue gains 1 when the scale step is 1.
     */
    public float minValue = 0;
    public float maxValue = 0;
    public int pointCount = 0;

    public BPLineChartView(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }

    /**
     * Assemble the point coordinates and assign the horizontal and vertical coordinates of the axis
     *
     * @param minValue  Minimum ordinate value
     * @param maxValue  Max ordinate value
     * @param bpList    Data source
     * @param lineCount How many broken lines are there?
     * @param gap       Ordinate scale interval
     */
    public final synchronized void buildChart(int minValue, int maxValue, final ArrayList<ChartViewDataBp> bpList, int lineCount, int gap) {
        // Exceptions are printed and swallowed. chartData changes only if the build gets as far as
        // creating the new model.
        try {
            //Used to describe coordinate points
            List<PointValue> lineValues = new ArrayList<PointValue>();
            List<PointValue> lineValues2 = new ArrayList<PointValue>();
            //Used to describe the axis at the bottom
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            //Used to describe ordinate axis
            List<AxisValue> axisValues2 = new ArrayList<AxisValue>();
            //Assemble coordinate points
            if (bpList.size() == 1) {
                //If there is only one coordinate point, add a fake coordinate (1,0), otherwise it will not be drawn
                String[] dates = {bpList.get(0).getDate(), "0"};
                // Both series get a partner point at x = 1 with value 0, labelled "0".
                int[] numbers = {bpList.get(0).getHighPressure(), 0};
                int[] numbers2 = {bpList.get(0).getLowPressure(), 0};
                for (int i = 0; i < 2; i++) {
                    axisValues.add((new AxisValue(i)).setLabel(dates[i]));
                }

                for (int i = 0; i < 2; i++) {
                    lineValues.add(new PointValue(i, numbers[i]));
                    lineValues2.add(new PointValue(i, numbers2[i]));
                }
            } else {
                String[] dates = new String[bpList.size()];
                // High values go to lineValues and low values to lineValues2, both indexed by
                // position, so each pair shares an x value and a label.
                int[] numbers = new int[bpList.size()];
                int[] numbers2 = new int[bpList.size()];
                for (int i = 0; i < bpList.size(); i++) {
                    dates[i] = bpList.get(i).getDate();
                    numbers[i] = bpList.get(i).getHighPressure();
                    numbers2[i] = bpList.get(i).getLowPressure();
                }
                for (int i = 0; i < bpList.size(); i++) {
                    axisValues.add((new AxisValue(i)).setLabel(dates[i]));
                }

                for (int i = 0; i < bpList.size(); i++) {
                    lineValues.add(new PointValue(i, numbers[i]));
                    lineValues2.add(new PointValue(i, numbers2[i]));
                }
            }

            // gap must be positive or this loop never ends; aggregateData passes 1 or more. Labels
            // run from the lower bound in steps of gap and may stop below maxValue.
            for (int i = minValue; i <= maxValue; i += gap) {
                axisValues2.add(new AxisValue(i).setLabel(i + ""));
            }

            List<Line> lines = new ArrayList<Line>();

            // Index 0 draws the high values in primaryColor. Every other index reuses the low
            // values in secondaryColor, so a lineCount of 1 draws only the high curve and 3 would
            // draw the low curve twice.
            for (int i = 0; i < lineCount; i++) {
                Line line;
                if (i == 0) {
                    line = new Line(lineValues).setColor(primaryColor);
                } else {
                    line = new Line(lineValues2).setColor(secondaryColor);
                }
                line.setStrokeWidth(3);
                line.setShape(pointShape);
                line.setCubic(true);
                line.setFilled(lineFilled);

                // One record: the curve is hidden, and markers of radius 3 appear only when
                // showSingleLabel is set. Several records: no markers, and hasLabels decides
                // whether the curve is drawn.
                if (bpList.size() == 1) {
                    line.setPointRadius(3);
                    line.setHasLines(false);
                    line.setHasLabels(false);
                    line.setHasPoints(showSingleLabel);
                } else {
                    line.setHasPoints(false);
                    line.setPointRadius(1);
                    line.setHasLines(hasLabels);
                    line.setHasLabels(false);
                }

                line.setHasLabelsOnlyForSelected(false);
                line.setAreaTransparency(20);

                lines.add(line);
            }

            // A fresh model per call, so earlier lines and axes are dropped.
            chartData = new LineChartData();
            chartData.setLines(lines);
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


    public final synchronized void aggregateData(@NonNull List<BPBean> bpList) {

        //aggregated data
        List<ChartViewDataBp> realData = new ArrayList<>();

        // First pass: walking from the last record to the first, keep one record for each exact
        // watchDate value. temp lets a timestamp equal to the previous one skip the scan of
        // indeedNumber.
        if (bpList.size() >= 1) {
            List<BPBean> indeedNumber = new ArrayList<>();
            long temps = 0;
            long temp = 0;
            for (int position = bpList.size() - 1; position >= 0; position--) {
                if (bpList.get(position).getWatchDate() != temp) {
                    temp = bpList.get(position).getWatchDate();
                    if (indeedNumber.size() > 0) {
                        boolean indeed = false;
                        for (BPBean number : indeedNumber) {
                            if (number.getWatchDate() == bpList.get(position).getWatchDate()) {
                                indeed = true;
                                break;
                            }
                        }
                        if (!indeed) {
                            indeedNumber.add(bpList.get(position));
                        }
                    } else {
                        indeedNumber.add(bpList.get(position));
                    }
                }
            }
            // Second pass: each unique record is grouped with records that have a different
            // timestamp but the same hour-minute label. Every member of a group produces its own
            // merged entry, and the later label de-duplication keeps one.
            for (int i = 0; i < indeedNumber.size(); i++) {
                BPBean number = indeedNumber.get(i);
                List<BPBean> tmp = new ArrayList<>();
                long tempSecond = number.getWatchDate();
                // temps holds the previous timestamp; since the first pass left the timestamps
                // unique, each iteration normally builds its group here.
                if (tempSecond != temps) {
                    tmp.add(number);
                    for (BPBean temp2 : indeedNumber) {
                        if (number.getWatchDate() != temp2.getWatchDate() && DateUtils.formatHourMinute(number.getWatchDate()).equals(DateUtils.formatHourMinute(temp2.getWatchDate()))) {
                            tmp.add(temp2);
                        }
                    }
                    temps = tempSecond;
                }
                if (tmp.size() < 2) {
                    ChartViewDataBp bpBean = new ChartViewDataBp();
                    bpBean.date = DateUtils.formatHourMinute(tmp.get(0).getWatchDate());
                    bpBean.highPressure = tmp.get(0).getWatchHp();
                    bpBean.lowPressure = tmp.get(0).getWatchLp();
                    realData.add(bpBean);
                } else {
                    ChartViewDataBp bpBean = new ChartViewDataBp();
                    bpBean.date = DateUtils.formatHourMinute(tmp.get(0).getWatchDate());
                    int maxSys = 0;
                    // 11110 starts above any real low reading, so the first comparison replaces
                    // it. The merge keeps the highest high and the lowest low: 120/80 and 130/75
                    // at 09:30 become 130/75.
                    int minDis = 11110;
                    for (int j = 0; j < tmp.size(); j++) {
                        maxSys = Math.max(tmp.get(j).getWatchHp(), maxSys);
                        minDis = Math.min(tmp.get(j).getWatchLp(), minDis);
                    }
                    bpBean.highPressure = maxSys;
                    bpBean.lowPressure = minDis;
                    realData.add(bpBean);
                }
            }
        }
        // Keeps the first entry per label in realData order, so points run from the latest input
        // record to the earliest. qian lets a label equal to the previous one skip the scan.
        String qian = "";
        ArrayList<ChartViewDataBp> datas = new ArrayList<>();
        for (int position = 0; position < realData.size(); position++) {
            if (!realData.get(position).getDate().equals(qian)) {
                qian = realData.get(position).getDate();
                if (datas.size() > 0) {
                    boolean shi = false;
                    for (ChartViewDataBp date : datas) {
                        if (date.getDate().equals(realData.get(position).getDate())) {
                            shi = true;
                            break;
                        }
                    }
                    if (!shi) {
                        datas.add(realData.get(position));
                    }
                } else {
                    datas.add(realData.get(position));
                }
            }
        }

        // When nothing remains, the previous model and bounds stay as they were.
        if (datas.isEmpty()) {
            return;
        }

        List<Integer> numberHorizontal = new LinkedList<>();
        List<Integer> numberShrink = new LinkedList<>();

        if (datas.size() >= 2) {
            for (int i = 0; i < datas.size(); i++) {
                numberHorizontal.add(datas.get(i).getHighPressure());
                numberShrink.add(datas.get(i).getLowPressure());
            }
        } else {
            numberHorizontal.add(datas.get(0).getHighPressure());
            numberShrink.add(datas.get(0).getLowPressure());
        }
        //Find a reasonable range
        String maxHorizontal = "" + Collections.max(numberHorizontal);
        int maxHorizontalValue = Integer.parseInt(maxHorizontal);

        String minShrink = "" + Collections.min(numberShrink);
        int minShrinkValue = Integer.parseInt(minShrink);
        //vertical axis gap
        int count = 7;
        int innerScale;
        // The step rule is the same as for blood oxygen, and the int result passes the 2.5 test
        // only at 3 or more. Example: highs 120 and 130, lows 70 and 80 give 60 / 7 = 8 and
        // innerScale 16. That yields bounds of 54 and 146 and labels 54, 70, 86, 102, 118, 134.
        int result = (maxHorizontalValue - minShrinkValue) / count;
        //If the values are equal, add 1 in each direction by default
        if (result == 0) {
            innerScale = 1;
        } else if (result >= 2.5) {
            innerScale = 2 * result;
        } else {
            innerScale = 4 * result;
        }
        int lowerBound = minShrinkValue - innerScale;
        // Only the field is raised to 1. buildChart receives the unraised lowerBound, so labels
        // can start at 0 or below.
        minValue = lowerBound;
        if (minValue <= 1) {
            minValue = 1;
        }
        int upperBound = maxHorizontalValue + innerScale;
        // Unlike the blood-oxygen chart there is no cap here. The +1 below changes only the field;
        // buildChart gets upperBound without it.
        maxValue = upperBound;
        this.pointCount = datas.size();
        if (innerScale == 1) {
            maxValue = maxValue + 1;
        }
        // The 2 asks buildChart for both the high curve and the low curve.
        buildChart(lowerBound, upperBound, datas, 2, innerScale);
    }

    /**
     * refresh view
     */
    public void updateView() {
        if (chartData == null) {
            return;
        }
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom((float) 4);
        // Horizontal zoom is configured but stays disabled; the chart scrolls horizontally inside
        // its parent.
        chartView.setZoomEnabled(false);

        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        chartData.setValueLabelBackgroundColor(0);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelTextSize(8);
        chartData.finish();
        //Generate the chart
        chartView.setLineChartData(chartData);
        chartView.setVisibility(View.VISIBLE);
        // Starts from the library's full x extent and replaces only the y bounds, so every point
        // stays reachable by scrolling.
        Viewport viewport = new Viewport(chartView.getMaximumViewport());
        viewport.bottom = (minValue);//The minimum value of the display range in the y direction.
        viewport.top = maxValue;//The maximum value of the display range in the y direction.
        chartView.setMaximumViewport(viewport);
        int pointCount = this.pointCount;
        if (pointCount > 7) {
            //Show only the last 7 points at first
            viewport.left = pointCount - 7;
            viewport.right = pointCount - 1;
        }
        //Apply the visible range to the chart
        chartView.setCurrentViewport(viewport);
        chartView.postInvalidate();
    }


    /**
     * Set up a line chart
     *
     * @param bpList List of data entities
     */
    public void setData(List<BPBean> bpList) {
        // Null or empty input returns early and leaves any chart already built untouched.
        if (bpList == null || bpList.isEmpty()) {
            return;
        }
        aggregateData(bpList);
    }

    /**
     * Set the colors of the two lines
     */
    public void setColors(@ColorRes int primaryColorRes, @ColorRes int secondaryColorRes) {
        // Resolved at call time, so these colors only affect charts built afterwards.
        primaryColor = ContextCompat.getColor(context, primaryColorRes);
        secondaryColor = ContextCompat.getColor(context, secondaryColorRes);
    }

}
