/*
 * Reply with a firmware version string and the URL to fetch it from; both stay null until set.
 */
package com.rd.rdhttp.bean.http.apn;

/**
 * 4G 模块固件
 */
public class FotaRes {

    private String version;

    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
