/*
 * Reply naming a speech model's language and the URL to download it from; both are null until set.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 离线语音识别模型
 */
public class VoskModelRes {

    private String lang;

    private String url;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
