/*
 * Report sent when an ad is shown or clicked, carrying int type and status codes together with the
 * firmware version.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * 广告展示/点击上报
 */
public class AdsCollectReq {

    /**
     * Type and status have no range checks here, and both are 0 when unset.
     */
    private int type;

    private int status;

    private String firmwareVersion;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
