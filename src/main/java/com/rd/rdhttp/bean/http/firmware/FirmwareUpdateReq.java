/*
 * Firmware update check carrying the current version string and an int wareSoft value, which is 0
 * unless set.
 */
package com.rd.rdhttp.bean.http.firmware;

/**
 * 固件升级检测
 */
public class FirmwareUpdateReq {

    private String version;

    private int wareSoft;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWareSoft() {
        return wareSoft;
    }

    public void setWareSoft(int wareSoft) {
        this.wareSoft = wareSoft;
    }
}
