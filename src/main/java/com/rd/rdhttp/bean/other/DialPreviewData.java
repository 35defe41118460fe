/*
 * Pairs a dial id with its recommended preview image path; both start as empty strings and change
 * only through the plain setters.
 */
package com.rd.rdhttp.bean.other;

/**
 * Describe:推荐表盘预览图
 */
public class DialPreviewData {
    private String dialId = "";
    private String imagePath = "";
    public String getDialId() {
        return dialId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
