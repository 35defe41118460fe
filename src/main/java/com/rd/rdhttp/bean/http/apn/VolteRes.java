/*
 * Reply holding an int version and the URL of the configuration file; version is 0 and url null
 * until set.
 */
package com.rd.rdhttp.bean.http.apn;

/**
 * VoLTE/VoWiFi 配置文件
 */
public class VolteRes {

    private int version;

    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
