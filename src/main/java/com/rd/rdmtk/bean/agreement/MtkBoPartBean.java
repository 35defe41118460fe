/*
 * Parses a batch of blood-oxygen history records. Every field from index 2 onward is "time|oxygen"
 * and becomes one BOData in dataList, in message order.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

public class MtkBoPartBean extends MtkBean {
    public ArrayList<BOData> dataList;

    public MtkBoPartBean(String[] data) {
        super(MtkBeanEnum.BoPart);
        dataList = new ArrayList<>();

        if (data.length >= 3) {
            int index = 2;
            // Parsing stops at the first field with fewer than two parts, so later records are
            // dropped. For example, the fields [_, _, a|1, x, b|2] yield one record.
            while (index < data.length) {
                String[] context = data[index].split("\\|");
                if (context.length < 2) {
                    break;
                }
                BOData boData = new BOData();
                boData.setTime(DateUtils.toTimestamp(context[0]));
                boData.setOxygen(StringUtils.toInt(context[1]));
                dataList.add(boData);
                index++;
            }
        }
    }

    public ArrayList<BOData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<BOData> dataList) {
        this.dataList = dataList;
    }

    /**
     * This is an inner, non-static class, so each BOData holds a reference to an enclosing bean
     * and must be created through one.
     */
    public class BOData {
        public long time; // 时间
        public int oxygen; // 血氧

        public int getOxygen() {
            return oxygen;
        }

        public long getTime() {
            return time;
        }

        public void setOxygen(int oxygen) {
            this.oxygen = oxygen;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
