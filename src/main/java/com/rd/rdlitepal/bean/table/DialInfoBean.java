/*
 * Holds the description of one watch dial: its identifiers, text, style codes, local file and
 * image paths, checksum, download counters and screen details, each reached through a plain getter
 * and setter pair. Every string except mac starts as "" and every int at 0, so a freshly built
 * bean returns empty values rather than null until a setter replaces them.
 */
package com.rd.rdlitepal.bean.table;

public class DialInfoBean extends BaseDataSupport {

    /**
     * The only field with no initializer, so getMac returns null until setMac is called.
     */
    private String mac;
    private String dialDesc = "";
    private String dialId = "";
    private String dialName = "";
    private String dialStyle = "";//表盘样式

    private String filePath = "";//本地文件路径
    private String imagePath = "";//本地图片路径
    private String screenType = "";
    /**
     * Starts empty; nothing in this class computes or checks it against the file at filePath.
     */
    private String md5 = "";
    /**
     * downNum, fileSize and isDownload are plain ints with no range check, so any value passed to
     * their setters, negative included, is stored as given.
     */
    private int downNum = 0;
    private int fileSize = 0;
    private int isDownload = 0;
    /**
     * Both type codes are kept as strings with a default of "0" rather than as ints, so callers
     * compare them as text.
     */
    private String dialFormat = "0";//表盘文件类型
    private String dialType = "0";//表盘类型
    /**
     * Free text like screenType; the bean does not relate it to screenType or validate either.
     */
    private String screenSize = "";


    public String getDialDesc() {
        return dialDesc;
    }

    public String getDialFormat() {
        return dialFormat;
    }

    public String getDialId() {
        return dialId;
    }

    public String getDialName() {
        return dialName;
    }

    public String getDialStyle() {
        return dialStyle;
    }

    public String getDialType() {
        return dialType;
    }

    public int getDownNum() {
        return downNum;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public String getMac() {
        return mac;
    }

    public String getMd5() {
        return md5;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setDialDesc(String dialDesc) {
        this.dialDesc = dialDesc;
    }

    public void setDialFormat(String dialFormat) {
        this.dialFormat = dialFormat;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
