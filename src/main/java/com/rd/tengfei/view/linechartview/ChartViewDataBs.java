package com.rd.tengfei.view.linechartview;

/**
 * One x-axis point for BSLineChartView: a DateUtils.formatMonthDot label and that day's float value.
 */
public class ChartViewDataBs {
    public String date;
    public float value;

    public float getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
