/*
 * Holds a firmware update reply as plain fields, each with a getter and a setter and no logic.
 * Every String field starts as "" and forceUpgrade starts as 0, so a reply that leaves a field out
 * reads back as empty text or as the no-version-info code, never as null.
 */
package com.rd.rdhttp.bean.http.firmware;

public class FirmwareUpdateRes {
    private String fileName = "";    //: "sounde100_op2_v2_ac69_189_top2_v1.5.1_release0817.bin",
    private String filePath = "";    // 固件下载地址
    /**
     * Here 2 marks a downgrade, whereas JLFirmwareRes lists only 0 and 1.
     */
    private int forceUpgrade = 0;    //: 2,//是否需要强制升级 0：无版本信息，1：版本升级，2：版本降级
    /**
     * isZip is held as text, so compare it with the string "1", not the number.
     */
    private String isZip = "";    //: 0,// 0 不是压缩包 1  是压缩包
    private String version = "";    //: "201708141112"

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public String getIsZip() {
        return isZip;
    }

    public String getVersion() {
        return version;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setIsZip(String isZip) {
        this.isZip = isZip;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
