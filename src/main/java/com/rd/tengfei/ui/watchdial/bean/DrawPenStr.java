/*
 * Mutable record of one pen stroke: its width, start, center and end points, a main and an extra
 * point list, a checked flag and an index. The two list getters create an empty ArrayList on first
 * use, so callers can add points without a null check. The Point fields and setters store whatever
 * reference they are given.
 */
package com.rd.tengfei.ui.watchdial.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class DrawPenStr {

    public float width;
    public Point startPoint;

    public Point centerPoint;

    public Point endPoint;

    public List<Point> points;

    public List<Point> extraPoints;

    public boolean checked;

    public int index;

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public List<Point> getPoints() {
        // Lazy creation means getPoints never returns null. After setPoints(null), the next call
        // builds a fresh empty list.
        if (points == null) {
            points = new ArrayList<>();
        }
        return points;
    }

    public List<Point> getExtraPoints() {
        // Same lazy rule as getPoints, applied to the separate extra list.
        if (extraPoints == null) {
            extraPoints = new ArrayList<>();
        }
        return extraPoints;
    }

    public float getWidth() {
        return width;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCenterPoint(Point centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Stores the caller's list object itself, so later changes made through either reference are
     * shared.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public void setExtraPoints(List<Point> extraPoints) {
        this.extraPoints = extraPoints;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
