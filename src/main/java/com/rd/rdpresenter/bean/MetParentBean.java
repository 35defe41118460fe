/*
 * Data holder for a chart of met values: title, unit, maximum and average values, and the column
 * entries.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

public class MetParentBean {
    /**
     * maxMet and avgMet are floats stored as set; they are not derived from dataList.
     */
    public float maxMet;
    public float avgMet;
    public String unit;
    public String title;
    /**
     * Null until setDataList runs.
     */
    public List<MoreColumnarData> dataList;

    public float getAvgMet() {
        return avgMet;
    }

    public String getTitle() {
        return title;
    }

    public List<MoreColumnarData> getDataList() {
        return dataList;
    }

    public String getUnit() {
        return unit;
    }

    public float getMaxMet() {
        return maxMet;
    }

    public void setAvgMet(float avgMet) {
        this.avgMet = avgMet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDataList(List<MoreColumnarData> dataList) {
        this.dataList = dataList;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setMaxMet(float maxMet) {
        this.maxMet = maxMet;
    }
}
