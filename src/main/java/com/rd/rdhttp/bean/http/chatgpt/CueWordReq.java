/*
 * Request body for a paged query, naming an app and a language, with an int page number that stays
 * 0 until set.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class CueWordReq {
    private String app;
    private String lang;
    private int page;

    public String getApp() {
        return app;
    }

    public String getLang() {
        return lang;
    }

    public int getPage() {
        return page;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
