/*
 * Data holder for a step chart: average and maximum steps, calories, and the column entries.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

public class StepPartParentBean {
    /**
     * The summary numbers are stored as set; nothing here computes them from stepList.
     */
    public int avgStep;
    public float calorie;
    public int maxStep;
    public List<MoreColumnarData> stepList;

    public List<MoreColumnarData> getStepList() {
        return stepList;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public float getCalorie() {
        return calorie;
    }

    public int getAvgStep() {
        return avgStep;
    }

    public void setStepList(List<MoreColumnarData> stepList) {
        this.stepList = stepList;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setAvgStep(int avgStep) {
        this.avgStep = avgStep;
    }
}
