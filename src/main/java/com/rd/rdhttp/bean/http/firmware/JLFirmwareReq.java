/*
 * Carries the two request values, pidVid and version, as plain fields with getters and setters and
 * no defaults, so either one stays null until it is set.
 */
package com.rd.rdhttp.bean.http.firmware;

/**
 * <p>JL固件请求参数</p>
 */
public class JLFirmwareReq {

    private String pidVid;
    private String version;

    public String getPidVid() {
        return pidVid;
    }

    public String getVersion() {
        return version;
    }

    public void setPidVid(String pidVid) {
        this.pidVid = pidVid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
