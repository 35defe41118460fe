/*
 * Reads one temperature sample from the third field, split on '|' into a time string and a value
 * in tenths, so a raw 365 gives 36.5.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

public class MtkTempBean extends MtkBean {
    public long time;
    public float temperature;

    public MtkTempBean(String[] params) {
        super(MtkBeanEnum.Temp);
        // With fewer than three fields, or fewer than two '|' parts, time and temperature stay 0.
        if (params.length < 3) {
            return;
        }
        String[] splitData = params[2].split("\\|");
        if (splitData.length<2){
            return;
        }
        time = DateUtils.toTimestamp(splitData[0]);
        temperature = StringUtils.toFloat(splitData[1])/10.0f;
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTime() {
        return time;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
