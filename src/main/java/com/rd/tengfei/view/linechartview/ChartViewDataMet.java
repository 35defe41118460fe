/*
 * Mutable pair of a date label and a float value, exposed both as public fields and through plain
 * getters and setters.
 */
package com.rd.tengfei.view.linechartview;

public class ChartViewDataMet {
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
