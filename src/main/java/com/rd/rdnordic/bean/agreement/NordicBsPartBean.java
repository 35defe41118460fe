/*
 * Turns a blood-sugar packet into BsRate entries, each holding a reading in tenths and a timestamp
 * parsed from six date-time bytes. The constructor fills the list, and setList can replace it
 * afterwards.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 血糖状态参数分包数据bean
 */
public class NordicBsPartBean extends NordicBean {

    public ArrayList<BsRate> rates;

    /**
     * 血糖状态参数
     */
    public NordicBsPartBean(byte[] data) {
        super(NordicBeanEnum.BsPart);
        rates = new ArrayList<>();
        // Records are 8 bytes, and a length that is not a multiple of 8 yields an empty list. For
        // example, 16 bytes give two records.
        if (data.length % 8 == 0) {
            for (int i = 0; i < data.length; i += 8) {
                long watchTime = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d", (int) (data[i] & 0xff), (int) (data[i + 1] & 0xff), (int) (data[i + 2] & 0xff), (int) (data[i + 3] & 0xff), (int) (data[i + 4] & 0xff), (int) (data[i + 5] & 0xff)));
                // The reading comes from the eighth byte of the record divided by 10, so a raw 72
                // becomes 7.2. Byte 6 of each record is not read.
                float bs = (data[i + 7] & 0xff) / 10.0f;
                BsRate bsRate = new BsRate(bs, watchTime);
                rates.add(bsRate);
            }
        }
    }

    public ArrayList<BsRate> getList() {
        return rates;
    }

    public void setList(ArrayList<BsRate> rates) {
        this.rates = rates;
    }

    /**
     * This only forwards to the superclass implementation and returns its result.
     */
    @Override
    public NordicBean setMaxAndIndex(int maxIndex, int packetIndex) {
        return super.setMaxAndIndex(maxIndex, packetIndex);
    }

    /**
     * This non-static inner class is bound to an instance of the enclosing bean.
     */
    public class BsRate {
        public float bs;
        public long watchDate;

        public BsRate(float bs, long watchDate) {
            this.bs = bs;
            this.watchDate = watchDate;
        }

        public float getBs() {
            return bs;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setBs(float bs) {
            this.bs = bs;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }
}
