/*
 * Turns a list of MET readings into a per-day line chart on a hellocharts LineChartView. setData
 * passes the beans to handleBeans. It averages readings that share a formatted date and keeps one
 * entry per date. It then calls initMaxMinInterval to derive the y range and step, and buildChart
 * to assemble the LineChartData. The range and point count are stored in instance fields that
 * showChart reads later to size the viewport, so showChart must follow a setData that produced
 * data; until then chartData is null and showChart does nothing.
 */
package com.rd.tengfei.view.linechartview;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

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

public class MetLineChartView {
    public final LineChartView chartView;
    public final Context context;
    /**
     * Stays null until buildChart first succeeds; each later build replaces it, and showChart
     * reads whatever was last stored.
     */
    public LineChartData chartData = null;
    //检测数值的颜色
    public int lineColor = Color.parseColor("#4EC7F7");
    /**
     * initMaxMinInterval sets stepY to maxValue / 5 and then subtracts it from the minimum.
     */
    public float stepY = 3f, minValue = 0;
    /**
     * minValue, maxValue, stepY and dataCount are written by initMaxMinInterval and read by
     * buildChart (through handleBeans) and by showChart, so these four fields carry state between
     * the two calls.
     */
    public int maxValue = 30, dataCount = 0;

    private static final String TAG = "MetLineChartView";

    public MetLineChartView(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }


