/*
 * Current weather response with a city name, status code, message, update time and a list of
 * WeatherData. cityName starts as an empty string and data starts as an empty list, so an unfilled
 * response can be iterated without a null check.
 */
package com.rd.rdhttp.bean.http.device;

import com.rd.rdhttp.bean.other.WeatherData;

import java.util.ArrayList;

/**
 * 当前天气响应
 */
public class WeatherNowRes {
    private String cityName ="" ;
    private int code ;
    private ArrayList<WeatherData> data = new ArrayList<>() ;
    private String message ;
    private long updated ;

    public String getCityName() {
        return cityName;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<WeatherData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getUpdated() {
        return updated;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Passing null here replaces the empty default list, after which getData can return null.
     */
    public void setData(ArrayList<WeatherData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
