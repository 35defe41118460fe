/*
 * Plain mutable holder that HeartLineChartView.prepareData fills and that its render method reads
 * to build the max, min and average lines.
 */
package com.rd.tengfei.view.linechartview;

/**
 * One day for HeartLineChartView: a DateUtils.formatMonthDot label with the day's highest, lowest and
 * integer-average heart rate.
 */
public class ChartViewDataHeart {
    public String date;
    /**
     * For a day with one reading, all three fields carry that reading; averageHeart is truncated
     * by integer division.
     */
    public int maxHeart, minHeart, averageHeart;


    public int getAverageHeart() {
        return averageHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public String getDate() {
        return date;
    }


    public void setAverageHeart(int averageHeart) {
        this.averageHeart = averageHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }


    public void setDate(String date) {
        this.date = date;
    }

}
