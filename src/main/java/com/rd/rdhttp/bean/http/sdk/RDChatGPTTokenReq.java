/*
 * Carries four strings for a token request, b, firmwareVersion, mac and t, each with a plain
 * getter and setter. All four start as null, and nothing here checks their format.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDChatGPTTokenReq {
    /**
     * Read and written only as applicationId through the accessors below.
     */
    private String b;

    private String firmwareVersion;

    private String mac;

    /**
     * Read and written only as token through getToken and setToken.
     */
    private String t;

    public String getApplicationId() {
        return b;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public String getToken() {
        return t;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToken(String token) {
        this.t = token;
    }
}
