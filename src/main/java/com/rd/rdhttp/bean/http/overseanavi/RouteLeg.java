/*
 * Holds a leg's NaviLatLng point list and a RouteSummary of the same type that RouteInfo uses;
 * both are stored by reference and are null until set.
 */
package com.rd.rdhttp.bean.http.overseanavi;

import com.amap.api.navi.model.NaviLatLng;
import java.util.List;

public class RouteLeg {
    private List<NaviLatLng> points;
    private RouteSummary summary;

    public List<NaviLatLng> getPoints() {
        return points;
    }

    public RouteSummary getSummary() {
        return summary;
    }

    public void setPoints(List<NaviLatLng> points) {
        this.points = points;
    }

    public void setSummary(RouteSummary summary) {
        this.summary = summary;
    }
}
