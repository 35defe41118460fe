/*
 * Parses one stored ECG packet into a timestamp, twelve heart-rate values, the ECG samples between
 * them, and max, min and average heart rate. Everything is computed in the constructor. The
 * setters only overwrite fields afterwards, so changing a list does not update the statistics.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;

/**
 * 心电图分包数据bean
 */
public class NordicEcgPartBean extends NordicBean {

    //年月日时分秒转化成的时间戳
    public long watchDate;
    public ArrayList<Integer> hrList;
    //原始心电
    public ArrayList<Integer> ecgList;
    //最大心率，最小心率，平均心率
    public int maxHr;
    public int minHr;
    public int avgHr;

    public NordicEcgPartBean(byte[] data) {
        super(NordicBeanEnum.EcgPart);
        hrList = new ArrayList<>();
        ecgList = new ArrayList<>();
        maxHr = 0;
        minHr = 0;
        avgHr = 0;
        // At least 870 bytes are required: 6 date-time bytes, then 12 blocks of 72 bytes. A
        // shorter packet leaves the lists empty and all numbers at 0.
        if (data.length >= 6 + 432 * 2) {
            // The first byte is a year-of-century, so 2000 is added. The remaining five bytes are
            // month, day, hour, minute and second.
            watchDate = DateUtils.getMillis(2000 + (data[0] & 0xff), data[1] & 0xff, data[2] & 0xff, data[3] & 0xff, data[4] & 0xff, data[5] & 0xff);
            int totalHr = 0;
            for (int i = 0; i < 12; i++) {
                for (int j = 0; j < 36; j++) {
                    // Each block holds 36 two-byte slots. Slot 0 is a big-endian heart rate and
                    // slots 1 to 35 are ECG samples, which gives 12 rates and 420 samples in
                    // total.
                    int index = 6 + i * 72 + j * 2;
                    if (j == 0) {
                        int hr = ByteUtils.readBigEndianShort(data, index);
                        hrList.add(hr);
                        totalHr = totalHr + hr;
                        // maxHr starts at 0, but minHr is seeded from the first block's rate, so
                        // it is not stuck at 0.
                        if (hr > maxHr) {
                            maxHr = hr;
                        }
                        if (i == 0) {
                            minHr = hr;
                        } else {
                            if (hr < minHr) {
                                minHr = hr;
                            }
                        }
                    } else {
                        ecgList.add((int) ByteUtils.bytePairToShort(data[index], data[index + 1]));
                    }
                }
            }
            // The average is the sum divided by 12, rounded down. For example, a sum of 905 gives
            // 75. A zero sum keeps avgHr at 0.
            if (hrList.size() > 0 && totalHr > 0) {
                avgHr = (int) (Math.floor((totalHr * 1.0) / hrList.size()));
            }
        }
    }

    public int getAvgHr() {
        return avgHr;
    }

    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public ArrayList<Integer> getHrList() {
        return hrList;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }

    public void setHrList(ArrayList<Integer> hrList) {
        this.hrList = hrList;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
