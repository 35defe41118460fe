/*
 * Orders ContactBean values by their email string: "@" sorts before everything, "#" after
 * everything, and other values by String.compareTo. A null email throws NullPointerException.
 */
package com.rd.tengfei.utils;

import com.rd.tengfei.ui.addressbook.bean.ContactBean;

import java.util.Comparator;

/**
 * Description: 拼音比较器 <br/>
 */
public class PinyinComparator implements Comparator<ContactBean> {

    public int compare(ContactBean o1, ContactBean o2) {

        //字母开头比较
        if (o1.getEmail().equals(o2.getEmail())) {
            return 0;
        }
        if (o1.getEmail().equals("@")
                || o2.getEmail().equals("#")) {
            return -1;
        } else if (o1.getEmail().equals("#")
                || o2.getEmail().equals("@")) {
            return 1;
        } else {
            return o1.getEmail().compareTo(o2.getEmail());
        }
    }

}
