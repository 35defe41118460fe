/*
 * Data holder for a statistics chart: a title and unit, the average, minimum and maximum values,
 * and the per-column entries to draw.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

public class BSParentBean {
    public String unit;
    public String title;
    /**
     * The three summary values are stored as given. Nothing checks that min is at most avg and avg
     * at most max, or ties them to columnarData.
     */
    public float avgValue;
    public float minValue;
    public float maxValue;
    /**
     * Null until setColumnarData is called.
     */
    public List<MoreColumnarData> columnarData;

    public float getAvgValue() {
        return avgValue;
    }

    public String getUnit() {
        return unit;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public List<MoreColumnarData> getColumnarData() {
        return columnarData;
    }

    public String getTitle() {
        return title;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setColumnarData(List<MoreColumnarData> columnarData) {
        this.columnarData = columnarData;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
