/*
 * Reads the start or stop flag of a blood-sugar measurement command.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 血糖检测中指令
 */
public class NordicBsMeasureBean extends NordicBean {

    public boolean start;

    public NordicBsMeasureBean(int[] data) {
        super(NordicBeanEnum.BsMeaSure);
        start = false;
        // Input shorter than 3 values means false. Otherwise only a masked value of 1 at index 2
        // means started.
        if (data.length < 3) return;
        start = (data[2] & 0xff) == 0x01;
    }

    public boolean isStart() {
        return start;
    }
}
