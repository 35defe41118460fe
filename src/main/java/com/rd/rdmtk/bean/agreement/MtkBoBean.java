/*
 * Parses one blood-oxygen reading from field 2 of a split message, formatted "time|oxygen".
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

public class MtkBoBean extends MtkBean {
    public long time = 0; // 时间
    public int oxygen = 0; // 血氧

    public MtkBoBean(String[] data) {
        super(MtkBeanEnum.Bo);

        // A message shorter than three fields, or a field 2 with fewer than two parts, leaves time
        // and oxygen at 0 instead of throwing.
        if (data.length >= 3) {
            String[] context = data[2].split("\\|");
            if (context.length >= 2) {
                setTime(DateUtils.toTimestamp(context[0]));
                setOxygen(StringUtils.toInt(context[1]));
            }
        }
    }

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
