/*
 * Holds four strings, b, t, pidVid and version, for a firmware query. Each has a plain getter and
 * setter, and all start as null.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDJLFirmwareReq {
    private String b;
    private String t;
    /**
     * pidVid is one combined string, and nothing here splits it or checks its layout.
     */
    private String pidVid;
    private String version;

    public String getApplicationId() {
        return b;
    }

    public String getPidVid() {
        return pidVid;
    }

    public String getToken() {
        return t;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setPidVid(String pidVid) {
        this.pidVid = pidVid;
    }

    public void setToken(String token) {
        this.t = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
