/*
 * Parses a sleep record from string fields. Each field from index 4 onward is split on '|' into a
 * date part, a time part and a type number, and becomes one SleepData entry in field order. The
 * largest parsed time is kept in latestTime. Fields before index 4 are not read.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

public class MtkSleepBean extends MtkBean {
    public long latestTime = 0;
    public ArrayList<SleepData> sleepDataList = new ArrayList<>();

    public MtkSleepBean(String[] params) {
        super(MtkBeanEnum.Sleep);
        if (params.length >= 3) {
            // Entries start at index 4, so with a length of 3 or 4 the loop runs zero times and
            // the list stays empty.
            for (int i = 4; i < params.length; i++) {
                SleepData sleepData = new SleepData();
                long time = DateUtils.parseDateTime(params[i].split("\\|")[0] + " " + params[i].split("\\|")[1]);
                sleepData.setTime(time);
                sleepData.setType(StringUtils.toInt(params[i].split("\\|")[2]));
                sleepDataList.add(sleepData);
                // latestTime tracks the maximum entry time, not the last one, and stays 0 when the
                // list is empty.
                if (time > latestTime) {
                    latestTime = time;
                }
            }
        }
    }

    public ArrayList<SleepData> getSleepDataList() {
        return sleepDataList;
    }

    public void setSleepDataList(ArrayList<SleepData> sleepDataList) {
        this.sleepDataList = sleepDataList;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public static class SleepData {
        public long time;
        public int type;

        public int getType() {
            return type;
        }

        public long getTime() {
            return time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
