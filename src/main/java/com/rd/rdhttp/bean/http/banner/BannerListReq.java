/*
 * Request body for the banner list. Its two fields start as "1" and "HOME", so a new instance can
 * be sent without calling any setter.
 */
package com.rd.rdhttp.bean.http.banner;

public class BannerListReq {

    public String getApp() {
        return app;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    private String app="1";
    private String deviceType="HOME";

}
