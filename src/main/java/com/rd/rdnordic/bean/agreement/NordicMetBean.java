/*
 * Turns a live MET packet, given as an int array, into a value in MET units stamped with the
 * phone's clock.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;

/*实时METBean*/

/**
 * 实时Met
 *
 */
public class NordicMetBean extends NordicBean {

    /**
     * MET数据 /10
     */
    public float met;

    /**
     * 当前手环的时间
     */
    public long watchDate;

    public NordicMetBean(int[] byteData) {
        super(NordicBeanEnum.Met);
        this.watchDate = 0;
        this.met = 0;
        if (byteData.length < 4) return;
        // The 16-bit reading at index 2 is cast to float before dividing by 10, so a raw 45 gives
        // 4.5. Shorter packets keep met and watchDate at 0.
        met = (float) ByteUtils.readBigEndianShortFromInts(byteData, 2) / 10;
        watchDate = DateUtils.getCurrentSecondMillis();
    }

    public float getMet() {
        return met;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setMet(float met) {
        this.met = met;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
