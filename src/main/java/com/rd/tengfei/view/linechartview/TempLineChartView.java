/*
 * Turns temperature readings into a per-day line chart on a hellocharts LineChartView, optionally
 * converting them to Fahrenheit first. setData stores the unit and passes the beans to
 * handleBeans. handleBeans drops repeated timestamps, converts each kept bean, and averages
 * readings that share a day key. It then keeps one entry per display date, derives integer y
 * bounds and an interval, and calls buildChart. Public style flags are read inside buildChart, so
 * they must be set before setData. showChart then styles the labels and sizes the viewport from
 * minY, maxY and dataCount, and does nothing until a build has produced chartData.
 */
package com.rd.tengfei.view.linechartview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;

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

public class TempLineChartView {
    public LineChartView chartView;
    public Context context;
    public LineChartData chartData = null;
    /**
     * Read by convertUnit during handleBeans; setData overwrites it on every call, even when the
     * list is empty.
     */
    public UnitEnum unit = UnitEnum.Celsius;
    public int lineColor = Color.parseColor("#FFFF44");
    public ValueShape pointShape = ValueShape.CIRCLE;
    public boolean filled = false;
    //轴线
    public boolean showAxisLines = false;
    /**
     * singlePointVisible applies only when there is one entry. hasLabels decides whether the
     * connecting line is drawn when there are several. showAxisLines drives tilted x labels, and
     * showYAxis decides whether a left axis is attached at all.
     */
    public boolean singlePointVisible = true;
    public boolean hasLabels = true;
    public boolean showYAxis = true;
    /**
     * Written by handleBeans and read by showChart; they keep the last computed values when a
     * later call finds no data.
     */
    public int minY = 0, maxY = 0, dataCount = 0;

    public TempLineChartView(LineChartView chartView,
                             Context context) {
        this.chartView = chartView;
        this.context = context;
    }


    /**
     * For Fahrenheit, a new bean is returned with only the address, timestamp and converted
     * temperature copied, so the caller's bean is not modified. For Celsius, the same instance is
     * returned.
     */
    public final TempBean convertUnit(TempBean tpBean) {
        if (unit == UnitEnum.Fahrenheit) {
            TempBean tb = new TempBean();
            tb.setAddress(tpBean.getAddress());
            tb.setWatchDate(tpBean.getWatchDate());
            tb.setWatchTemp(UnitUtils.celsiusToFahrenheit(tpBean.getWatchTemp()));
            return tb;
        }
        return tpBean;
    }


