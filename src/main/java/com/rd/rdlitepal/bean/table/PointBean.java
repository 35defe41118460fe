package com.rd.rdlitepal.bean.table;

import java.io.Serializable;

/**
 * One track point of a SportBean (its pointsList); Serializable because SportBean is.
 */
public class PointBean extends BaseDataSupport implements Serializable {
    private double latitude;
    private double longitude;

    public PointBean() {
    }

    public PointBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
