/*
 * Reads ECG display and sampling settings: speed, gain, sample rate and waveform length per data
 * item.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;

/**
 * 心电检测info
 */
public class NordicEcgSetInfoBean extends NordicBean {

    public int ecgSpeed;
    public int ecgGain;
    /**
     * 心电采样率
     */
    public int ecgRate;
    /**
     * 每一个心电数据波形长度
     */
    public int ecgDimension;

    public NordicEcgSetInfoBean(int[] data) {
        super(NordicBeanEnum.EcgSetInfo);
        ecgSpeed = 0;
        ecgGain = 0;
        ecgRate = 0;
        ecgDimension = 0;
        // Input shorter than 7 values leaves all four settings at 0.
        if (data.length < 7) return;
        // Speed, gain and rate are copied unmasked from indexes 2, 3 and 4.
        ecgSpeed = data[2];
        ecgGain = data[3];
        ecgRate = data[4];
        // The waveform length is read big-endian from the two values starting at index 5, which is
        // why 7 values are required.
        ecgDimension = ByteUtils.readBigEndianShortFromInts(data, 5);
    }

    public int getEcgDimension() {
        return ecgDimension;
    }

    public int getEcgGain() {
        return ecgGain;
    }

    public int getEcgRate() {
        return ecgRate;
    }

    public int getEcgSpeed() {
        return ecgSpeed;
    }

    public void setEcgDimension(int ecgDimension) {
        this.ecgDimension = ecgDimension;
    }

    public void setEcgGain(int ecgGain) {
        this.ecgGain = ecgGain;
    }

    public void setEcgRate(int ecgRate) {
        this.ecgRate = ecgRate;
    }

    public void setEcgSpeed(int ecgSpeed) {
        this.ecgSpeed = ecgSpeed;
    }
}
