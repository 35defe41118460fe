/*
 * Describes one map point of interest: its id, its name and its AMap LatLng location.
 */
package com.rd.rdpresenter.bean;

import com.amap.api.maps.model.LatLng;

public class MapPoiBean {
    public String poiId;
    /**
     * All three fields stay null until set.
     */
    public LatLng location;
    public String name;

    public LatLng getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
