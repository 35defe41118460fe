/*
 * Mutable holder for a date label and int high and low pressure; setHigh and setLow write the
 * fields that getHighPressure and getLowPressure read back.
 */
package com.rd.tengfei.view.linechartview;

public class ChartViewDataBp {
    public String date;
    public int highPressure;
    public int lowPressure;

    public int getLowPressure() {
        return lowPressure;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public String getDate() {
        return date;
    }

    public void setLow(int low) {
        this.lowPressure = low;
    }

    public void setHigh(int high) {
        this.highPressure = high;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
