/*
 * Turns a list of BSBean readings into a one-line hellocharts chart with one point per date label,
 * plus a padding point when there is only one. setData rejects null or empty input and calls
 * prepareData. prepareData averages each day's watchBs values and removes repeated days. It then
 * has computeYRange set maxY and dataCount, and passes the result to render, which builds
 * chartData. applyToView pushes chartData, the Y range and a seven-point window into the shared
 * LineChartView, so it must run after setData, and it returns early while chartData is still null.
 * Public fields such as lineColor and intervalY are read during render, so they must be set before
 * setData.
 */
package com.rd.tengfei.view.linechartview;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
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

public class BSLineChartView {
    private static final String TAG = "BSLineChartView";

    /**
     * Built by render and read by applyToView; it stays null until a non-empty list has been
     * prepared.
     */
    public LineChartData chartData = null;

    //参数区
    //图标配置
    //线条颜色
    public int lineColor = Color.parseColor("#4EC7F7");


    //y轴坐标距离
    public float intervalY = 3f;
    //y轴坐标最小值与最大值，默认0-10
    public float minY = 0;
    /**
     * computeYRange recomputes maxY on every prepare, while minY keeps its value unless a caller
     * changes the public field; applyToView uses both as the viewport bottom and top.
     */
    public float maxY = 10;
    //横轴数据个数
    public int dataCount = 0;

    //操作区
    //控件引用
    public final LineChartView chartView;
    //控件上下文
    public final Context context;

    /**
     * Only stores the references; nothing is drawn until setData and then applyToView are called.
     */
    public BSLineChartView(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }


    /**
     * 预处理 数据
     *
     * @param chartViewData
     */
    public final synchronized void prepareData(List<BSBean> chartViewData) {
        // Each record i is grouped with every other record whose DateUtils.formatMonthDot string matches but
        // whose watchDate differs. Records sharing the exact watchDate never join a group. result
        // gets one entry per record, in reverse of the input order.
        ArrayList<ChartViewDataBs> result = new ArrayList<ChartViewDataBs>();
        // With an empty list, result stays empty and the method returns at the isEmpty check
        // below, leaving chartData, maxY and dataCount untouched.
        if (chartViewData.size() >= 1) {
            //同一天数据求平均数，从最原始开始计算,用最原始数据判断是否是同一天
            for (int i = chartViewData.size() - 1; i >= 0; i--) {
                BSBean sourceData = chartViewData.get(i);
                List<BSBean> averageDataList = new ArrayList<>();
                averageDataList.add(sourceData);
                for (int j = chartViewData.size() - 1; j >= 0; j--) {
                    if (i == j) {
                        continue;
                    }
                    BSBean averageData = chartViewData.get(j);
                    //判断时间不一样且为同一天
                    if (sourceData.getWatchDate() != averageData.getWatchDate() && DateUtils.formatMonthDot(sourceData.getWatchDate()).equals(DateUtils.formatMonthDot(averageData.getWatchDate()))) {
                        averageDataList.add(averageData);
                    }
                }
                // A day with a single record keeps its own watchBs value.
                if (averageDataList.size() == 1) {
                    ChartViewDataBs chartViewDataBs = new ChartViewDataBs();
                    chartViewDataBs.setDate(DateUtils.formatMonthDot(averageDataList.get(0).getWatchDate()));
                    chartViewDataBs.setValue(averageDataList.get(0).getWatchBs());
                    result.add(chartViewDataBs);
                } else {
                    ChartViewDataBs chartViewDataBs = new ChartViewDataBs();
                    chartViewDataBs.setDate(DateUtils.formatMonthDot(averageDataList.get(0).getWatchDate()));
                    if (averageDataList.size() > 1) {
                        // Example: two records at different times of one day with values 5.0 and
                        // 7.0 average to 6.0, and each of those records produces the same 6.0
                        // entry.
                        float sum = 0f;
                        for (int k = 0; k < averageDataList.size(); k++) {
                            sum += averageDataList.get(k).getWatchBs();
                        }
                        sum = sum / averageDataList.size();

                        chartViewDataBs.setValue(sum);
                        result.add(chartViewDataBs);
                    } else {
                        chartViewDataBs.setValue(chartViewData.get(0).getWatchBs());
                        result.add(chartViewDataBs);
                    }
                }
            }
        }

        // Keeps the first entry for each date string in result order, which is the one built from
        // the highest input index; the currentDate check skips adjacent repeats cheaply, and the
        // inner scan catches a date that returns later.
        ArrayList<ChartViewDataBs> noSameDate = new ArrayList<>();

        String currentDate = "";

        // Example: input [day A 09:00 = 5, day A 12:00 = 7, day B = 6] gives result [B 6, A 6, A
        // 6] and noSameDate [B 6, A 6], so days appear in reverse of input order.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getDate().equals(currentDate)) {
                continue;
            }