    /**
     * Points are placed at x = 0, 1, 2… in list order, and each x index is labelled with that
     * entry's date string, so the x axis is categorical rather than time-scaled. Any exception is
     * only printed; chartData then keeps its previous value, or is a partly configured object if
     * the failure came after its creation.
     */
    public final synchronized void buildChart(float minValue, int maxValue, ArrayList<ChartViewDataMet> dataEntities, float steps) {
        try {
            List<PointValue> mValues = new ArrayList<PointValue>();
            List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
            String[] xAxis;
            float[] data;

            // A lone entry is padded with a second x slot labelled "23:59" holding -1, so the axis
            // has two positions instead of collapsing to one.
            if (dataEntities.size() == 1) {
                xAxis = new String[]{dataEntities.get(0).getDate(), "23:59"};
                data = new float[]{dataEntities.get(0).getValue(), -1};
                for (int i = 0; i < 2; i++) {
                    mAxisValues.add(new AxisValue(i).setLabel(xAxis[i]));
                }

                //Y轴是数据
                for (int i = 0; i < 2; i++) {
                    mValues.add(new PointValue(i, data[i]));
                }
            } else {
                xAxis = new String[dataEntities.size()];
                data = new float[dataEntities.size()];

                for (int i = 0; i < dataEntities.size(); i++) {
                    xAxis[i] = dataEntities.get(i).getDate();
                    data[i] = dataEntities.get(i).getValue();
                }

                for (int i = 0; i < dataEntities.size(); i++) {
                    mAxisValues.add(new AxisValue(i).setLabel(xAxis[i]));
                }

                //Y轴是数据
                for (int i = 0; i < dataEntities.size(); i++) {
                    mValues.add(new PointValue(i, data[i]));
                }
            }

            List<AxisValue> yAxisValues = new ArrayList<>();
            // The loop adds labels from minValue up to maxValue in float steps. With minValue 0,
            // maxValue 10 and steps 2 it yields 0, 2, 4, 6, 8, 10. Float accumulation can push the
            // last step just past maxValue and drop that label. steps must be positive or the loop
            // never ends; initMaxMinInterval keeps it at 1 or more by clamping maxValue to at
            // least 5.
            for (float i = minValue; i <= maxValue; i += steps) {
                AxisValue axisValue = new AxisValue(i);
                yAxisValues.add(axisValue.setLabel(i + ""));
            }

            // 创建一个 LineChartData 对象( 必须要用此类承载数据)
            chartData = new LineChartData();
            // 设置数据 setAxisYLeft
            chartData.setLines(createLines(dataEntities.size() > 1, mValues));
            chartData.setValueLabelTextSize(8);
            chartData.setValueLabelsTextColor(0XFF737373);
            chartData.setValueLabelBackgroundEnabled(false);

            Axis axisX = new Axis();
            axisX.setHasTiltedLabels(false);
            axisX.setTextColor(0XFF737373);
            axisX.setTextSize(10);
            axisX.setHasLines(true);
            axisX.setLineColor(0XFFEBEBEB);
            axisX.setValues(mAxisValues);
            chartData.setAxisXBottom(axisX);

            Axis axisY = new Axis();
            axisY.setHasLines(true);
            axisY.setTextSize(10);
            axisY.setTextColor(0XFF737373);
            axisY.setLineColor(0XFFEBEBEB);
            axisY.setValues(yAxisValues);
            chartData.setAxisYLeft(axisY);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 创建一条线 hasPoints true 多个点 false一个点
     */
    public final List<Line> createLines(boolean hasPoints, List<PointValue> mValues) {
        // When hasPoints is false (a single real entry), no segments are drawn, so the padding
        // point is not joined to the real one. Labels are shown on every point with one decimal
        // digit, and the current lineColor is read here, so setLineColor must come before setData
        // to take effect.
        List<Line> lines = new ArrayList<>();
        Line line = new Line(mValues).setColor(lineColor);
        SimpleLineChartValueFormatter formatter = new SimpleLineChartValueFormatter(1);
        line.setHasLines(hasPoints);
        line.setFormatter(formatter);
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
     * The nested scans make this quadratic in the number of beans, and it holds the instance lock
     * for the whole rebuild, including the nested buildChart call.
     */
    public final synchronized void handleBeans(List<MetPartBean> beans) {
        ArrayList<MetPartBean> tpList;
        //将数据按日期分组
        ArrayList<ChartViewDataMet> data = new ArrayList<>();

        int sizeBeans = beans.size();
        if (sizeBeans < 1) {
            return;
        }

        // The outer loop walks from the newest index back to 0, so the output entries come out in
        // reverse input order. jj is fixed at the last index, so the inner loop always scans the
        // whole list.
        for (int j = sizeBeans - 1, jj = j; j >= 0; j--) {
            MetPartBean metPartBean = beans.get(j);
            tpList = new ArrayList<>();
            tpList.add(metPartBean);

            for (int k = jj; k >= 0; k--) {
                if (j != k) {
                    MetPartBean tmp = beans.get(k);
                    // Beans are grouped when their formatted dates match. A bean with exactly the
                    // same timestamp as the current one is skipped, so such duplicates do not
                    // enter each other's group.
                    if (metPartBean.getWatchDate() != tmp.getWatchDate() && DateUtils.formatDate(metPartBean.getWatchDate()).equals(DateUtils.formatDate(tmp.getWatchDate()))) {
                        tpList.add(tmp);
                    }
                }
            }

            if (tpList.size() == 1) {
                ChartViewDataMet dataEntity = new ChartViewDataMet();
                dataEntity.setDate(DateUtils.formatDate(tpList.get(0).getWatchDate()));
                dataEntity.setValue(tpList.get(0).getWatchMet());
                data.add(dataEntity);
            } else {
                ChartViewDataMet dataEntity = new ChartViewDataMet();
                dataEntity.date = DateUtils.formatDate(tpList.get(0).getWatchDate());
                // The group mean is used for every group of more than one bean.
                if (tpList.size() > 1) {
                    float heightSum = 0;
                    for (int m = 0; m < tpList.size(); m++) {
                        heightSum = heightSum + tpList.get(m).getWatchMet();
                    }
                    dataEntity.setValue(heightSum / tpList.size());
                    data.add(dataEntity);
                } else {
                    dataEntity.setValue(beans.get(0).getWatchMet());
                    data.add(dataEntity);
                }

            }
        }

        String tmpDate = "";
        ArrayList<ChartViewDataMet> dataEntityList = new ArrayList<>();
        //去掉重复日期的天
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getDate().equals(tmpDate)) {
                tmpDate = data.get(i).getDate();
            } else {
                continue;
            }

            if (dataEntityList.size() > 0) {
                boolean mOnlyStatus = false;
                for (ChartViewDataMet dataEntity : dataEntityList) {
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

        // Beans that produce no entries leave the previous chart untouched rather than clearing
        // it.
        if (dataEntityList.isEmpty()) {
            return;
        }
        initMaxMinInterval(dataEntityList);
        float steps = stepY;

        buildChart(minValue, maxValue, dataEntityList, steps);
    }

    /**
     * 初始化最大 最小值以及 间隔
     */
    public final void initMaxMinInterval(ArrayList<ChartViewDataMet> days) {

        // The method relies on days being non-empty: the else branch reads index 0, outside the
        // try. handleBeans only calls it after its own empty check.
        Float maxValue = 0f;
        Float minValue = 0f;

        LinkedList<Float> valueList = new LinkedList<>();

        if (days.size() >= 2) {
            for (int i = 0; i < days.size(); i++) {
                valueList.add(days.get(i).getValue());
            }
        } else {
            valueList.add(days.get(0).getValue());
        }

        try {
            //找到数据中的最大值
            maxValue = Float.parseFloat("" + Collections.max(valueList));
            //找出最小值
            minValue = Float.parseFloat("" + Collections.min(valueList));
            // Example: values 3.0 and 7.0 give maxValue (int)(7.0 × 1.5) = 10, stepY 10 / 5 = 2,
            // and minValue 3.0 − 2 = 1, which is then forced to 0. A maximum of 2 gives (int)3.0 =
            // 3, which is raised to 5 with a step of 1.
            this.maxValue = (int) (maxValue * 1.5);
            if (this.maxValue < 5) {
                this.maxValue = 5;
            }
            stepY = StringUtils.round(this.maxValue / 5.0F, 1);
            this.minValue = minValue - stepY;
            // Any lower bound of 1 or below snaps to 0, so the y axis starts at zero unless all
            // values sit more than one step above 1.
            if (this.minValue <= 1) {
                this.minValue = 0;
            }
            this.dataCount = days.size();

        } catch (RuntimeException exception) {
            Log.e(TAG, "initMaxAndMinIntervalY " + exception.getMessage());
        }

    }

    public void showChart() {
        if (chartData == null) {
            return;
        }
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom(4F);
        chartView.setZoomEnabled(false);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(chartData);
        chartView.setVisibility(View.VISIBLE);
        // The maximum viewport is set before left and right are narrowed, so the full x extent
        // stays scrollable. With dataCount 10, the current window then shows x 3 through 9, the
        // last seven points.
        Viewport viewport = new Viewport(chartView.getMaximumViewport());
        viewport.bottom = minValue;
        viewport.top = maxValue;
        //初始化高度
        chartView.setMaximumViewport(viewport);
        if (dataCount > 7) {
            viewport.left = dataCount - 7;
            viewport.right = dataCount - 1;
        }
        chartView.setCurrentViewport(viewport);
        chartView.postInvalidate();
    }

    /**
     * Callers need to follow this with showChart; this method only builds chartData and the range
     * fields.
     */
    public void setData(List<MetPartBean> datas) {
        if (datas == null || datas.isEmpty())
            return;

        handleBeans(datas);
    }

    /**
     * color is a resource id that is resolved against context right away; it only affects lines
     * built after this call.
     */
    public void setLineColor(@ColorRes int color) {
        lineColor = ContextCompat.getColor(context, color);
    }
}
