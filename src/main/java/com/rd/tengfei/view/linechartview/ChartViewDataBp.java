package com.rd.tengfei.view.linechartview;

/**
 * Plain holder for one x-axis point with a date label and integer high and low values.
 */
public class ChartViewDataBp {
    public String date;
    public int high;
    public int low;

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }

    public String getDate() {
        return date;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
