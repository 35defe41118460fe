/*
 * Holds an ArrayList of AppNotificationOtherBean that starts empty; setList swaps the whole
 * reference, and getList returns the live list.
 */
package com.rd.rdbluetooth.bean.notification;

import java.util.ArrayList;

public class AppNotificationOtherListBean {
    private ArrayList<AppNotificationOtherBean> list = new ArrayList<>();

    public ArrayList<AppNotificationOtherBean> getList() {
        return list;
    }

    public void setList(ArrayList<AppNotificationOtherBean> list) {
        this.list = list;
    }
}
