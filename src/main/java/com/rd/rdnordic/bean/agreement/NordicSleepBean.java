/*
 * Turns a sleep packet into timestamped Sleep entries. The first three bytes give a date, and each
 * following three-byte record gives a state plus an hour and minute. That time falls on the header
 * date, or on the day before for late-evening hours.
 */
package com.rd.rdnordic.bean.agreement;

import android.annotation.SuppressLint;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/*睡眠*/

/**
 * 睡眠
 *
 */
public class NordicSleepBean extends NordicBean {

    /**
     * 睡眠状态
     */
    public ArrayList<Sleep> sleeps = new ArrayList<>();

    public static class Sleep {
        /**
         * 睡眠状态
         */
        public int mode;

        /**
         * 手环时间
         */
        public long watchDate;

        public Sleep(int mode, long watchDate) {
            this.mode = mode;
            this.watchDate = watchDate;
        }

        public int getMode() {
            return mode;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }

    @SuppressLint("DefaultLocale")
    public NordicSleepBean(byte[] dataBytes) {
        super(NordicBeanEnum.Sleep);
        // Needs at least one record after the date and a total length divisible by three;
        // otherwise sleeps stays empty. Nine bytes, for example, give two records, at offsets 3
        // and 6.
        if (dataBytes.length < 6) return;
        if (dataBytes.length % 3 != 0) return;
        //手环上传的数据有跨天的可能
        String nowDate;
        String recordDate;
        nowDate = String.format(Locale.ENGLISH, "20%02d-%02d-%02d",
                dataBytes[0] & 0xff, dataBytes[1] & 0xff,
                dataBytes[2] & 0xff);
        int hour;
        int min;
        for (int i = 3; i < dataBytes.length; i += 3) {
            int mode = dataBytes[i] & 0xff;
            //只记录状态 0~2
            if (mode > 2) continue;
            hour = dataBytes[i + 1] & 0xff;
            min = dataBytes[i + 2] & 0xff;
            recordDate = nowDate;
            //21点到24点的记录属于前一天
            if (hour >= 21 && hour < 24) {
                // Hours 21 to 23 are moved one day back with DateUtils.shiftDateString. A record
                // at 22:30 is timed on the day before the header date, while one at 02:00 keeps
                // the header date.
                recordDate = DateUtils.shiftDateString(nowDate, 0, -1);
            }

            long watchDate = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, "%s %02d:%02d:00",
                    recordDate,
                    hour,
                    min));
            Sleep sleep = new Sleep(mode, watchDate);
            sleeps.add(sleep);
        }
    }


    /**
     * 获取睡眠状态
     */
    public ArrayList<Sleep> getList() {
        return sleeps;
    }

    /**
     * 设置睡眠状态
     */
    public void setList(ArrayList<Sleep> sleeps) {
        this.sleeps = sleeps;
    }
}
