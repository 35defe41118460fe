package com.rd.rdlitepal.bean.table;

/**
 * One point of the watch's all-day track: a GPS fix from the watch, or a position the server
 * worked out from a GSM or Wi-Fi part of the same watchDate (then with desc and radius).
 */
public class GpsPartBean extends BaseDataSupport {
    private String address;
    private long watchDate;
    private int atitude;//包序号
    private double latitude;
    private double longitude;
    private String desc;
    private String radius;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getAtitude() {
        return atitude;
    }

    public void setAtitude(int atitude) {
        this.atitude = atitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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
