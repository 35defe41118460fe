/*
 * Reads a type from byte 2 and a big-endian unsigned 16-bit value from bytes 3 and 4, which is
 * stored halved as maxLength.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class WatchRecordTypeBean extends NordicBean {
    public int maxLength;
    public int type;

    public WatchRecordTypeBean(byte[] array) {
        super(NordicBeanEnum.WatchRecordType);
        if (array.length < 5) return;
        this.type = (array[2] & 0xFF);
        int value = (array[3] << 8) & 0xFF00;
        value |= array[4] & 0xFF;
        // Integer division drops the remainder, e.g. 0x01,0x01 is 257, which gives 128.
        this.maxLength = value / 2;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getType() {
        return type;
    }
}
