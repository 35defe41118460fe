/*
 * Holds the values FirmwareUtils.parse extracts from an underscore-separated firmware name,
 * exposed through plain getters and setters. Every string starts empty and every number starts at
 * 0. A bean returned for null, empty or unsplittable input therefore has verDate and version 0,
 * and isSameVersion treats it as the same as any other such bean. In isNewer it loses to any bean
 * with a positive date.
 */
package com.rd.rdutils.firmware;

import java.io.Serializable;

public class FirmwareInfoBean implements Serializable {
    /**
     * 固件全名、版本信息
     */
    private String firmwareVersionInfo = "";
    /**
     * 固件类型
     */
    private String firmwareType = "";
    /**
     * 版本名_版本时间
     */
    private String verNameAndDate = "";
    /**
     * 版本名
     */
    private String versionName = "";
    /**
     * 资源版本(资源类型)，已去掉 r
     */
    private String resourceType = "";
    /**
     * 版本号：版本名去掉 "."、"V"、"v" 后的数字
     */
    private int version = 0;
    /**
     * 版本时间
     */
    private int verDate = 0;
    /**
     * 用于接口传的版本号，不足 4 位时前面补一个 0
     */
    private String versionBytes = "";

    public String getFirmwareType() {
        return firmwareType;
    }

    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    public String getResourceType() {
        return resourceType;
    }

    public int getVerDate() {
        return verDate;
    }

    public String getVerNameAndDate() {
        return verNameAndDate;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionBytes() {
        return versionBytes;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public void setFirmwareVersionInfo(String firmwareVersionInfo) {
        this.firmwareVersionInfo = firmwareVersionInfo;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setVerDate(int verDate) {
        this.verDate = verDate;
    }

    public void setVerNameAndDate(String verNameAndDate) {
        this.verNameAndDate = verNameAndDate;
    }

    /**
     * parse sets this from the digits left in versionName, so "V1.2.3" gives 123. isNewer compares
     * it only after verDate is equal.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * parse stores the same digits as version, left-padded with one 0 when shorter than four
     * characters. "123" becomes "0123" and "12" becomes "012"; four or more digits stay unchanged.
     */
    public void setVersionBytes(String versionBytes) {
        this.versionBytes = versionBytes;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
