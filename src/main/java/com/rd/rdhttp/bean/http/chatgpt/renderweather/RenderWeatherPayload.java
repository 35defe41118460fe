/*
 * Holds a weather query as separate fields: the asked date in three string forms, and a location
 * split into country, province, city and county. It also holds a time zone, a description and a
 * token. All strings start null. hasCounty is a separate flag, and nothing here ties it to whether
 * county is set.
 */
package com.rd.rdhttp.bean.http.chatgpt.renderweather;

public class RenderWeatherPayload {
    private String askingDate;
    private String askingDateDescription;
    private String askingDay;

    private String city;
    private String  country;
    private String  county;
    private String  description;
    /**
     * Primitive flag that defaults to false. Its getter follows the boolean is- prefix, so the
     * method is named isHasCounty rather than getHasCounty.
     */
    private boolean hasCounty;
    private String province;
    private String  timeZone;

    private String  token;

    public String getAskingDate() {
        return askingDate;
    }

    public String getAskingDateDescription() {
        return askingDateDescription;
    }

    public String getAskingDay() {
        return askingDay;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getDescription() {
        return description;
    }

    public String getProvince() {
        return province;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    public boolean isHasCounty() {
        return hasCounty;
    }

    public void setAskingDate(String askingDate) {
        this.askingDate = askingDate;
    }

    public void setAskingDateDescription(String askingDateDescription) {
        this.askingDateDescription = askingDateDescription;
    }

    public void setAskingDay(String askingDay) {
        this.askingDay = askingDay;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Setting the flag does not touch county, and setCounty does not update the flag. Callers must
     * keep the two consistent themselves.
     */
    public void setHasCounty(boolean hasCounty) {
        this.hasCounty = hasCounty;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
