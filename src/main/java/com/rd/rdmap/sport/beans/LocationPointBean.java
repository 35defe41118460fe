package com.rd.rdmap.sport.beans;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport session's track points as SportTool keeps them (JSON in MMKV).
 */
public class LocationPointBean {
    private List<LatLng> points = new ArrayList<>();

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }
}
