/*
 * Reads breathing-reminder settings: an enabled flag and exactly five hour/minute times. Two
 * packet layouts are accepted, chosen by array length.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼吸提醒info
 */
public class NordicBreatheSetInfoBean extends NordicBean {

    public List<Data> list;
    public boolean check;

    public NordicBreatheSetInfoBean(int[] data) {
        super(NordicBeanEnum.BreatheInfo);
        check = false;
        list = new ArrayList<>();
        // Only lengths 13 and 14 are parsed. Any other length leaves check false and the list
        // empty.
        if (data.length >= 13) {
            if (data.length == 13) {
                // Index 2 is the on/off flag in both layouts, and only the value 1 counts as on.
                check = (data[2] == 0x01);
                for (int i = 0; i < 5; i++) {
                    // In the 13-value layout the five pairs start at index 3, with the hour first.
                    // For example, pair i=1 reads hour from index 5 and minute from index 6.
                    list.add(new Data(data[i * 2 + 3], data[i * 2 + 4]));
                }
            } else if (data.length == 14) {
                check = (data[2] == 0x01);
                for (int i = 0; i < 5; i++) {
                    // In the 14-value layout the pairs start at index 4, and the hour is taken
                    // from the second value of each pair.
                    list.add(new Data(data[i * 2 + 5], data[i * 2 + 4]));
                }
            }
        }
    }

    public List<Data> getList() {
        return list;
    }

    public boolean isCheck() {
        return check;
    }

    public static class Data {
        public int hour;
        public int minute;

        public Data(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }
}
