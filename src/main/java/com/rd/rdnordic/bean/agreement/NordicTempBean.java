/*
 * Builds a temperature reading from an int array, whole degrees from entry 2 plus tenths from
 * entry 3, so 36 and 5 give 36.5; fewer than four entries leave it zero, and the time comes from
 * DateUtils.getCurrentSecondMillis.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

public class NordicTempBean extends NordicBean {
    public long watchDate = 0L;
    public float temp = 0f;

    public NordicTempBean(int[] array) {
        super(NordicBeanEnum.Temp);
        if (array.length < 4) {
            return;
        }
        temp = array[2] + (array[3] / 10f);
        watchDate = DateUtils.getCurrentSecondMillis();
    }

    public float getTemp() {
        return temp;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
