/*
 * Holds one location as a hemisphere code, degrees, minutes and seconds for both latitude and
 * longitude, plus integer altitude and air pressure. The hemisphere codes are static fields shared
 * by every instance, and their static setters change them for all callers at once.
 */
package com.rd.rdnordic.bean.other;

public    class NordicAtitudePressureSettingBean {



    /**
     * Latitude hemisphere codes are south 0 and north 1, for comparing with latitudeType. They are
     * not final, so any static setter below changes them process-wide.
     */
    public   static  int SOUTH_LATITUDE=0;
    public   static  int NORTH_LATITUDE=1;



    /**
     * Longitude codes run the other way from latitude: west is 1 and east is 0. A type of 1
     * therefore means north for latitude but west for longitude.
     */
    public   static  int WEST_LONGITUDE=1;
    public   static  int EAST_LONGITUDE=0;


    /**
     * Each coordinate is split into separate int parts, with no range checks. For example, 22
     * degrees 32 minutes 10 seconds north is latitudeType 1, latitudeDegree 22, latitudeMin 32 and
     * latitudeSec 10.
     */
    private   int  latitudeType;
    private   int  latitudeDegree;
    private   int  latitudeMin;
    private   int  latitudeSec;

    private   int  longitudeType;
    private   int  longitudeDegree;
    private   int  longitudeMin;
    private   int  longitudeSec;

    private   int  atitude;
    private   int  airPressure;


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
     * Overwrites the shared code, which also shifts how longitudeType reads in every existing
     * instance.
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
