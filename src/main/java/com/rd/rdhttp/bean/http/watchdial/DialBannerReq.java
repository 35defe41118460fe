/*
 * Query for watch-face banners, sent with a single app string and nothing else.
 */
package com.rd.rdhttp.bean.http.watchdial;

/**
 * 表盘 Banner 查询
 */
public class DialBannerReq {

    private String app;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
