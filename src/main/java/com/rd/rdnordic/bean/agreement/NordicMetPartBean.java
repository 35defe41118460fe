/*
 * Expands a daily MET history packet into hourly MetRate entries. Bytes 0 to 2 give the date
 * shared by all entries, byte 3 gives the number of entries minus one, and each following two-byte
 * pair gives one value.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/*历史Met*/

/**
 * 历史Met
 *
 */
public class NordicMetPartBean extends NordicBean {

    public class MetRate {
        /**
         * MET数据 /10
         */
        public float met;
        /**
         * 手环时间
         */
        public long watchDate;

        public MetRate(float met, long watchDate) {
            this.met = met;
            this.watchDate = watchDate;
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

    /**
     * MET列表
     */
    public ArrayList<MetRate> rates = new ArrayList<>();

    public NordicMetPartBean(byte[] dataBytes) {
        super(NordicBeanEnum.MetPart);
        // Packets under 52 bytes yield no entries; 52 equals the 4 header bytes plus 24 two-byte
        // pairs.
        if (dataBytes.length < 52) return;
        int dataCnt = dataBytes[3] + 1;
        int startL = 4;
        // With byte 3 equal to 23, 24 entries are read from bytes 4 to 51, and endL is 52.
        int endL = startL + 2 * dataCnt;
        int hour = 0;
        while (startL < endL) {
            //年解析
            int year = dataBytes[0] & 0xff;
            //月解析
            int month = dataBytes[1] & 0xff;
            //天解析
            int day = dataBytes[2] & 0xff;
            //小时解析
            int entryHour = hour & 0xff;
            //分钟解析
            int min = 0 & 0xff;
            //秒解析
            int sec = 0 & 0xff;
            // The counter gives entry n the hour n at minute and second zero, so the first value
            // belongs to hour 0.
            hour++;
            long watchDate = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                    year, month, day, entryHour, min, sec));
            //MET
            float met = ((dataBytes[startL] << 8) & 0xff00 | (dataBytes[startL + 1] & 0xff)) / 10f;
            MetRate rate = new MetRate(met, watchDate);
            rates.add(rate);
            startL += 2;
        }
    }


    public ArrayList<MetRate> getList() {
        return rates;
    }


    public void setList(ArrayList<MetRate> rates) {
        this.rates = rates;
    }
}
