/*
 * Holds one day of weather as plain mutable fields: location is a string and every other value is
 * an int stored unchecked. Sun and moon times are split into separate hour and minute ints, so a
 * sunrise at 06:45 is stored as sunRiseHour 6 and sunRiseMin 45. Nothing checks that these values
 * stay within 0 to 23 and 0 to 59.
 */
package com.rd.rdnordic.bean.other;

/**
 * One day of weather with the sun and moon times sent to the watch.
 */
public class NordicWeatherBean {
    /**
     * Starts as an empty string, so a fresh instance never returns null here, although setLocation
     * can still store null.
     */
    private String location = "";
    /**
     * The weather status and air quality are kept as raw codes, and no mapping to names happens
     * here.
     */
    private int weatherStatus;
    private int airQuality;
    /**
     * The current, highest and lowest temperatures are independent ints. Nothing keeps tmpMin at
     * or below tmp and tmp at or below tmpMax, and negative values are stored as given.
     */
    private int tmp;
    private int tmpMax;
    private int tmpMin;
    private int humidity;
    /**
     * uv, windDir and windSpeed are stored as raw ints, with no conversion and no range check.
     */
    private int uv;
    private int windDir;
    private int windSpeed;
    /**
     * phaseOfMoon is a raw int, and any value is accepted.
     */
    private int phaseOfMoon;
    private int sunRiseHour;
    private int sunRiseMin;
    private int sunSetHour;
    private int sunSetMin;
    /**
     * Moon times use the same hour and minute split as the sun times. No field marks a rise or set
     * that is missing, so any such case can only be shown through the values the caller chooses.
     */
    private int moonRiseHour;
    private int moonRiseMin;
    private int moonSetHour;
    private int moonSetMin;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getWeatherStatus() {
        return weatherStatus;
    }

    public void setWeatherStatus(int weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public int getTmp() {
        return tmp;
    }

    public void setTmp(int tmp) {
        this.tmp = tmp;
    }

    public int getTmpMax() {
        return tmpMax;
    }

    public void setTmpMax(int tmpMax) {
        this.tmpMax = tmpMax;
    }

    public int getTmpMin() {
        return tmpMin;
    }

    public void setTmpMin(int tmpMin) {
        this.tmpMin = tmpMin;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getWindDir() {
        return windDir;
    }

    public void setWindDir(int windDir) {
        this.windDir = windDir;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getPhaseOfMoon() {
        return phaseOfMoon;
    }

    public void setPhaseOfMoon(int phaseOfMoon) {
        this.phaseOfMoon = phaseOfMoon;
    }

    public int getSunRiseHour() {
        return sunRiseHour;
    }

    public void setSunRiseHour(int sunRiseHour) {
        this.sunRiseHour = sunRiseHour;
    }

    public int getSunRiseMin() {
        return sunRiseMin;
    }

    public void setSunRiseMin(int sunRiseMin) {
        this.sunRiseMin = sunRiseMin;
    }

    public int getSunSetHour() {
        return sunSetHour;
    }

    public void setSunSetHour(int sunSetHour) {
        this.sunSetHour = sunSetHour;
    }

    public int getSunSetMin() {
        return sunSetMin;
    }

    public void setSunSetMin(int sunSetMin) {
        this.sunSetMin = sunSetMin;
    }

    public int getMoonRiseHour() {
        return moonRiseHour;
    }

    public void setMoonRiseHour(int moonRiseHour) {
        this.moonRiseHour = moonRiseHour;
    }

    public int getMoonRiseMin() {
        return moonRiseMin;
    }

    public void setMoonRiseMin(int moonRiseMin) {
        this.moonRiseMin = moonRiseMin;
    }

    public int getMoonSetHour() {
        return moonSetHour;
    }

    public void setMoonSetHour(int moonSetHour) {
        this.moonSetHour = moonSetHour;
    }

    public int getMoonSetMin() {
        return moonSetMin;
    }

    public void setMoonSetMin(int moonSetMin) {
        this.moonSetMin = moonSetMin;
    }

}
