/*
 * Parses one blood-pressure reading from field 2 of a split message, formatted
 * "time|systolic|diastolic".
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

public class MtkBpBean extends MtkBean {
    public long time = 0; // 时间
    public int systolic = 0; // 收缩压
    public int diastolic = 0; // 舒张压

    public MtkBpBean(String[] data) {
        super(MtkBeanEnum.Bp);

        // If data has fewer than three fields, or field 2 has fewer than three parts, all values
        // stay 0.
        if (data.length >= 3) {
            // split takes a regex, so the pipe is escaped; an unescaped "|" would split between
            // every character.
            String[] context = data[2].split("\\|");
            if (context.length >= 3) {
                setTime(DateUtils.toTimestamp(context[0]));
                setSystolic(StringUtils.toInt(context[1]));
                setDiastolic(StringUtils.toInt(context[2]));
            }
        }
    }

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
