/*
 * Orders BrandBean values by logoUrl with the markers reversed: "#" sorts before everything, "@"
 * after everything, and other values by String.compareTo. A null logoUrl throws
 * NullPointerException.
 */
package com.rd.tengfei.utils;

import com.rd.rdpresenter.bean.BrandBean;

import java.util.Comparator;

/**
 * Description: 拼音比较器 <br/>
 */
public class PinyinModelComparator implements Comparator<BrandBean> {
    public int compare(BrandBean o1, BrandBean o2) {
        if (o1.getLogoUrl().equals(o2.getLogoUrl())) {
            return 0;
        } else if (o1.getLogoUrl().equals("@")
                || o2.getLogoUrl().equals("#")) {
            return 1;
        } else if (o1.getLogoUrl().equals("#")
                || o2.getLogoUrl().equals("@")) {
            return -1;
        } else {
            return o1.getLogoUrl().compareTo(o2.getLogoUrl());
        }
    }

}
