/*
 * Holds one dial file to send: its name, raw bytes and byte count, plus integer encoding
 * parameters and a JSON string, all set and read through plain accessors. The byte count has no
 * setter of its own and changes only through setDataBytes.
 */
package com.rd.rdnordic.bean.other;

public class JLDialFileEntryBean {

    private String fileName = "";
    private int fileSize = 0;
    /**
     * This starts as a one-byte array while fileSize starts at 0, so the two match only after
     * setDataBytes has run.
     */
    private byte[] dataBytes = new byte[1];

    private int algorithm;
    private int compressMode;
    private int pixelFormat;
    private int width;
    private int bufSize;
    private String jsonBean;


    public int getAlgorithm() {
        return algorithm;
    }

    public int getBufSize() {
        return bufSize;
    }

    public int getCompressMode() {
        return compressMode;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getJsonBean() {
        return jsonBean;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getWidth() {
        return width;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setBufSize(int bufSize) {
        this.bufSize = bufSize;
    }

    public void setCompressMode(int compressMode) {
        this.compressMode = compressMode;
    }

    public void setDataBytes(byte[] dataBytes) {
        // Keeps the caller's array by reference. Passing null clears dataBytes but leaves fileSize
        // at its previous value, for example 512 after a 512-byte array.
        this.dataBytes = dataBytes;
        if (dataBytes != null) {
            fileSize = dataBytes.length;
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setJsonBean(String jsonBean) {
        this.jsonBean = jsonBean;
    }

    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