    /**
     * Points sit at x = 0, 1, 2… and each is labelled with its entry's date, so spacing is by
     * entry, not by time. Exceptions are printed and swallowed, leaving chartData as before or
     * partly configured.
     */
    public final synchronized void buildChart(float minValue, float maxValue, ArrayList<ChartViewDataTemp> dates, float steps) {

        try {
            List<PointValue> mValues = new ArrayList<>();
            List<PointValue> mValuesLow = new ArrayList<>();
            List<PointValue> mValuesHigh = new ArrayList<>();
            List<AxisValue> mAxisValues = new ArrayList<>();
            List<AxisValue> mAxisValuesY = new ArrayList<>();
            String[] xAxis;
            float[] data;
            float[] dataLow;
            float[] dataHigh;
            // A single entry is padded with an unlabelled second slot of value 0 so the x axis has
            // two positions.
            if (dates.size() == 1) {
                xAxis = new String[]{dates.get(0).getDate(), ""};
                data = new float[]{dates.get(0).getValue(), 0};
                dataLow = new float[]{dates.get(0).getValue(), 0};
                dataHigh = new float[]{dates.get(0).getValue(), 0};
                for (int i = 0; i < 2; i++) {
                    mAxisValues.add(new AxisValue(i).setLabel(xAxis[i]));
                }

                for (int i = 0; i < 2; i++) {
                    mValues.add(new PointValue(i, data[i]));
                    mValuesLow.add(new PointValue(i, dataLow[i]));
                    mValuesHigh.add(new PointValue(i, dataHigh[i]));
                }

            } else {
                xAxis = new String[dates.size()];
                data = new float[dates.size()];
                dataLow = new float[dates.size()];
                dataHigh = new float[dates.size()];
                for (int i = 0; i < dates.size(); i++) {
                    xAxis[i] = dates.get(i).getDate();
                    data[i] = dates.get(i).getValue();
                    dataLow[i] = dates.get(i).getValue();
                    dataHigh[i] = dates.get(i).getValue();
                }

                for (int i = 0; i < dates.size(); i++) {
                    mAxisValues.add(new AxisValue(i).setLabel(xAxis[i]));
                }

                for (int i = 0; i < dates.size(); i++) {
                    mValues.add(new PointValue(i, data[i]));
                    mValuesLow.add(new PointValue(i, dataLow[i]));
                    mValuesHigh.add(new PointValue(i, dataHigh[i]));
                }
            }

            //Y轴标签
            for (int i = (int) minValue; i <= (int) maxValue; i += steps) {
                AxisValue axisValue = new AxisValue(i);
                mAxisValuesY.add(axisValue.setLabel(i + ""));
            }

            List<Line> lines = new ArrayList<>();
            Line line = new Line(mValues).setColor(lineColor);
            line.setStrokeWidth(3);
            line.setShape(pointShape);
            line.setCubic(true);
            line.setFilled(filled);

            // One entry is shown as a lone point of radius 3 with no line or label. Several
            // entries are shown as a smoothed line with the points hidden.
            if (dates.size() == 1) {
                line.setPointRadius(3);
                line.setHasLines(false);
                line.setHasLabels(false);
                line.setHasPoints(singlePointVisible);
            } else {
                line.setHasPoints(false);
                line.setPointRadius(1);
                line.setHasLines(hasLabels);
                line.setHasLabels(false);
            }
            line.setHasLabelsOnlyForSelected(false);
            line.setAreaTransparency(20);
            lines.add(line);

            chartData = new LineChartData();
            chartData.setLines(lines);

            Axis axisX = new Axis();
            axisX.setHasTiltedLabels(showAxisLines);
            axisX.setTextColor(0xFFFFFFFF);
            axisX.setTextSize(12);
            axisX.setHasLines(true);
            axisX.setLineColor(0xFFFFFFFF);
            axisX.setValues(mAxisValues);
            chartData.setAxisXBottom(axisX);

            if (showYAxis) {
                Axis axisY = new Axis();
                axisY.setHasLines(true);
                axisY.setTextSize(12);
                axisY.setTextColor(0xFFFFFFFF);
                axisY.setLineColor(0xFFFFFFFF);
                axisY.setValues(mAxisValuesY);
                chartData.setAxisYLeft(axisY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the instance lock across grouping, range calculation and the nested buildChart.
     */
    public final synchronized void handleBeans(List<TempBean> beans) {
        ArrayList<TempBean> tpList;

        //将数据按日期分组
        ArrayList<ChartViewDataTemp> data = new ArrayList<>();

        long tmp_k = 0;
        long tmp_j = 0;
        ArrayList<TempBean> sum_temps = new ArrayList<>();
        if (beans.size() > 0) {
            // Walking from the last index down, a timestamp equal to the previous one is skipped
            // cheaply. Any other timestamp is added only if sum_temps does not already hold it, so
            // sum_temps ends up with one converted bean per distinct timestamp, newest index
            // first.
            for (int jj = beans.size() - 1; jj >= 0; jj--) {
                if (tmp_j != beans.get(jj).getWatchDate()) {
                    tmp_j = beans.get(jj).getWatchDate();
                    if (sum_temps.size() > 0) {
                        boolean mStatus = false;
                        for (TempBean tempBean : sum_temps) {
                            if (tempBean.getWatchDate() == beans.get(jj).getWatchDate()) {
                                mStatus = true;
                                break;
                            }
                        }
                        if (!mStatus) {
                            sum_temps.add(convertUnit(beans.get(jj)));
                        }

                    } else {
                        sum_temps.add(convertUnit(beans.get(jj)));
                    }
                }
            }

            for (int i = 0; i < sum_temps.size(); i++) {
                tpList = new ArrayList<>();
                TempBean tempBean = sum_temps.get(i);
                //本次需要计算的最低和最高温
                float lowTmp = 11110;
                float hightTmp = 0;
                // Grouping compares formatDateKey while the entry label uses formatDate, so the
                // day used for averaging and the day shown on the axis come from different
                // formatters.
                if (tempBean.getWatchDate() != tmp_k) {
                    tpList.add(tempBean);

                    for (TempBean tb : sum_temps) {
                        if (tempBean.getWatchDate() != tb.getWatchDate() && DateUtils.formatDateKey(tempBean.getWatchDate()).equals(DateUtils.formatDateKey(tb.getWatchDate())))
                            tpList.add(tb);
                    }
                    tmp_k = tempBean.getWatchDate();
                }

                // The group always holds the current bean, so a size below 2 means no other
                // reading shares its day and the raw temperature is used; otherwise the group mean
                // is used.
                if (tpList.size() < 2) {
                    ChartViewDataTemp dataEntity = new ChartViewDataTemp();
                    dataEntity.date = DateUtils.formatDate(tpList.get(0).getWatchDate());
                    dataEntity.value = tpList.get(0).getWatchTemp();
                    data.add(dataEntity);

                } else {

                    ChartViewDataTemp dataEntity = new ChartViewDataTemp();
                    dataEntity.date = DateUtils.formatDate(tpList.get(0).getWatchDate());
                    float temp = 0;
                    for (int j = 0; j < tpList.size(); j++) {
                        hightTmp = Math.max(tpList.get(j).getWatchTemp(), hightTmp);
                        lowTmp = Math.min(tpList.get(j).getWatchTemp(), lowTmp);
                        temp += tpList.get(j).getWatchTemp();

                    }
                    dataEntity.value = (temp / tpList.size());
                    data.add(dataEntity);

                }
            }
            String tmpDate = "";
            ArrayList<ChartViewDataTemp> dataEntityList = new ArrayList<>();
            //去掉重复日期的天
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getDate().equals(tmpDate)) {
                    tmpDate = data.get(i).getDate();
                } else {
                    continue;
                }

                if (dataEntityList.size() > 0) {
                    boolean mOnlyStatus = false;
                    for (ChartViewDataTemp dataEntity : dataEntityList) {
                        if (dataEntity.getDate().equals(data.get(i).getDate())) {
                            mOnlyStatus = true;
                            break;
                        }
                    }
                    if (mOnlyStatus) {
                        continue;
                    } else {
                        dataEntityList.add(data.get(i));
                    }
                } else {
                    dataEntityList.add(data.get(i));
                }
            }

            if (dataEntityList.isEmpty()) {
                return;
            }

            LinkedList<Float> valueList = new LinkedList<>();

            if (dataEntityList.size() >= 2) {
                for (int i = 0; i < dataEntityList.size(); i++) {
                    valueList.add(dataEntityList.get(i).getValue());
                }
            } else {
                valueList.add(dataEntityList.get(0).getValue());
            }

            //找到数据中的最大值
            int maxYAxis = (int) (Math.ceil(StringUtils.parseDouble("" + Collections.max(valueList))));
            //找出最小值
            int minYAxis = (int) (Math.floor(StringUtils.parseDouble("" + Collections.min(valueList))));
            int interval;
            // Integer division: a spread under 14 degrees gives a size of 0 or 1 and an interval
            // of 1; otherwise the interval is twice the size. Example: 36.4 and 37.2 give bounds
            // 36 and 38, size 0, interval 1, minY 35, and maxY 39 raised to 40. A spread of 90 to
            // 110 gives size 2, interval 4, minY 86 and maxY 114.
            int size = (maxYAxis - minYAxis) / 7;
            if (size <= 1) {
                interval = 1;
            } else if (size >= 1) {
                interval = size * 2;
            } else {
                interval = size * 3;
            }
            minY = minYAxis - interval;
            maxY = maxYAxis + interval;
            dataCount = dataEntityList.size();
            if (interval == 1) {
                maxY += 1;
            }
            buildChart(minY, maxY, dataEntityList, interval);
        }
    }


    /**
     * Label background and size are applied to the stored chartData here rather than in
     * buildChart, so they reach whatever chart was last built.
     */
    public void showChart() {
        if (chartData == null) {
            return;
        }
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom(4F);
        chartView.setZoomEnabled(false);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartData.setValueLabelBackgroundColor(Color.TRANSPARENT);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelTextSize(8);
        chartData.finish();
        chartView.setLineChartData(chartData);
        chartView.setVisibility(View.VISIBLE);
        // minY and maxY fix the vertical range. The maximum viewport is set before narrowing, so
        // all points stay scrollable. With dataCount 12, the current window shows x 5 through 11,
        // the last seven entries.
        Viewport viewport = new Viewport(chartView.getMaximumViewport());
        viewport.bottom = minY;
        viewport.top = maxY;
        chartView.setMaximumViewport(viewport);

        if (dataCount > 7) {
            viewport.left = dataCount - 7;
            viewport.right = dataCount - 1;
        }
        chartView.setCurrentViewport(viewport);
        chartView.postInvalidate();
    }

    /**
     * The unit is stored before the empty check, so it governs the next non-empty call as well.
     * Call showChart afterwards to display the result.
     */
    public void setData(List<TempBean> days, @NonNull UnitEnum units) {
        this.unit = units;
        if (days == null || days.isEmpty()) {
            return;
        }
        handleBeans(days);
    }

    /**
     * color is a resource id resolved against context immediately; only charts built after this
     * call use it.
     */
    public void setLineColor(@ColorRes int color) {
        lineColor = ContextCompat.getColor(context, color);
    }
}
