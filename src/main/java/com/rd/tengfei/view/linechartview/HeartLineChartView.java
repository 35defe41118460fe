/*
 * Turns HeartRateBean readings into a hellocharts chart with three lines per day: highest, lowest
 * and average heart rate. setData rejects null or empty input and calls prepareData, which drops
 * repeated timestamps and reduces each day to a ChartViewDataHeart. prepareData then removes
 * repeated days, derives an integer Y range and tick step, and hands everything to render, which
 * builds chartData. applyToView configures the shared LineChartView with chartData, the Y range
 * and a window over the last seven days, and returns early while chartData is null. Colour and
 * style fields are read inside render, so they must be set before setData.
 */
package com.rd.tengfei.view.linechartview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.table.HeartRateBean;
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

public class HeartLineChartView {
    //图表数据
    public LineChartData chartData = null;
    //参数区
    //图标配置
    //3个线条颜色
    public int firstLineColor = Color.parseColor("#FFFF44");
    /**
     * In render, firstLineColor draws the max line, secondLineColor the average line and
     * thirdLineColor the min line.
     */
    public int secondLineColor = Color.parseColor("#00FFC4");
    public int thirdLineColor = Color.parseColor("#9AC2FF");
    //线上点的形状
    public ValueShape pointShape = ValueShape.CIRCLE;
    /**
     * cubic and pointShape are applied to every line that render builds.
     */
    public boolean cubic = true;
    /**
     * Used only as the X axis setHasTiltedLabels flag in render.
     */
    public boolean showAxisLines = false;
    //只有一个数据时使用
    public boolean singleLabels = true;
    //多个数据时使用
    public boolean multiLabels = true;
    //是否显示第二坐标轴（Y轴）
    public boolean showSecondAxis = true;
    //y轴坐标最小值与最大值
    public int minY = 0;
    /**
     * prepareData recomputes minY and maxY from the data, and applyToView reuses them as the
     * viewport bounds; dataCount holds the number of distinct days.
     */
    public int maxY = 0;
    //横轴数据个数
    public int dataCount = 0;
    //操作区
    //控件引用
    public LineChartView chartView;
    //控件上下文
    public Context context;

    /**
     * Only stores the references; nothing is drawn until setData and then applyToView are called.
     */
    public HeartLineChartView(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }

