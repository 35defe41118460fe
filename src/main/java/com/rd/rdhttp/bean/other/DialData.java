/*
 * Describes one watch dial: its id, name, description, style, preview image, video file, md5,
 * sizes and counts. It is Serializable, and every field has a default: empty strings, zero counts,
 * dialFormat "0", dialType "0" and isCustom false. A fresh instance therefore has no null field
 * until a setter is passed null. CustomDialDataRes reads its dial id, image path, md5 and dial
 * type, and DialMarketListRes holds a list of these records.
 */
package com.rd.rdhttp.bean.other;

import java.io.Serializable;

public class DialData implements Serializable {

    /**
     * dialDesc : 一段表盘描述
     * dialId : 5
     * dialName : 测试名称
     * dialStyle : 分类代码
     * filePath : 视频文件
     * imagePath : 预览图
     * screenSize : round(圆)/square(方)
     * screenType : 厂商尺寸：1.3,1.22
     * md5 : 6666663333333
     * downNum : 10000
     * fileSize : 22221
     */

    private String dialDesc = "";
    private String dialId = "";
    private String dialName = "";
    private String dialStyle = "";
    private String filePath = "";//视频
    private String imagePath = "";//图片（水波纹）
    private String screenType = "";
    private String md5 = "";
    /**
     * downNum and fileSize are plain ints; the class comment's sample gives 10000 and 22221, and
     * nothing here bounds them.
     */
    private int downNum = 0;
    private int fileSize = 0;
    /**
     * 1：已下载
     */
    private int isDownload = 0;
    /**
     * 0:图片/1：视频
     */
    private String dialFormat = "0";
    /**
     * 表盘类型  1：在线 2：本地上传 3：资源排列表盘
     */
    private String dialType = "0";
    /**
     * 屏幕形状：round-圆；square-方；edge-曲面
     */
    private String screenSize = "";
    /**
     * 是否是自定义表盘
     */
    private boolean isCustom = false;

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

    /**
     * Defaults to "0", which is none of the listed types 1, 2 and 3; CustomDialDataRes copies this
     * value over its own default of "1".
     */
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

    /**
     * Returns an int rather than a boolean: the field comment gives 1 as downloaded, and the
     * default is 0.
     */
    public int getIsDownload() {
        return isDownload;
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

    /**
     * isCustom uses the boolean getter form isCustom(), and its setter is setCustom, not
     * setIsCustom.
     */
    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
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
