/*
 * Reads a status from byte 3 of the frame; byte 2 is not read, and frames under 4 bytes leave
 * status 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class RecordStatusBean extends NordicBean {
    public RecordStatusBean(byte[] array) {
        super(NordicBeanEnum.RecordStatus);
        if (array.length < 4) return;
        this.status = (array[3] & 0xFF);
    }
    public int status = 0;

    public int getStatus() {
        return status;
    }
}
