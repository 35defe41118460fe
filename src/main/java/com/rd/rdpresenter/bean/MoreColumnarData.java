/*
 * One column of a bar chart: its label, a count, a percent and a highlight flag.
 */
package com.rd.rdpresenter.bean;

public class MoreColumnarData {
    /**
     * The defaults are an empty label, zero count and percent, and no highlight, so an unset
     * column still has a non-null label.
     */
    public String label = "";
    public int count = 0;
    public float percent = 0f;
    public boolean highlighted = false;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public float getPercent() {
        return percent;
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
