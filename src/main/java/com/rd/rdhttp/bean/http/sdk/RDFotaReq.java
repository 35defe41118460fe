/*
 * Bundles four strings, b, t, type and version, for a firmware-over-the-air lookup. Each has a
 * plain getter and setter, and all start as null.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDFotaReq {

    private String b;

    private String t;

    /**
     * Here type is a String with no default, while in RDFirmwareUpdateReq it is an int that starts
     * at 2.
     */
    private String type;

    private String version;

    public String getApplicationId() {
        return b;
    }

    public String getToken() {
        return t;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setToken(String token) {
        this.t = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
