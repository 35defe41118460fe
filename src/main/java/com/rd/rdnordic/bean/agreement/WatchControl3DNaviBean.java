/*
 * Reads one command byte from index 2 as an unsigned value from 0 to 255; frames under 3 bytes
 * leave command 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class WatchControl3DNaviBean extends NordicBean {
    public int command = 0;

    public WatchControl3DNaviBean(byte[] array) {
        super(NordicBeanEnum.WatchControl3DNavi);
        if (array.length < 3) return;
        this.command = (array[2] & 0xFF);
    }

    public int getCommand() {
        return command;
    }
}
