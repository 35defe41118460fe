/*
 * Splits a history packet into fixed seven-byte heart-rate records and collects them in packet
 * order as HeartRate entries in the rates list. Each record carries its own timestamp, built by
 * formatting its six date bytes into text and parsing that text with
 * DateUtils.parseDateTimeMillis.
 */
package com.rd.rdnordic.bean.agreement;

import android.annotation.SuppressLint;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/*历史心率*/

/**
 * 历史心率
 *
 */
public class NordicHeartRatePartBean extends NordicBean {

    /**
     * 心率列表
     */
    public ArrayList<HeartRate> rates = new ArrayList<>();

    public class HeartRate {
        /**
         * 心率
         */
        public int heartRate;
        /**
         * 手环时间
         */
        public long watchDate;

        public HeartRate(int heartRate, long watchDate) {
            this.heartRate = heartRate;
            this.watchDate = watchDate;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }


    @SuppressLint("DefaultLocale")
    public NordicHeartRatePartBean(byte[] dataBytes) {
        super(NordicBeanEnum.HeartRatePart);
        // A length that is not a multiple of seven rejects the whole packet and leaves rates
        // empty. An empty array passes this check and also yields no entries. For example, 14
        // bytes give two records, at offsets 0 and 7.
        if (dataBytes.length % 7 != 0) {
            return;
        }

        int startL = 0;
        while (startL < dataBytes.length) {
            //年解析
            int year = dataBytes[startL] & 0xff;
            //月解析
            int month = dataBytes[startL + 1] & 0xff;
            //天解析
            int day = dataBytes[startL + 2] & 0xff;
            //小时解析
            int hour = dataBytes[startL + 3] & 0xff;
            //分钟解析
            int min = dataBytes[startL + 4] & 0xff;
            //秒解析
            int sec = dataBytes[startL + 5] & 0xff;

            // The year byte is printed after a literal 20, so it counts years from 2000;
            // Locale.ENGLISH keeps the formatted digits ASCII for the parser.
            long watchDate = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                    year, month, day, hour, min, sec));
            //心率
            int heartRate = dataBytes[startL + 6] & 0xff;
            HeartRate rate = new HeartRate(heartRate, watchDate);
            rates.add(rate);
            startL += 7;
        }
    }


    public ArrayList<HeartRate> getList() {
        return rates;
    }


    public void setList(ArrayList<HeartRate> rates) {
        this.rates = rates;
    }
}
