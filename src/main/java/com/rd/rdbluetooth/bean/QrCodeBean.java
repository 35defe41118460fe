/*
 * Holds four strings, an app type, a code type, the content and a name, each null until set. The
 * types are kept as strings, so no set of allowed values is enforced here.
 */
package com.rd.rdbluetooth.bean;

public class QrCodeBean {
    private String appType;
    private String qrType;
    private String content;
    private String name;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
