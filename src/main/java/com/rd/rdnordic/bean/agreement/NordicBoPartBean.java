/*
 * Turns a blood-oxygen packet into a list of BoRate entries, each pairing one reading with a
 * timestamp built from the record's date bytes. All parsing happens in the constructor, and
 * getList and setList expose or replace the result.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 血氧分包数据
 */
public class NordicBoPartBean extends NordicBean {

    public ArrayList<BoRate> rates;

    public NordicBoPartBean(byte[] data) {
        super(NordicBeanEnum.BoPart);
        rates = new ArrayList<>();
        // Records are 7 bytes each: year-of-century, month, day, hour, minute, second, then the
        // reading. A length that is not a multiple of 7 leaves the list empty, so 14 bytes give
        // two records and 15 give none.
        if (data.length % 7 == 0) {
            for (int i = 0; i < data.length; i += 7) {
                // Masking with 0xff keeps bytes above 127 from turning negative before they are
                // formatted into a "20yy-MM-dd HH:mm:ss" string.
                long watchTime = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d", (int) (data[i] & 0xff), (int) (data[i + 1] & 0xff), (int) (data[i + 2] & 0xff), (int) (data[i + 3] & 0xff), (int) (data[i + 4] & 0xff), (int) (data[i + 5] & 0xff)));
                int bo = data[i + 6] & 0xff;
                BoRate boRate = new BoRate(bo, watchTime);
                rates.add(boRate);
            }
        }
    }

    public ArrayList<BoRate> getList() {
        return rates;
    }

    public void setList(ArrayList<BoRate> rates) {
        this.rates = rates;
    }

    /**
     * This is a non-static inner class, so each entry holds a reference to the bean that created
     * it.
     */
    public class BoRate {
        public int bo;
        public long watchDate;

        public BoRate(int bo, long watchDate) {
            this.bo = bo;
            this.watchDate = watchDate;
        }

        public int getBo() {
            return bo;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setBo(int bo) {
            this.bo = bo;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }
}
