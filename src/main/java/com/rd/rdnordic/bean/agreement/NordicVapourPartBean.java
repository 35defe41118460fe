/*
 * Decodes a day of segmented vapour readings. The first three bytes give the date, byte 3 gives
 * the record hour, and the rest is a run of 2-byte big-endian values. The nth value is stamped at
 * hour n, minute 0 of that date. Each reading becomes a VapourPart holding the value and its
 * epoch-millisecond time, and each one is logged. The array must hold at least four bytes, because
 * bytes 0 to 3 are read without a length check.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NordicVapourPartBean extends NordicBean {
    public String date;// 日期
    public int recordHour;
    public List<VapourPart> list;// 数值


    public NordicVapourPartBean(byte[] bytes) {
        super(NordicBeanEnum.VapourPart);
        date = "";
        // This default is overwritten from byte 3 right below, so the 23 is never seen after
        // construction.
        recordHour = 23;
        list = new ArrayList<>();

        date = String.format(Locale.ENGLISH, "20%02d-%02d-%02d", (bytes[0] & 0xff), (bytes[1] & 0xff),
                (bytes[2] & 0xff));
        recordHour = (bytes[3] & 0xff);

        int temLengh = bytes.length - 4;

        LogUtils.logDebug("NordicVapourPartBean date:" + date + " recordHour:" + recordHour + " realLength:" + temLengh);
        // The loop steps over value pairs. The guard stops before reading a pair whose low byte
        // would fall past the end, so with a 9-byte array (5 payload bytes) only i = 0 and i = 2
        // are read, and i = 4 breaks because 4 + 5 >= 9.
        for (int i = 0; i < temLengh; i += 2) {
            if ((i + 5) >= bytes.length) {
                break;
            }

            String timeStr = String.format(Locale.ENGLISH,        //年月日
                    date + " %02d:%02d:%02d", i / 2, 0, 0);
            long watchDate = DateUtils.parseDateTimeMillis(timeStr);

            // High byte first, both masked to unsigned, so bytes 0x01 and 0x2C give 256 + 44 =
            // 300.
            int value = ((bytes[i + 4] << 8) & 0xFF00) | ((bytes[i + 5]) & 0xff);
            VapourPart rate = new VapourPart(value,watchDate);
            list.add(rate);
            LogUtils.logDebug("NordicVapourPartBean VapourPart value:"+ VapourPart.extractValue(rate)+" watchDate:"+ VapourPart.extractWatchDate(rate));
        }

    }

    public String getDate() {
        return date;
    }

    public List<VapourPart> getList() {
        return list;
    }

    public int getRecordHour() {
        return recordHour;
    }

    public class VapourPart {
        public int value; //分段数据值
        public long watchDate;

        public VapourPart(int value, long time) {
            this.value = value;
            this.watchDate = time;
        }
        /**
         * These static helpers return the fields of the given part and are used by the debug log
         * in the constructor.
         */
        public static int extractValue (VapourPart vapourPart){
                return vapourPart.value;
        }

        public static long extractWatchDate (VapourPart vapourPart){
                    return vapourPart.watchDate;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }
}
