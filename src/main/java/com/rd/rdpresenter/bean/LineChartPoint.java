package com.rd.rdpresenter.bean;

import android.graphics.PointF;

public class LineChartPoint {
    public float index;
    public float yValue;

    public LineChartPoint(float index, float yValue) {
        this.index = index;
        this.yValue = yValue;
    }

    /**
     * Index 0 maps to x=0 and index == sizeCount maps to width. Other indexes are spread evenly
     * between. For example, width 300, sizeCount 10, index 4 gives 4*300/10 = 120.
     */
    public PointF toPoint(float width, int sizeCount) {
        PointF pointF = new PointF();
        if (index == 0) {
            pointF.x = 0;
        } else if (index == sizeCount) {
            pointF.x = width;
        } else {
            pointF.x = index * width / (float) sizeCount;
        }
        pointF.y = yValue;
        return pointF;
    }

    public float getIndex() {
        return index;
    }

    public float getYValue() {
        return yValue;
    }

    public void setIndex(float index) {
        this.index = index;
    }

    public void setYValue(float yValue) {
        this.yValue = yValue;
    }
}
