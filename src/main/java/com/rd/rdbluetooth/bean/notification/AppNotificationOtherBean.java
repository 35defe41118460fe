/*
 * Describes one app entry by pageName and name, both fixed by the constructor with no setters. A
 * check flag starts false and is the only field that can change.
 */
package com.rd.rdbluetooth.bean.notification;

public class AppNotificationOtherBean {
    private String pageName;
    private String name;
    private boolean check;

    public AppNotificationOtherBean(String pageName, String name) {
        this.pageName = pageName;
        this.name = name;
    }

    public String getPageName() {
        return pageName;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
