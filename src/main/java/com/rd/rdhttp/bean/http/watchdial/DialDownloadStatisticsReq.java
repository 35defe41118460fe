/*
 * Carries the dial id and firmware type for a dial download count as a plain bean; both strings
 * start empty rather than null, and the setters store values as given.
 */
package com.rd.rdhttp.bean.http.watchdial;

/**
 * 表盘下载统计
 */

public class DialDownloadStatisticsReq {
    /**
     * 表盘Id
     */
    private String dialId = "";
    /**
     * 类型Id
     */
    private String firmwareType = "";

    public String getDialId() {
        return dialId;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }
}
