/*
 * Parses one live heart-rate reading from field 2 of a split message, formatted "time|rate".
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

public class MtkHeartBean extends MtkBean {
    public long time; // 时间
    public int heartRate; // 心率

    public MtkHeartBean(String[] data) {
        super(MtkBeanEnum.Heart);

        // A message shorter than three fields, or a field 2 with fewer than two parts, leaves time
        // and heartRate at 0.
        if (data.length >= 3) {
            String[] context = data[2].split("\\|");
            if (context.length >= 2) {
                // The timestamp is the current date, a space and then part 0, so part 0 supplies
                // only the rest of the date-time.
                setTime(DateUtils.toTimestamp(DateUtils.getCurrentDate() + " " + context[0]));
                setHeartRate(StringUtils.toInt(context[1]));
            }
        }
    }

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
