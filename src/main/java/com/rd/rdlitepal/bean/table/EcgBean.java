/*
 * Holds one ECG recording for a device address: the raw samples and heart-rate series as JSON
 * strings, four integer capture settings, the max, min and average heart rate, and a long
 * timestamp. Each value is only stored and returned; nothing here parses the JSON or checks that
 * the summary numbers agree with it.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 数据模型
 */
public class EcgBean extends BaseDataSupport {
    private String address;
    private int avgHr;
    /**
     * Kept as an unparsed string and null until set; the same holds for ecgHrDataJson.
     */
    private String ecgDataJson;
    private String ecgHrDataJson;
    /**
     * The four capture settings start at 0 explicitly, which is also the Java default for an int
     * field.
     */
    private int ecgDimension = 0;
    private int ecgGain = 0;
    private int ecgRate = 0;
    private int ecgSpeed = 0;
    /**
     * No check ties maxHr, minHr and avgHr together, so a bean with minHr above maxHr is stored as
     * given.
     */
    private int maxHr;
    private int minHr;
    /**
     * Set by the caller; the class applies no unit or time zone.
     */
    private long watchDate;

    public String getAddress() {
        return address;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public String getEcgDataJson() {
        return ecgDataJson;
    }

    public int getEcgDimension() {
        return ecgDimension;
    }

    public int getEcgGain() {
        return ecgGain;
    }

    public String getEcgHrDataJson() {
        return ecgHrDataJson;
    }

    public int getEcgRate() {
        return ecgRate;
    }

    public int getEcgSpeed() {
        return ecgSpeed;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public void setEcgDataJson(String ecgDataJson) {
        this.ecgDataJson = ecgDataJson;
    }

    public void setEcgDimension(int ecgDimension) {
        this.ecgDimension = ecgDimension;
    }

    public void setEcgGain(int ecgGain) {
        this.ecgGain = ecgGain;
    }

    public void setEcgHrDataJson(String ecgHrDataJson) {
        this.ecgHrDataJson = ecgHrDataJson;
    }

    public void setEcgRate(int ecgRate) {
        this.ecgRate = ecgRate;
    }

    public void setEcgSpeed(int ecgSpeed) {
        this.ecgSpeed = ecgSpeed;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
