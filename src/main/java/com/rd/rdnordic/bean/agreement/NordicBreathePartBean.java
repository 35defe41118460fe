/*
 * Turns a breathing packet into BreatheTrain entries, each holding a duration and a day timestamp.
 * It works like the other part beans, but it reads whole 5-byte records and tolerates a trailing
 * partial record.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 呼吸分包数据bean
 */
public class NordicBreathePartBean extends NordicBean {

    public ArrayList<BreatheTrain> trains;

    /**
     * 呼吸状态参数
     */
    public NordicBreathePartBean(byte[] data) {
        super(NordicBeanEnum.BreathePart);
        trains = new ArrayList<>();
        if (data.length >= 5) {
            // The record count is the length divided by 5, rounded down. For example, 12 bytes
            // give 2 records, and bytes 10 and 11 are ignored.
            int count = (int) (Math.floor(data.length / 5.0f));
            for (int i = 0; i < count; i++) {
                // Only year-of-century, month and day are present, so the timestamp comes from
                // DateUtils.parseDateMillis on a date-only "20yy-MM-dd" string.
                String strDate = String.format(Locale.ENGLISH, "20%02d-%02d-%02d", (int) (data[i * 5] & 0xff), (int) (data[i * 5 + 1] & 0xff), (int) (data[i * 5 + 2] & 0xff));
                long watchDate = DateUtils.parseDateMillis(strDate);
                // The duration is the big-endian pair at offsets 3 and 4 of each record, so record
                // i reads bytes 5i+3 and 5i+4.
                int breatheTime = ByteUtils.readBigEndianShort(data, 5 * i + 3);
                BreatheTrain train = new BreatheTrain(breatheTime, watchDate);
                trains.add(train);
            }
        }
    }

    public ArrayList<BreatheTrain> getList() {
        return trains;
    }

    public void setList(ArrayList<BreatheTrain> trains) {
        this.trains = trains;
    }

    /**
     * This non-static inner class keeps a reference to the enclosing bean.
     */
    public class BreatheTrain {
        public int breatheTime;
        public long watchDate;

        public BreatheTrain(int breatheTime, long watchDate) {
            this.breatheTime = breatheTime;
            this.watchDate = watchDate;
        }

        public int getBreatheTime() {
            return breatheTime;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setBreatheTime(int breatheTime) {
            this.breatheTime = breatheTime;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }
}
