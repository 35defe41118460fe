/*
 * Reads the acknowledgement of a firmware-version packet.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 固件版本号
 */
public class NordicFirmversionBean extends NordicBean {

    public boolean received;
    public String firmversion;

    public NordicFirmversionBean(byte[] data) {
        super(NordicBeanEnum.Firmversion);
        received = false;
        // Input shorter than 3 bytes means not received. Otherwise a 0 at index 2 marks it
        // received.
        if (data.length < 3) return;
        received = data[2] == 0x00;
    }

    public String getFirmversion() {
        return firmversion;
    }

    public boolean isReceived() {
        return received;
    }

}
