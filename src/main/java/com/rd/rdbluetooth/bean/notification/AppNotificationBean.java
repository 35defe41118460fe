/*
 * Describes one app entry by two int ids and a pageName string, all fixed at construction, plus a
 * check flag that is the only thing that can change afterwards.
 */
package com.rd.rdbluetooth.bean.notification;

public class AppNotificationBean {
    private int nameId;
    private int imageId;
    private String pageName;
    /**
     * Starts false for each new instance; the constructor does not take it.
     */
    private boolean check;

    public AppNotificationBean(int nameId, int imageId, String pageName) {
        this.nameId = nameId;
        this.imageId = imageId;
        this.pageName = pageName;
    }

    public int getNameId() {
        return nameId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