    /**
     * 渲染图表，可以用来改变样式
     *
     * @param minY
     * @param maxY
     * @param chartViewData
     */
    public final synchronized void render(int minY, int maxY, ArrayList<ChartViewDataHeart> chartViewData, int dataCount, int intervalY) {
        // The dataCount parameter is the number of lines to build, not the day count; prepareData
        // passes 3, giving max, min and average lines, and any further index would add another
        // average line. Exceptions are only printed.
        try {
            List<PointValue> maxPointValues = new ArrayList<>();
            List<PointValue> aveagePointValues = new ArrayList<>();
            List<PointValue> minPointValues = new ArrayList<>();
            //单独处理只有一个数据的情况，
            List<AxisValue> mAxisXValuesDate = new ArrayList<AxisValue>();
            // A single day gets a second x position labelled "0" whose three values stay at the
            // array default of 0; that is at or below the viewport bottom, since minY is never
            // negative.
            if (chartViewData.size() == 1) {
                String[] date = new String[2];     // X轴的标注
                int[] maxBP = new int[2];
                int[] averageBP = new int[2];
                int[] minBP = new int[2];
                date[0] = chartViewData.get(0).getDate();
                date[1] = "0";
                maxBP[0] = chartViewData.get(0).getMaxHeart();
                averageBP[0] = chartViewData.get(0).getAverageHeart();
                minBP[0] = chartViewData.get(0).getMinHeart();

                for (int i = 0; i < date.length; i++) {
                    mAxisXValuesDate.add(new AxisValue(i).setLabel(date[i]));
                }
                for (int i = 0; i < 2; i++) {
                    minPointValues.add(new PointValue(i, minBP[i]));
                    aveagePointValues.add(new PointValue(i, averageBP[i]));
                    maxPointValues.add(new PointValue(i, maxBP[i]));
                }
            } else {
                String[] date = new String[chartViewData.size()];     // X轴的标注
                int[] maxBP = new int[chartViewData.size()];
                int[] averageBP = new int[chartViewData.size()];
                int[] minBP = new int[chartViewData.size()];

                for (int i = 0; i < chartViewData.size(); i++) {
                    date[i] = chartViewData.get(i).getDate();
                    maxBP[i] = chartViewData.get(i).getMaxHeart();
                    averageBP[i] = chartViewData.get(i).getAverageHeart();
                    minBP[i] = chartViewData.get(i).getMinHeart();
                }

                for (int i = 0; i < chartViewData.size(); i++) {
                    mAxisXValuesDate.add(new AxisValue(i).setLabel(date[i]));
                }

                for (int i = 0; i < chartViewData.size(); i++) {
                    minPointValues.add(new PointValue(i, minBP[i]));
                    aveagePointValues.add(new PointValue(i, averageBP[i]));
                    maxPointValues.add(new PointValue(i, maxBP[i]));
                }
            }
            //Y轴刻度值
            List<AxisValue> mAxisYValuesLeft = new ArrayList<AxisValue>();
            // intervalY is the step that prepareData derives, always at least 1, so the loop ends;
            // with minY 10, maxY 140 and step 20 the ticks are 10, 30, and so on up to 130.
            for (int i = minY; i <= maxY; i += intervalY) {
                mAxisYValuesLeft.add(new AxisValue(i).setLabel("" + i));
            }
            //每条线需要一个Line对象：最大值、最小值、平均值
            ArrayList<Line> lines = new ArrayList<Line>();
            for (int i = 0; i < dataCount; i++) {
                Line line;
                if (i == 0) {
                    line = new Line(maxPointValues).setColor(firstLineColor);
                    line.setStrokeWidth(3);
                } else if (1 == i) {
                    line = new Line(minPointValues).setColor(thirdLineColor);
                    line.setStrokeWidth(3);
                } else {
                    line = new Line(aveagePointValues).setColor(secondLineColor);
                    line.setStrokeWidth(3);
                }
                line.setShape(pointShape);
                line.setCubic(cubic);
                line.setFilled(false);
                // For one day, points with radius 3 are shown when singleLabels is set and no
                // segments are drawn; for several days, points are hidden and segments follow
                // multiLabels. Value labels are off in both cases.
                if (chartViewData.size() == 1) {
                    line.setPointRadius(3);
                    line.setHasLines(false);
                    line.setHasLabels(false);
                    line.setHasPoints(singleLabels);
                } else {
                    line.setHasPoints(false);
                    line.setPointRadius(1);
                    line.setHasLines(multiLabels);
                    line.setHasLabels(false);
                }
                line.setHasLabelsOnlyForSelected(false);
                line.setAreaTransparency(20);
                lines.add(line);
            }

            chartData = new LineChartData();
            chartData.setLines(lines);

            /*---------------X axis data set------------*/
            Axis axisX = new Axis();
            axisX.setHasTiltedLabels(showAxisLines);
            axisX.setTextColor(Color.WHITE);

            axisX.setTextSize(12);
            axisX.setHasLines(true);
            axisX.setLineColor(Color.WHITE);
            axisX.setValues(mAxisXValuesDate);

            chartData.setAxisXBottom(axisX);
            //是否描绘第二坐标轴（y轴）
            if (showSecondAxis) {
                Axis axisY = new Axis();
                axisY.setHasLines(true);

                axisY.setTextSize(12);
                axisY.setTextColor(Color.WHITE);
                axisY.setLineColor(Color.WHITE);
                axisY.setValues(mAxisYValuesLeft);
                chartData.setAxisYLeft(axisY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预处理 数据 先处理成单位时间的最高和最低值，再划分成天+时
     *
     * @param mSource
     */
    public final synchronized void prepareData(List<HeartRateBean> mSource) {
        // The steps run in a fixed order: remove repeated timestamps, reduce each remaining record
        // to its day's statistics, keep one entry per date string, derive the range, then render.
        ArrayList<ChartViewDataHeart> result = new ArrayList<ChartViewDataHeart>();
        List<HeartRateBean> averageDataList;
        long currentTime = 0L;
        if (mSource == null || mSource.size() < 1) {
            return;
        }

        ArrayList<HeartRateBean> temp = new ArrayList<HeartRateBean>();
        //删除同一秒的点
        currentTime = 0;
        // Walks the input from the end and keeps the first record seen for each watchDate, so the
        // kept copy has the highest index and temp holds the records in reverse order; the
        // currentTime check skips adjacent repeats before the full scan.
        for (int i = mSource.size() - 1; i >= 0; i--) {
            if (mSource.get(i).getWatchDate() == currentTime) {
                continue;
            }

            currentTime = mSource.get(i).getWatchDate();


            if (temp.size() > 0) {
                boolean isSaved = false;
                for (HeartRateBean existsData : temp) {
                    if (existsData.getWatchDate() == mSource.get(i).getWatchDate()) {
                        isSaved = true;
                        break;
                    }
                }
                if (isSaved) {
                    continue;
                }
            }
            temp.add(mSource.get(i));
        }
        //同一天数据求最大、最小、平均值
        currentTime = 0;
        // Every record in temp builds the statistics for its whole day, so a day with three
        // records yields three identical entries, which the date filter below reduces to one.
        for (int i = 0; i < temp.size(); i++) {
            HeartRateBean sourceData = temp.get(i);
            averageDataList = new ArrayList<>();

            long tempTime = sourceData.getWatchDate();
            if (tempTime != currentTime) {
                averageDataList.add(sourceData);

                // The group is the record plus every other record with the same DateUtils.formatMonthDot
                // string, which makes it the whole day.
                for (int j = 0; j < temp.size(); j++) {
                    HeartRateBean averageData = temp.get(j);
                    //判断时间不一样且为同一天
                    if (sourceData.getWatchDate() != averageData.getWatchDate() && DateUtils.formatMonthDot(sourceData.getWatchDate()).equals(DateUtils.formatMonthDot(averageData.getWatchDate()))) {
                        averageDataList.add(averageData);
                    }
                }
                currentTime = tempTime;
            }

            // A one-record day uses its rate for max, min and average alike.
            if (averageDataList.size() < 2) {
                ChartViewDataHeart chartViewDataBtBo = new ChartViewDataHeart();
                chartViewDataBtBo.setDate(DateUtils.formatMonthDot(averageDataList.get(0).getWatchDate()));
                chartViewDataBtBo.setMaxHeart(averageDataList.get(0).getWatchHeartRate());
                chartViewDataBtBo.setMinHeart(averageDataList.get(0).getWatchHeartRate());
                chartViewDataBtBo.setAverageHeart(averageDataList.get(0).getWatchHeartRate());
                result.add(chartViewDataBtBo);
            } else {
                ChartViewDataHeart chartViewDataBtBo = new ChartViewDataHeart();
                chartViewDataBtBo.setDate(DateUtils.formatMonthDot(averageDataList.get(0).getWatchDate()));

                // min starts high enough for the first reading to replace it. Example: rates 60,
                // 72 and 80 give max 80, min 60 and average 70, since 212 / 3 is truncated.
                int max = 0;
                int min = 11110;
                int averageTemp = 0;
                int average = 0;

                for (int j = 0; j < averageDataList.size(); j++) {
                    max = Math.max(averageDataList.get(j).getWatchHeartRate(), max);
                    min = Math.min(averageDataList.get(j).getWatchHeartRate(), min);
                    averageTemp += averageDataList.get(j).getWatchHeartRate();
                }
                average = averageTemp / averageDataList.size();

                chartViewDataBtBo.setMaxHeart(max);
                chartViewDataBtBo.setMinHeart(min);
                chartViewDataBtBo.setAverageHeart(average);

                result.add(chartViewDataBtBo);
            }
        }

        // Keeps the first entry for each date string, which comes from that day's first record in
        // temp order; days appear on the x axis in that order.
        ArrayList<ChartViewDataHeart> noSameDate = new ArrayList<>();

        String currentDate = "";

        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getDate().equals(currentDate)) {
                continue;
            }

            currentDate = result.get(i).getDate();


            if (noSameDate.size() > 0) {
                boolean isSaved = false;
                for (ChartViewDataHeart existsData : noSameDate) {
                    if (existsData.getDate().equals(result.get(i).getDate())) {
                        isSaved = true;
                        break;
                    }
                }
                if (isSaved) {
                    continue;
                }
            }
            noSameDate.add(result.get(i));
        }
        if (noSameDate.isEmpty()) {
            return;
        }
        // 求范围
        LinkedList<Integer> dataMax = new LinkedList<>();
        LinkedList<Integer> dataMin = new LinkedList<>();

        if (noSameDate.size() >= 2) {
            for (int j = 0; j < noSameDate.size(); j++) {
                dataMax.add(noSameDate.get(j).getMaxHeart());
                dataMin.add(noSameDate.get(j).getMinHeart());
            }
        } else {
            dataMax.add(noSameDate.get(0).getMaxHeart());
            dataMin.add(noSameDate.get(0).getMinHeart());
        }

        // The Y range spans from the lowest daily min to the highest daily max over all days.
        int maxValue = Integer.parseInt("" + Collections.max(dataMax));
        int minValue = Integer.parseInt("" + Collections.min(dataMin));
        // The tick step starts as one seventh of the spread, truncated. A result of 0 becomes 1,
        // values from 3 upward are doubled (the 2.5 test compares an int, so 2 fails it), and 1 or
        // 2 are quadrupled. Example: max 120 and min 50 give 70 / 7 = 10, doubled to 20.
        int value = (maxValue - minValue) / 7;
        if (value == 0) {
            value = 1;
        } else if (value >= 2.5) {
            value = value * 2;
        } else {
            value = value * 4;
        }

        //y轴坐标最小值与最大值
        minY = minValue - value * 2;
        if (minY <= 0) {
            minY = 0;
        }
        maxY = maxValue + value;
        dataCount = noSameDate.size();
        // value is 1 only when the spread was under 7, since an original 1 became 4; the top then
        // gets one more unit, so max 72 and min 70 give minY 68 and maxY 74.
        if (value == 1) {
            maxY = maxY + 1;
        }

        // 3 is the number of lines to draw, and value is the Y tick step.
        render(minY, maxY, noSameDate, 3, value);
    }

    /**
     * Applies the value-label styling and pushes chartData, then installs minY to maxY as the
     * maximum viewport; zoom stays disabled while horizontal scrolling is enabled.
     */
    public void applyToView() {
        if (chartData == null) {
            return;
        }

        chartView.setInteractive(true);
        //这里是设置的关键，将缩放类型设置为水平缩放
        chartView.setZoomType(ZoomType.HORIZONTAL);
        //设置最大的缩放倍数
        chartView.setMaxZoom((float) 4);
        chartView.setZoomEnabled(false);
        //设置是否可以左右滑动
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        chartData.setValueLabelBackgroundColor(0);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelTextSize(8);
        chartData.finish();
        chartView.setLineChartData(chartData);

        chartView.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = minY;
        v.top = maxY;

        chartView.setMaximumViewport(v);

        //数据多于7个时只显示最后7个
        if (dataCount > 7) {
            // With more than seven days the window covers x positions dataCount - 7 to dataCount -
            // 1, so 12 days show positions 5 to 11. The one-day case has two x positions but
            // dataCount 1, so the full viewport stays.
            v.left = dataCount - 7;
            v.right = dataCount - 1;
        }
        chartView.setCurrentViewport(v);
        chartView.postInvalidate();
    }


    //向外暴露的操作方法
    public void setData(List<HeartRateBean> chartViewData) {
        if (chartViewData == null || chartViewData.isEmpty()) {
            return;
        }
        prepareData(chartViewData);
    }

    public void setLineColors(@ColorRes int colorFirst, @ColorRes int colorSecond, @ColorRes int colorThird) {
        // Takes effect on the next setData, since render reads these fields only when it builds
        // the lines.
        firstLineColor = ContextCompat.getColor(context, colorFirst);
        secondLineColor = ContextCompat.getColor(context, colorSecond);
        thirdLineColor = ContextCompat.getColor(context, colorThird);
    }
}
