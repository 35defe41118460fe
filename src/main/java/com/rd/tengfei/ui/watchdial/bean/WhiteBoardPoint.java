/*
 * One board page: an index and two DrawPoint lists. The getters create each list empty on first
 * access, so neither returns null. Lists are changed only through the getters or the public
 * fields.
 */
package com.rd.tengfei.ui.watchdial.bean;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoardPoint {

    public int index;

    public List<DrawPoint> points,extraPoints;

    public List<DrawPoint> getExtraPoints() {
        if (extraPoints == null) {
            extraPoints = new ArrayList<>();
        }
        return extraPoints;
    }

    public int getIndex() {
        return index;
    }

    public List<DrawPoint> getPoints() {
        if (points == null) {
            points = new ArrayList<>();
        }
        return points;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
