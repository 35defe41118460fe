/*
 * Parses a live ECG packet into a heart rate and a list of waveform samples.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;

import java.util.ArrayList;

/**
 * 心电数据
 */
public class NordicEcgBean extends NordicBean {
    //心率
    public int ecgHeartRate;
    //波形
    public ArrayList<Integer> ecgList;

    public NordicEcgBean(byte[] data) {
        super(NordicBeanEnum.Ecg);
        ecgHeartRate = 0;
        ecgList = new ArrayList<>();
        // Fewer than 4 bytes leaves the rate at 0 and the list empty. Bytes 0 and 1 are never
        // read.
        if (data.length < 4) return;
        ecgHeartRate = ByteUtils.readBigEndianShort(data, 2);
        // Samples are 2-byte pairs after the 4-byte header, and the count rounds down. For
        // example, 11 bytes give 3 samples from bytes 4 to 9, and byte 10 is ignored.
        int count = (int) Math.floor((data.length - 4) / 2.0);
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            ecgList.add((int) ByteUtils.bytePairToShort(data[4 + i * 2], data[5 + i * 2]));
        }
    }

    public int getEcgHeartRate() {
        return ecgHeartRate;
    }

    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public void setEcgHeartRate(int ecgHeartRate) {
        this.ecgHeartRate = ecgHeartRate;
    }

    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }
}
