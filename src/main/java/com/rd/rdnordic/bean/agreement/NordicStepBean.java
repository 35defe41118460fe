/*
 * Builds a step snapshot from an int array whose entries act as bytes; fewer than 14 entries leave
 * every field zero, and the time stamp comes from DateUtils.getCurrentHourMillis rather than the
 * array.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

public class NordicStepBean extends NordicBean {
    public long watchDate = 0L;
    public int step = 0;
    public float distance = 0f;
    public float calorie = 0f;

    public NordicStepBean(int[] array) {
        super(NordicBeanEnum.Step);
        if (array.length < 14) {
            return;
        }
        // Entries 2 to 5, 6 to 9 and 10 to 13 are joined big-endian, so 0, 0, 1, 44 gives 300;
        // calories are sent in tenths.
        step = array[2] * 0x1000000 + array[3] * 0x10000 + array[4] * 0x100 + array[5];
        calorie = (array[6] * 0x1000000 + array[7] * 0x10000 + array[8] * 0x100 + array[9]) / 10f;
        distance = array[10] * 0x1000000 + array[11] * 0x10000 + array[12] * 0x100 + array[13];
        watchDate = DateUtils.getCurrentHourMillis();
    }

    public float getCalorie() {
        return calorie;
    }

    public float getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
