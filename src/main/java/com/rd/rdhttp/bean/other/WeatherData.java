/*
 * Holds weather readings for one place and date. The temperatures, wind speed, condition code,
 * date and the five two-letter values are strings with no default, so they are null until set.
 * Humidity, uv and windDir are ints starting at 0. Nothing here parses or checks the string
 * values, so temperatures come back exactly as they were set.
 */
package com.rd.rdhttp.bean.other;

/**
 * Describe:天气
 */
public class WeatherData {
    private String tmp;
    private String tmpMax;
    private String tmpMin;
    private String location;
    private String date;
    private String condCode;
    /**
     * A 0 default makes an unset humidity, uv or windDir look like a real reading of 0, and the
     * getters cannot tell the two apart.
     */
    private int humidity = 0;
    private int uv = 0;
    /**
     * windDir is an int while windSpeed is a string, so the two need different handling when read.
     */
    private int windDir = 0;
    private String windSpeed;
    private String mr;
    private String ms;
    private String mp;
    private String sr;
    private String ss;

    public String getCondCode() {
        return condCode;
    }

    public String getDate() {
        return date;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getLocation() {
        return location;
    }

    public String getMp() {
        return mp;
    }

    public String getMr() {
        return mr;
    }

    public String getMs() {
        return ms;
    }

    public String getSr() {
        return sr;
    }

    public String getSs() {
        return ss;
    }

    public String getTmp() {
        return tmp;
    }

    public String getTmpMax() {
        return tmpMax;
    }

    public String getTmpMin() {
        return tmpMin;
    }

    public int getUv() {
        return uv;
    }

    public int getWindDir() {
        return windDir;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setCondCode(String condCode) {
        this.condCode = condCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public void setMr(String mr) {
        this.mr = mr;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setTmpMax(String tmpMax) {
        this.tmpMax = tmpMax;
    }

    public void setTmpMin(String tmpMin) {
        this.tmpMin = tmpMin;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public void setWindDir(int windDir) {
        this.windDir = windDir;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
