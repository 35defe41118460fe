/*
 * Decodes a temperature history payload into a list of TempRate readings, each pairing a
 * temperature with the timestamp in milliseconds returned by DateUtils. The payload is read as
 * back-to-back 8-byte records: six bytes give the two-digit year, month, day, hour, minute and
 * second, and the last two give the integer and tenths parts of the temperature. If the length is
 * not a multiple of 8, the whole payload is rejected and the list stays empty.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

public class NordicTempPartBean extends NordicBean {
    public ArrayList<TempRate> list;

    public NordicTempPartBean(byte[] bytes) {
        super(NordicBeanEnum.TempPart);
        list = new ArrayList<>();
        // A length such as 16 yields two records, while 15 yields none at all, because the check
        // is made once on the whole array.
        if (bytes.length % 8 == 0) {
            byte temIntValue, temDecimalValue;
            float temp;
            TempRate rate;
            for (int i = 0; i < bytes.length; i = i + 8) {
                // Each byte is masked to 0..255 and printed as two digits after a literal "20", so
                // the year byte only supplies the last two digits of the year.
                String timeStr = String.format(Locale.ENGLISH,        //年月日
                        "20%02d-%02d-%02d %02d:%02d:%02d", (bytes[i] & 0xff), (bytes[i + 1] & 0xff), (bytes[i + 2] & 0xff), (bytes[i + 3] & 0xff),
                        (bytes[i + 4] & 0xff), (bytes[i + 5] & 0xff));
                long watchDate = DateUtils.parseDateTimeMillis(timeStr);


                // Both parts are read as unsigned values and the second is divided by 10, so bytes
                // 36 and 5 give 36 + 0.5 = 36.5.
                temIntValue = bytes[i + 6];//温度的整数部分，转换为0~ 0xff的数值范围。
                temDecimalValue = bytes[i + 7]; //温度的小数部分，转换为0~ 0xff的数值范围。
                //byte转基本数据类型的方法
                temp = (temIntValue & 0xff) + (temDecimalValue & 0xff) / 10f;
                rate = new TempRate(temp, watchDate);
                list.add(rate);
            }

        }
    }

    public ArrayList<TempRate> getList() {
        return list;
    }

    public void setList(ArrayList<TempRate> list) {
        this.list = list;
    }

    public class TempRate {
        public float temp;
        public long watchDate;

        public TempRate(float temp, long watchDate) {
            this.temp = temp;
            this.watchDate = watchDate;
        }

        public float getTemp() {
            return temp;
        }

        public void setTemp(float temp) {
            this.temp = temp;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }
}
