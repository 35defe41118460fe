/*
 * Describes one NFC card background choice by id, preview image path and a preview code. id starts
 * at -1 rather than 0, so an instance with no id set can be told apart from the listed id 0; the
 * strings start empty.
 */
package com.rd.rdhttp.bean.other;

/**
 * Describe:NFC卡片背景
 */
public class NfcCardImage {


    /**
     * id : 0
     * imagePath : 图片路径，预览用
     * preview : 编号（类型）0-1
     */

    private int id = -1;
    private String imagePath = "";
    private String preview = "";

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPreview() {
        return preview;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
