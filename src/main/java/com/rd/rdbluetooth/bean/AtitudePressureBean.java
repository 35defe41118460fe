/*
 * Holds air pressure, altitude and a position given as degrees, minutes and seconds for both
 * latitude and longitude. Each of latitude and longitude has a type code that is compared against
 * the class constants. Those constants are mutable public statics shared by every instance, so a
 * call to a static setter changes the code that every caller compares against.
 */
package com.rd.rdbluetooth.bean;

public class AtitudePressureBean {
    /**
     * South and east share code 0, and north and west share code 1. A type value only has meaning
     * when you know whether it sits in a latitude or a longitude field.
     */
    public static int SOUTH_LATITUDE = 0;   //南纬度
    public static int NORTH_LATITUDE = 1;   //北纬
    public static int EAST_LONGITUDE = 0;    //东经
    public static int WEST_LONGITUDE = 1;    //西经
    private int airPressure;   //气压
    private int atitude;       //海拔

    /**
     * Each coordinate is split into int degrees, minutes and seconds, so no fraction of a second
     * can be held.
     */
    private int latitudeDegree;
    private int latitudeMin;
    private int latitudeSec;
    /**
     * Meant to be SOUTH_LATITUDE or NORTH_LATITUDE, but any int is accepted.
     */
    private int latitudeType;
    private int longitudeDegree;
    private int longitudeMin;
    private int longitudeSec;
    /**
     * Meant to be EAST_LONGITUDE or WEST_LONGITUDE, but any int is accepted.
     */
    private int longitudeType;

    public static int getEastLongitude() {
        return EAST_LONGITUDE;
    }

    public static int getNorthLatitude() {
        return NORTH_LATITUDE;
    }

    public static int getSouthLatitude() {
        return SOUTH_LATITUDE;
    }

    public static int getWestLongitude() {
        return WEST_LONGITUDE;
    }

    /**
     * These static setters rewrite the shared codes for all instances at once, including beans
     * that already hold a type compared against the old value.
     */
    public static void setEastLongitude(int eastLongitude) {
        EAST_LONGITUDE = eastLongitude;
    }

    public static void setNorthLatitude(int northLatitude) {
        NORTH_LATITUDE = northLatitude;
    }

    public static void setSouthLatitude(int southLatitude) {
        SOUTH_LATITUDE = southLatitude;
    }

    public static void setWestLongitude(int westLongitude) {
        WEST_LONGITUDE = westLongitude;
    }

    public int getAirPressure() {
        return airPressure;
    }

    public int getAtitude() {
        return atitude;
    }

    public int getLatitudeDegree() {
        return latitudeDegree;
    }

    public int getLatitudeMin() {
        return latitudeMin;
    }

    public int getLatitudeSec() {
        return latitudeSec;
    }

    public int getLatitudeType() {
        return latitudeType;
    }

    public int getLongitudeDegree() {
        return longitudeDegree;
    }

    public int getLongitudeMin() {
        return longitudeMin;
    }

    public int getLongitudeSec() {
        return longitudeSec;
    }

    public int getLongitudeType() {
        return longitudeType;
    }

    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

    /**
     * Stored exactly as given, with no unit conversion.
     */
    public void setAtitude(int atitude) {
        this.atitude = atitude;
    }

    public void setLatitudeDegree(int latitudeDegree) {
        this.latitudeDegree = latitudeDegree;
    }

    public void setLatitudeMin(int latitudeMin) {
        this.latitudeMin = latitudeMin;
    }

    public void setLatitudeSec(int latitudeSec) {
        this.latitudeSec = latitudeSec;
    }

    public void setLatitudeType(int latitudeType) {
        this.latitudeType = latitudeType;
    }

    public void setLongitudeDegree(int longitudeDegree) {
        this.longitudeDegree = longitudeDegree;
    }

    public void setLongitudeMin(int longitudeMin) {
        this.longitudeMin = longitudeMin;
    }

    public void setLongitudeSec(int longitudeSec) {
        this.longitudeSec = longitudeSec;
    }

    public void setLongitudeType(int longitudeType) {
        this.longitudeType = longitudeType;
    }
}
