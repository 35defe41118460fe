/*
 * Parses heart-rate history. Each field from index 2 onward that splits into at least "time|rate"
 * becomes one HeartRateData in dataList, in message order.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

public class MtkHeartPartBean extends MtkBean {
    public ArrayList<HeartRateData> dataList;

    public MtkHeartPartBean(String[] data) {
        super(MtkBeanEnum.HeartPart);
        dataList = new ArrayList<>();

        if (data.length >= 3) {
            int index = 2;
            while (index < data.length) {
                String[] context = data[index].split("\\|");
                // Unlike the oxygen and blood-pressure history parsers, this one skips a short
                // field instead of ending the loop, so later records are still read. For example,
                // [_, _, a|70, x, b|72] yields two records.
                if (context.length >= 2) {
                    HeartRateData heartRateData = new HeartRateData();
                    heartRateData.setTime(DateUtils.toTimestamp(context[0]));
                    heartRateData.setHeartRate(StringUtils.toInt(context[1]));
                    dataList.add(heartRateData);
                }
                index++;
            }
        }
    }

    public ArrayList<HeartRateData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<HeartRateData> dataList) {
        this.dataList = dataList;
    }

    /**
     * This is an inner, non-static class, so instances need an enclosing bean.
     */
    public class HeartRateData {
        public long time;
        public int heartRate;

        public int getHeartRate() {
            return heartRate;
        }

        public long getTime() {
            return time;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
