/*
 * Parses blood-pressure history. Each field from index 2 onward is "time|systolic|diastolic" and
 * becomes one BpData, appended to dataList in order.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

/**
 * Bp 血压包
 */

public class MtkBpPartBean extends MtkBean {
    public ArrayList<BpData> dataList; // 血压历史数据

    public MtkBpPartBean(String[] data) {
        super(MtkBeanEnum.BpPart);
        // Allocated before parsing, so dataList is non-null after construction even for a message
        // with fewer than three fields.
        dataList = new ArrayList<>();

        if (data.length >= 3) {
            int index = 2;
            while (index < data.length) {
                String[] context = data[index].split("\\|");
                // A field with fewer than three parts ends the constructor through return. Records
                // already added stay and later ones are dropped; for example, [_, _, t|120|80,
                // bad, t|118|79] gives one record.
                if (context.length < 3) {
                    return;
                }
                BpData bpData = new BpData();
                bpData.setTime(DateUtils.toTimestamp(context[0]));
                bpData.setSystolic(StringUtils.toInt(context[1]));
                bpData.setDiastolic(StringUtils.toInt(context[2]));
                dataList.add(bpData);
                index++;
            }
        }
    }

    public ArrayList<BpData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<BpData> dataList) {
        this.dataList = dataList;
    }

    /**
     * This is an inner, non-static class, so instances are tied to an enclosing bean.
     */
    public class BpData {
        public long time; // 时间
        public int diastolic; // 舒张压
        public int systolic; // 收缩压

        public int getSystolic() {
            return systolic;
        }

        public int getDiastolic() {
            return diastolic;
        }

        public long getTime() {
            return time;
        }

        public void setSystolic(int systolic) {
            this.systolic = systolic;
        }

        public void setDiastolic(int diastolic) {
            this.diastolic = diastolic;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
