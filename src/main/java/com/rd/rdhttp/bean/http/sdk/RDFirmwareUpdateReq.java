/*
 * Holds a firmware update query made of two identity strings, b and t, plus type, version and
 * wareSoft. The last three carry defaults, so a caller that sets only b and t still gets a
 * filled-in request.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDFirmwareUpdateReq {
    private String b;
    /**
     * token
     */
    private String t;

    /**
     * 固件类型
     */
    private int type = 2;
    /**
     * 当前版本号
     */
    private String version = "";

    /**
     * 测试固件(1-开发 2-测试 3-生产)
     */
    private int wareSoft = 3;

    public String getApplicationId() {
        return b;
    }

    public String getToken() {
        return t;
    }

    /**
     * Returns 2 unless setType has been called.
     */
    public int getType() {
        return type;
    }

    /**
     * Starts as an empty string rather than null, but setVersion stores whatever it is given, null
     * included.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Returns 3 unless changed; 3 is the last of the codes listed on the field.
     */
    public int getWareSoft() {
        return wareSoft;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setToken(String token) {
        this.t = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWareSoft(int wareSoft) {
        this.wareSoft = wareSoft;
    }
}
