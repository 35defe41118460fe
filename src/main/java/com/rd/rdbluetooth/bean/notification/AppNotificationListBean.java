/*
 * Holds an ArrayList of AppNotificationBean that starts empty; getList returns the live list
 * rather than a copy.
 */
package com.rd.rdbluetooth.bean.notification;

import java.util.ArrayList;

public class AppNotificationListBean {
    private ArrayList<AppNotificationBean> list = new ArrayList<>();

    public ArrayList<AppNotificationBean> getList() {
        return list;
    }

    public void setList(ArrayList<AppNotificationBean> list) {
        this.list = list;
    }
}
