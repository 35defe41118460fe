/*
 * success is true only when byte 2 equals zero; any other value, or a frame under 3 bytes, leaves
 * it false.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class WriteMacRespBean extends NordicBean {
    public boolean success;
    public WriteMacRespBean(byte[] array) {
        super(NordicBeanEnum.WriteMacResp);
        if (array.length < 3) return;
        this.success = (array[2] == 0x00);
    }

    public boolean isSuccess() {
        return success;
    }
}
