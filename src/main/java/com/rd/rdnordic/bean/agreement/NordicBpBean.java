/*
 * Holds one blood-pressure reading: the high and low values from the packet, and a timestamp taken
 * from DateUtils.getCurrentSecondMillis at parse time rather than from the packet.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/**
 * 血压
 */
public class NordicBpBean extends NordicBean {

    public int hp;
    public int lp;
    public long watchDate;

    public NordicBpBean(int[] data) {
        super(NordicBeanEnum.BP);
        watchDate = 0;
        hp = 0;
        lp = 0;
        // Input shorter than 4 values leaves all three fields at 0. Otherwise the values at
        // indexes 2 and 3 are masked into the range 0..255.
        if (data.length < 4) return;
        watchDate = DateUtils.getCurrentSecondMillis();
        hp = data[2] & 0xff;
        lp = data[3] & 0xff;
    }

    public int getHp() {
        return hp;
    }

    public int getLp() {
        return lp;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public void setLp(int lp) {
        this.lp = lp;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
