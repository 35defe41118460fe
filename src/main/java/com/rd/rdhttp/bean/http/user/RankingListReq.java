/*
 * Describes a ranking-list request by page, watch mac, list type, platform, country and timezone.
 * Each has a plain getter and setter. Only app has a default.
 */
package com.rd.rdhttp.bean.http.user;

public class RankingListReq {

    /**
     * 页码
     */
    private int page;
    /**
     * 手表mac地址
     */
    private String mac;
    /**
     * 排行榜类型
     */
    private String type;

    /**
     * 平台
     */
    private String app = "1";

    /**
     * 国家编码
     */
    private String country;

    /**
     * 时区
     */
    private int timezone;

    /**
     * Defaults to "1", shared with the other user requests in this package.
     */
    public String getApp() {
        return app;
    }

    public String getCountry() {
        return country;
    }

    public String getMac() {
        return mac;
    }

    /**
     * An unset page reads as 0.
     */
    public int getPage() {
        return page;
    }

    /**
     * Stored as a plain int with no unit fixed here; it reads 0 when never set.
     */
    public int getTimezone() {
        return timezone;
    }

    /**
     * Null until set; no fixed set of type strings is defined in this class.
     */
    public String getType() {
        return type;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
