/*
 * Query for 4G module firmware, sent as a type string and the current version string; neither is
 * checked or defaulted.
 */
package com.rd.rdhttp.bean.http.apn;

/**
 * 4G 模块固件 (FOTA) 查询
 */
public class FotaReq {

    private String type;

    private String version;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
