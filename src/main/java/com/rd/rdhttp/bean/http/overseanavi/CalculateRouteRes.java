/*
 * Holds a format version and a RouteInfo list; setRoutes keeps the caller's list reference,
 * getRoutes returns that same reference, and both fields stay null until set.
 */
package com.rd.rdhttp.bean.http.overseanavi;

import java.util.List;

public class CalculateRouteRes {
    private String          formatVersion;
    private List<RouteInfo> routes;

    public String getFormatVersion() {
        return formatVersion;
    }

    public List<RouteInfo> getRoutes() {
        return routes;
    }

    public void setFormatVersion(String formatVersion) {
        this.formatVersion = formatVersion;
    }

    public void setRoutes(List<RouteInfo> routes) {
        this.routes = routes;
    }
}
