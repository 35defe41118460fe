/*
 * Reports whether pushing Bluetooth info finished. complete starts true and, once the packet has
 * three elements, is true only when element 2 is 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/* 推送蓝牙信息 */

/**
 * 推送蓝牙信息
 *
 */
public class NordicSetBleInfoBean extends NordicBean {

    public boolean complete;

    public NordicSetBleInfoBean(int[] byteData) {
        super(NordicBeanEnum.SetBleInfo);
        this.complete = true;
        if (byteData.length < 3) return;
        complete = byteData[2] == 0;
    }

    public boolean isComplete() {
        return complete;
    }
}
