/*
 * Asks for AI watch face styles for a given app and language, both sent as plain strings.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * AI 表盘风格查询
 */
public class AIWatchDialStyleReq {

    private String app;

    private String lang;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
