/*
 * Parses a live ECG packet. Field 2, split on '|', gives a mode in its first part and integer
 * samples in the remaining parts.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

/**
 * 心电实时发送子包
 */

public class MtkEcgSendBean extends MtkBean {
    public int mode; // 首个字段的值

    public ArrayList<Integer> values; // 列表数据集

    public MtkEcgSendBean(String[] data) {
        super(MtkBeanEnum.EcgSend);

        mode = 0;
        values = new ArrayList<>();

        // With fewer than three fields, mode stays 0 and values stays empty. For example, "1|5|7"
        // gives mode 1 and values [5, 7].
        if (data.length >= 3) {
            String[] context = data[2].split("\\|");
            for (int i = 0; i < context.length; i++) {
                if (i == 0) {
                    mode = StringUtils.toInt(context[i]);
                } else {
                    values.add(StringUtils.toInt(context[i]));
                }
            }
        }
    }

    public int getMode() {
        return mode;
    }

    public ArrayList<Integer> getValues() {
        return values;
    }
}
