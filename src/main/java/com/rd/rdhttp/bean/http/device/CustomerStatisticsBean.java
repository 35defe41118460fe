/*
 * Collects device and location details for a statistics report. The constructor fixes the two
 * identifying values, MAC and firmware type; the other fields, BLE, language, country, country
 * code, city name and city code, are filled through setters afterwards and stay null if skipped.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 客户统计上报: 设备、固件及所在地区
 */
public class CustomerStatisticsBean {

    private String mac;

    private String firmwareType;

    private String ble;

    private String lang;

    private String country;

    private String countryCode;

    private String cityName;

    private String cityCode;

    /**
     * The only constructor, so every instance needs a MAC and firmware type up front; nothing
     * checks them, so null is accepted.
     */
    public CustomerStatisticsBean(String mac, String firmwareType) {
        this.mac = mac;
        this.firmwareType = firmwareType;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Both constructor values can still be replaced later through their setters.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public String getBle() {
        return ble;
    }

    public void setBle(String ble) {
        this.ble = ble;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
