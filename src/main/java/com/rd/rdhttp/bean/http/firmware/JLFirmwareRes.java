/*
 * Holds the firmware reply that goes with JLFirmwareReq, with the same fields as
 * FirmwareUpdateRes; only the meaning of forceUpgrade differs. The defaults "" and 0 mean an
 * absent field reads as empty or as not forced, never as null.
 */
package com.rd.rdhttp.bean.http.firmware;

public class JLFirmwareRes {
    private String fileName = "";    //: "sounde100_op2_v2_ac69_189_top2_v1.5.1_release0817.bin",
    private String filePath = "";    // 固件下载地址
    /**
     * Only 0 and 1 are listed here, while FirmwareUpdateRes uses 2 for a downgrade, so the same
     * number can mean different things in the two classes.
     */
    private int forceUpgrade = 0;    //: 1//是否需要强制升级 0：不强制 1： 强制升级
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
