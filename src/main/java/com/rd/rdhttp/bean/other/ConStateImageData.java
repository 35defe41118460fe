/*
 * Holds the connection-state animation setting as a switch string and an image path. The switch is
 * a string rather than a boolean; it defaults to "0", and its comment gives "1" as on.
 */
package com.rd.rdhttp.bean.other;

/**
 * 新版连接状态动画配置
 */

public class ConStateImageData {
    /**
     * 0-不开 1-开
     */
    private String deviceSwitch = "0";
    /**
     * 图片路径
     */
    private String image = "";

    public String getDeviceSwitch() {
        return deviceSwitch;
    }

    public String getImage() {
        return image;
    }

    public void setDeviceSwitch(String deviceSwitch) {
        this.deviceSwitch = deviceSwitch;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
