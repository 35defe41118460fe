/*
 * Holds one day's list of BSBean records with summary numbers: an overall minimum, maximum,
 * average and sum, plus minimum, maximum and average maps keyed by an Integer. Nothing here
 * computes these values; callers fill them through the public fields or setters.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.BSBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BSPartDayBean {
    public List<BSBean> beanList = new ArrayList<>();
    /**
     * All summary values start at 0, so a day with no records reads the same as one whose values
     * really are 0.
     */
    public float minValue = 0, maxValue = 0;
    public float averageValue = 0;
    public float sumValue = 0;
    /**
     * The three maps are filled separately, so a key in one need not be in the others. The getters
     * return the live maps, so edits through them change this bean.
     */
    public Map<Integer, Float> minByHour = new HashMap<>();
    public Map<Integer, Float> maxByHour = new HashMap<>();
    public Map<Integer, Float> avgByHour = new HashMap<>();

    public List<BSBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<BSBean> beanList) {
        this.beanList = beanList;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(float averageValue) {
        this.averageValue = averageValue;
    }

    public float getSumValue() {
        return sumValue;
    }

    public void setSumValue(float sumValue) {
        this.sumValue = sumValue;
    }

    public Map<Integer, Float> getMinByHour() {
        return minByHour;
    }

    public void setMinByHour(Map<Integer, Float> minByHour) {
        this.minByHour = minByHour;
    }

    public Map<Integer, Float> getMaxByHour() {
        return maxByHour;
    }

    public void setMaxByHour(Map<Integer, Float> maxByHour) {
        this.maxByHour = maxByHour;
    }

    public Map<Integer, Float> getAvgByHour() {
        return avgByHour;
    }

    public void setAvgByHour(Map<Integer, Float> avgByHour) {
        this.avgByHour = avgByHour;
    }
}
