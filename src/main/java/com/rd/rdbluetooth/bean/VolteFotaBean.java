/*
 * Pairs a download URL with an update type code that is meant to be one of the VOLTE or FOTA
 * constants.
 */
package com.rd.rdbluetooth.bean;

public class VolteFotaBean {

    //升级类型
    public static final int VOLTE=1;//4G升级地址
    public static final int FOTA=2;//固件升级地址

    private String downloadUrl;
    /**
     * setType accepts any int, and the default 0 equals neither constant.
     */
    private int type;//升级类型 VOLTE 或 FOTA

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getType() {
        return type;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
