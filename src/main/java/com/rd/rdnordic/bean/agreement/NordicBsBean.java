/*
 * Holds one blood-sugar reading, scaled from a single raw value, with a timestamp taken from
 * DateUtils.getCurrentSecondMillis at parse time.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/**
 * 血糖
 */
public class NordicBsBean extends NordicBean {

    public float bs;
    public long watchDate;

    public NordicBsBean(int[] data) {
        super(NordicBeanEnum.BS);
        bs = 0f;
        watchDate = 0;
        // Input shorter than 3 values leaves the reading and timestamp at 0.
        if (data.length < 3) return;
        // The raw value is in tenths, so a raw 56 becomes 5.6.
        bs = (data[2] & 0xff) / 10f;
        watchDate = DateUtils.getCurrentSecondMillis();
    }

    public float getBs() {
        return bs;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setBs(int bs) {
        this.bs = bs;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
