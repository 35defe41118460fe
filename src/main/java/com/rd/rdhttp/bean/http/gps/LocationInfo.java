/*
 * Result of a cell or WiFi position lookup, given as location, description and radius strings.
 */
package com.rd.rdhttp.bean.http.gps;

/**
 * 基站/WiFi 定位结果
 */
public class LocationInfo {

    private String location;

    private String desc;

    /**
     * Radius is a string, not a number, so callers must parse it before any arithmetic.
     */
    private String radius;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
