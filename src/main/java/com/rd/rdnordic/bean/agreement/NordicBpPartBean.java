/*
 * Turns a blood-pressure packet into BpRate entries, each with a high value, a low value and a
 * timestamp parsed from six date-time bytes. The constructor fills the list once, and setList can
 * replace it afterwards.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 血压分包数据bean
 */
public class NordicBpPartBean extends NordicBean {

    public ArrayList<BpRate> rates;

    public NordicBpPartBean(byte[] data) {
        super(NordicBeanEnum.BpPart);
        rates = new ArrayList<>();
        // Records are 8 bytes: six date-time bytes, then the high value, then the low value. For
        // example, 24 bytes give three records. Any length that is not a multiple of 8 yields an
        // empty list rather than a partial one.
        if (data.length % 8 == 0) {
            for (int i = 0; i < data.length; i += 8) {
                // The bytes are masked to 0..255 before formatting, so the year byte becomes the
                // last two digits of a 20yy year in the string passed to
                // DateUtils.parseDateTimeMillis.
                long watchTime = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d", (int) (data[i] & 0xff), (int) (data[i + 1] & 0xff), (int) (data[i + 2] & 0xff), (int) (data[i + 3] & 0xff), (int) (data[i + 4] & 0xff), (int) (data[i + 5] & 0xff)));
                int hp = data[i + 6] & 0xff;
                int lp = data[i + 7] & 0xff;
                BpRate bpRate = new BpRate(hp, lp, watchTime);
                rates.add(bpRate);
            }
        }
    }

    public ArrayList<BpRate> getList() {
        return rates;
    }

    public void setList(ArrayList<BpRate> rates) {
        this.rates = rates;
    }

    /**
     * This non-static inner class can only be created through an instance of the enclosing bean.
     */
    public class BpRate {
        public int hp;
        public int lp;
        public long watchDate;

        public BpRate(int hp, int lp, long watchDate) {
            this.hp = hp;
            this.lp = lp;
            this.watchDate = watchDate;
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

}
