/*
 * Data holder for a map track: a center point, the polylines to draw, and the raw and smoothed
 * track points, all as AMap map types.
 */
package com.rd.rdpresenter.bean;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public class LatLngParentBean {
    public LatLng center;
    public List<PolylineOptions> polylines;
    /**
     * trackPoints and smoothPoints are separate lists. Nothing here links one to the other or
     * checks that they have the same size.
     */
    public List<LatLng> trackPoints;
    public List<LatLng> smoothPoints;

    public LatLng getCenter() {
        return center;
    }

    public List<LatLng> getSmoothPoints() {
        return smoothPoints;
    }

    public List<LatLng> getTrackPoints() {
        return trackPoints;
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setSmoothPoints(List<LatLng> smoothPoints) {
        this.smoothPoints = smoothPoints;
    }

    public void setTrackPoints(List<LatLng> trackPoints) {
        this.trackPoints = trackPoints;
    }

    public void setPolylines(List<PolylineOptions> polylines) {
        this.polylines = polylines;
    }
}
