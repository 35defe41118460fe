/*
 * Holds a list of MetPartBean parts with first, sum, max, min and average figures for the day.
 * Nothing here derives the figures from the list, so they match it only if the caller keeps them
 * in step.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.MetPartBean;

import java.util.ArrayList;
import java.util.List;

public class MetPartDayBean {
    public List<MetPartBean> partBeans = new ArrayList<>();
    public float first = 0;
    public float sum = 0;
    public float max = 0;
    public float min = 0;
    public float avg = 0;

    /**
     * Accessor names add a Value suffix to the fields they use: getFirstValue reads first,
     * getSumValue reads sum, and so on.
     */
    public float getFirstValue() {
        return first;
    }

    public void setFirstValue(float first) {
        this.first = first;
    }

    public float getSumValue() {
        return sum;
    }

    public void setSumValue(float sum) {
        this.sum = sum;
    }

    public float getAvgValue() {
        return avg;
    }

    public void setAvgValue(float avg) {
        this.avg = avg;
    }

    public List<MetPartBean> getPartBeans() {
        return partBeans;
    }

    public void setPartBeans(List<MetPartBean> partBeans) {
        this.partBeans = partBeans;
    }

    public float getMaxValue() {
        return max;
    }

    public void setMaxValue(float max) {
        this.max = max;
    }

    public float getMinValue() {
        return min;
    }

    public void setMinValue(float min) {
        this.min = min;
    }
}
