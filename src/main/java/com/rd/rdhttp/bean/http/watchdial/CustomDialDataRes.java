/*
 * Builds a custom dial description from a DialData record and carries it alongside a list of
 * per-image entries. The only constructor takes a DialData and copies its dial id, image path, md5
 * and dial type, so an instance cannot be made without one. dialFormat stays empty and dataList
 * stays an empty list until their setters are called. Each entry in that list is an inner Date
 * holding an image path and a location string.
 */
package com.rd.rdhttp.bean.http.watchdial;

import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;
import java.util.List;

public class CustomDialDataRes {

    /**
     * 表盘类型（图片/视频）
     */
    private String dialFormat = "";
    /**
     * 表盘ID
     */
    private String dialId = "";
    /**
     * 表盘文件(图片-视频链接，表盘-zip包链接)
     */
    private String filePath = "";
    /**
     * 表盘zip文件的md5
     */
    private String md5 = "";
    /**
     * 手表本地自定义表盘集合
     */
    private List<Date> dataList = new ArrayList<>();
    /**
     * 1：在线 2：本地上传 3：资源排列表盘
     */
    private String dialType = "1";

    public List<Date> getDataList() {
        return dataList;
    }

    public String getDialFormat() {
        return dialFormat;
    }

    public String getDialId() {
        return dialId;
    }

    public String getDialType() {
        return dialType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setDataList(List<Date> dataList) {
        this.dataList = dataList;
    }

    public void setDialFormat(String dialFormat) {
        this.dialFormat = dialFormat;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    /**
     * Inner, non-static class, so each instance is bound to an enclosing CustomDialDataRes and
     * must be created through one, as outer.new Date().
     */
    public class Date {
        /**
         * 图片本地路径
         */
        private String imagePath = "";
        /**
         * 位置信息：
         * 0,1 表示图片大小和长宽；
         * 部件2,3,4,5 分别表示 x,y坐标，宽度，高度
         */
        private String location = "";

        public String getImagePath() {
            return imagePath;
        }

        public String getLocation() {
            return location;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }


    /**
     * Reads data with no null check, so a null argument throws NullPointerException at the first
     * getter call.
     */
    public CustomDialDataRes(DialData data) {
        dialId = data.getDialId();
        filePath = data.getImagePath();//表盘预览图
        md5 = data.getMd5();
        dialType = data.getDialType();
    }
}
