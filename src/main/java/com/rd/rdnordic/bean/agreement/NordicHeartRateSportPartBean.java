/*
 * Decodes a per-hour sport heart-rate packet. A three-byte date and an hour byte form the header,
 * and two-byte values follow, each becoming a VapourPart tied to one hour of that date. The date
 * text built from the header is kept in date and reused to timestamp every value.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*运动心率*/

/**
 * 运动心率
 *
 */

public class NordicHeartRateSportPartBean extends NordicBean {
    /**
     * 日期
     */
    public String date = "";

    /**
     * 记录的小时
     */
    public int recordHour = 23;

    /**
     * 心率集合
     */
    public List<VapourPart> vapourParts = new ArrayList<>();

    public class VapourPart {
        /**
         * 心率
         */
        public int value;
        /**
         * 手环时间
         */
        public long watchDate;

        public VapourPart(int value, long watchDate) {
            this.value = value;
            this.watchDate = watchDate;
        }

        public int getValue() {
            return value;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }

    public NordicHeartRateSportPartBean(byte[] byteData) {
        super(NordicBeanEnum.HeartRateSport);
        Locale locale = Locale.ENGLISH;
        // Needs at least four bytes for the header; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        date = String.format(locale, "20%02d-%02d-%02d", byteData[0] & 0xff, byteData[1] & 0xff, byteData[2] & 0xff);
        recordHour = byteData[3] & 0xff;
        int dataLength = byteData.length - 4;
        LogUtils.logDebug("NordicVapourPartBean date:" + date + " recordHour:" + recordHour + " realLength:" + dataLength);
        for (int i = 0; i < dataLength; i = i + 2) {

            // Stops before a value whose low byte would lie past the end, so a trailing odd byte
            // is ignored. With seven bytes, i = 0 reads bytes 4 and 5, then i = 2 breaks because 7
            // >= 7.
            if (i + 5 >= byteData.length) {//垃圾数据
                break;
            }

            // The value's position sets its hour: the pair at i = 0 is hour 0 and i = 2 is hour 1,
            // so 48 data bytes cover hours 0 to 23 at minute and second zero.
            int hour = i / 2;
            int min = 0;
            int sec = 0;

            long watchDate = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, date + " %02d:%02d:%02d",
                    hour, min, sec));

            // The high byte comes first and both bytes are masked, so the value is an unsigned
            // 16-bit number; bytes 0x01 and 0x2C give 300.
            int value = ((byteData[i + 4] << 8) & 0xff00) | (byteData[i + 5] & 0xff);
            VapourPart vapourPart = new VapourPart(value, watchDate);
            vapourParts.add(vapourPart);

            LogUtils.logDebug("NordicVapourPartBean VapourPart value:" + vapourPart.value + " watchDate:" + vapourPart.watchDate);

        }
    }

    public String getDate() {
        return date;
    }

    public List<VapourPart> getList() {
        return vapourParts;
    }

    public int getRecordHour() {
        return recordHour;
    }

}