            currentDate = result.get(i).getDate();


            if (noSameDate.size() > 0) {
                boolean isSaved = false;
                for (ChartViewDataBs existsData : noSameDate) {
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
        // Must run before render, because render receives the minY and maxY values that
        // computeYRange leaves in the fields.
        computeYRange(noSameDate);

        render(minY, maxY, noSameDate, intervalY);
    }


    /**
     * 渲染图表，可以用来改变样式
     */
    public final synchronized void render(float leftYValueRange, float rightYValueRange, ArrayList<ChartViewDataBs> chartViewData, float intervalY) {
        // Any exception is only printed, so chartData may keep the previous chart or be a partly
        // configured new one.
        try {
            List<PointValue> mPointValues = new ArrayList<PointValue>();
            //单独处理只有一个数据的情况，
            List<AxisValue> mAxisXValuesDate = new ArrayList<AxisValue>();
            // A single day gets a second x position with an empty label and value -1. With the
            // default minY of 0, that point lies below the bottom that applyToView sets, and
            // createLines draws no segment to it because isShow is false.
            if (chartViewData.size() == 1) {
                String[] date = new String[2];     // X轴的标注
                float[] score = new float[2];  // 图表的数据点
                date[0] = chartViewData.get(0).getDate();
                date[1] = "";
                score[0] = chartViewData.get(0).getValue();
                score[1] = -1f;
                for (int i = 0; i < date.length; i++) {
                    mAxisXValuesDate.add(new AxisValue(i).setLabel(date[i]));
                }
                for (int i = 0; i < score.length; i++) {
                    mPointValues.add(new PointValue(i, score[i]));
                }
            } else {
                String[] date = new String[chartViewData.size()];     // X轴的标注
                float[] score = new float[chartViewData.size()];  // 图表的数据点
                for (int i = 0; i < chartViewData.size(); i++) {
                    date[i] = chartViewData.get(i).getDate();
                    score[i] = chartViewData.get(i).getValue();
                }

                for (int i = 0; i < chartViewData.size(); i++) {
                    mAxisXValuesDate.add(new AxisValue(i).setLabel(date[i]));
                }

                for (int i = 0; i < chartViewData.size(); i++) {
                    mPointValues.add(new PointValue(i, score[i]));
                }
            }
            //Y轴刻度值
            List<AxisValue> mAxisYValuesLeft = new ArrayList<AxisValue>();
            // Ticks run from the lower to the upper bound in steps of intervalY, which must be
            // positive for the loop to end. With 0, 10 and 3 the ticks are 0.0, 3.0, 6.0 and 9.0,
            // since 10 is never reached and float concatenation prints one decimal.
            for (float i = leftYValueRange; i <= rightYValueRange; i += intervalY) {
                mAxisYValuesLeft.add(new AxisValue(i).setLabel("" + i));
            }

            chartData = new LineChartData();
            // Connecting segments are drawn only when there are at least two days.
            chartData.setLines(createLines(chartViewData.size() > 1 ? true : false, mPointValues));
            chartData.setValueLabelTextSize(8);
            chartData.setValueLabelsTextColor(0xFF737373);
            chartData.setValueLabelBackgroundEnabled(false);

            /*--------------X axis data set------------*/
            Axis axisX = new Axis();
            axisX.setHasTiltedLabels(false);
            axisX.setTextColor(0xFF737373);
            axisX.setTextSize(10);
            axisX.setHasLines(true);
            axisX.setLineColor(0xFFEBEBEB);
            axisX.setValues(mAxisXValuesDate);
            chartData.setAxisXBottom(axisX);

            /*--------------Y axis data set------------*/
            Axis axisY = new Axis();
            axisY.setHasLines(true);
            axisY.setTextSize(10);
            axisY.setTextColor(0xFF737373);
            axisY.setLineColor(0xFFEBEBEB);
            axisY.setValues(mAxisYValuesLeft);

            chartData.setAxisYLeft(axisY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建折线图
     *
     * @return
     */
    public final List<Line> createLines(boolean isShow, List<PointValue> mPointValues) {
        // Returns a list holding one line over all points; isShow decides whether the points are
        // joined, and every point gets a value label with one decimal from the formatter.
        ArrayList<Line> lines = new ArrayList<Line>();
        Line line = new Line(mPointValues).setColor(lineColor);
        //设置折线的数据上显示数据形式
        SimpleLineChartValueFormatter lineChartValueFormatter = new SimpleLineChartValueFormatter(1);

        line.setHasLines(isShow);
        //设置数据点label的显示方式，需要传一个formatter<格式化>对象
        line.setFormatter(lineChartValueFormatter);
        line.setHasLabels(true);
        line.setCubic(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setShape(ValueShape.CIRCLE);
        line.setHasPoints(true);
        line.setStrokeWidth(1);
        line.setPointRadius(2);
        line.setFilled(false);
        lines.add(line);
        return lines;
    }

    /**
     * Sets maxY to 1.5 times the largest value when that value is at least 10, otherwise to 10,
     * and records the day count in dataCount; minY is not touched. Example: a top value of 12
     * gives 18, while 8 gives 10. An empty list throws at mSource.get(0) before the try block is
     * reached.
     */
    public final void computeYRange(ArrayList<ChartViewDataBs> mSource) {
        // 求范围
        LinkedList<Float> dataMax = new LinkedList<Float>();
        if (mSource.size() >= 2) {
            for (int i = 0; i < mSource.size(); i++) {
                dataMax.add(mSource.get(i).getValue());
            }
        } else {
            dataMax.add(mSource.get(0).getValue());
        }
        try {
            // The string round trip turns the boxed Float back into a float; a RuntimeException
            // here is logged and leaves maxY and dataCount as they were.
            float maxValue = Float.parseFloat("" + Collections.max(dataMax));

            if (maxValue >= 10) {
                maxY = maxValue * 1.5f;
            } else {
                maxY = 10;
            }
            dataCount = mSource.size();
        } catch (RuntimeException e) {
            Log.e("BSLineChartView", "initMaxAndMinIntervalY " + e.getMessage());
            return;
        }
    }

    /**
     * Copies the chart's maximum viewport, replaces its vertical bounds with minY and maxY, and
     * installs it as the maximum viewport; zooming is disabled while horizontal container
     * scrolling stays enabled.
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
        chartView.setLineChartData(chartData);

        chartView.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = minY;
        v.top = maxY;

        chartView.setMaximumViewport(v);

        //数据多于7个时只显示最后7个
        if (dataCount > 7) {
            // Example: with 10 days the window spans x 3 to 9, the last seven positions; because
            // prepareData reverses the order, these come from the lowest input indices.
            v.left = dataCount - 7;
            v.right = dataCount - 1;
        }
        chartView.setCurrentViewport(v);

        chartView.postInvalidate();
    }


    //向外暴露的操作方法

    public void setData(List<BSBean> chartViewData) {
        if (chartViewData == null || chartViewData.isEmpty()) {
            return;
        }
        prepareData(chartViewData);
    }

    public void setLineColor(@ColorRes int color) {
        // The colour is resolved now but read only by createLines, so it affects the next setData,
        // not a chart that is already built.
        lineColor = ContextCompat.getColor(context, color);
    }
}
