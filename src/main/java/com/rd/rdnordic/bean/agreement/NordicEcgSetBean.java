/*
 * Reads whether a packet starts or stops an ECG measurement.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 心电检测
 */
public class NordicEcgSetBean extends NordicBean {

    //判断是开始测量心电还是结束测量心电命令，0结束心电测量  1开始心电测量
    public boolean start;

    public NordicEcgSetBean(int[] data) {
        super(NordicBeanEnum.EcgSet);
        start = false;
        // Input shorter than 3 values means stop. Only the value 1 at index 2 means start.
        if (data.length < 3) return;
        start = data[2] == 0x01;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
