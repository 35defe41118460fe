/*
 * Mutable pair of a date label and an int value, held in public fields with plain getters and
 * setters.
 */
package com.rd.tengfei.view.linechartview;

public class ChartViewDataBo {
    public String date;
    public int value;

    public int getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
