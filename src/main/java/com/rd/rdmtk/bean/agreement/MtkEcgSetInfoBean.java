/*
 * Reads four integer display settings from fields 2 to 5 of a split message into first through
 * fourth.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.StringUtils;

/**
 * 心电显示设置项
 */

public class MtkEcgSetInfoBean extends MtkBean {
    public int first = 0;
    public int second = 0;
    public int third = 0;
    public int fourth = 0;

    public MtkEcgSetInfoBean(String[] data) {
        super(MtkBeanEnum.EcgSetInfo);

        // The values are read only when the message has at least six fields. Otherwise every value
        // stays 0, and none is filled partially.
        if (data.length < 6) {
            return;
        }

        first = StringUtils.toInt(data[2]);
        second = StringUtils.toInt(data[3]);
        third = StringUtils.toInt(data[4]);
        fourth = StringUtils.toInt(data[5]);
    }

    public int getFourth() {
        return fourth;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFirst() {
        return first;
    }
}
