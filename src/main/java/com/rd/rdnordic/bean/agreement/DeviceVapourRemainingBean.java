/*
 * Decodes a device packet carrying a remaining vapour amount and a remaining count; each getter
 * returns a field set once in the constructor.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class DeviceVapourRemainingBean extends NordicBean {

    public DeviceVapourRemainingBean(byte[] ints) {
        super(NordicBeanEnum.RecordStatus);
        // Packets shorter than five bytes leave both values at 0.
        if (ints.length < 5) return;
        // Bytes 2 and 3 form a big-endian unsigned 16-bit value; for example 0x01, 0x2C gives 256
        // + 44 = 300.
        remainingVapour = ints[2] << 8 & 0xFF00 | ints[3] & 0xff;
        remainingMum = ints[4] & 0xff;
    }

    public int getRemainingMum() {
        return remainingMum;
    }

    public int getRemainingVapour() {
        return remainingVapour;
    }

    public int remainingVapour = 0;
    public int remainingMum = 0;
}
