/*
 * Carries either a text message or a byte payload, optionally with a file name; isByte tells a
 * reader which of the two to use.
 */
package com.rd.rdbluetooth.bean;

public class AskDebugFileBean {
    private String fileName = "";
    private boolean isCrashLog = false;
    private byte bytes[];
    private String msg = "";
    private boolean isByte = false;


    /**
     * Text form: isByte is false and bytes stays null.
     */
    public AskDebugFileBean(String fileName , String msg) {
        this.fileName = fileName;
        this.msg = msg;
        this.isByte = false;
    }

    /**
     * Byte form: isByte is true and msg keeps its empty default.
     */
    public AskDebugFileBean(String fileName , byte[] bytes) {
        this.fileName = fileName;
        this.bytes = bytes;
        this.isByte = true;
    }

    /**
     * Sets neither isByte nor bytes, so isByte stays false and fileName stays empty.
     */
    public AskDebugFileBean(String msg,boolean isCrashLog) {
        this.msg = msg;
        this.isCrashLog = isCrashLog;
    }

    public AskDebugFileBean(String msg) {
        this.msg = msg;
        this.isByte = false;
    }

    /**
     * Byte form without a file name, which stays empty.
     */
    public AskDebugFileBean(byte[] bytes) {
        this.bytes = bytes;
        this.isByte = true;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isByte() {
        return isByte;
    }

    public boolean isCrashLog() {
        return isCrashLog;
    }

    /**
     * The flag changes independently of the payload, so setByte(true) without setBytes leaves
     * getBytes returning null.
     */
    public void setByte(boolean aByte) {
        isByte = aByte;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setCrashLog(boolean crashLog) {
        isCrashLog = crashLog;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
