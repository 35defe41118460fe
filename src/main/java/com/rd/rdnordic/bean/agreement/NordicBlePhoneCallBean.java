/*
 * Decodes a phone call control command from the device; the constants give the hang up, answer and
 * mute values that state can hold.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicBlePhoneCallBean extends NordicBean {
    public NordicBlePhoneCallBean(int[] ints) {
        super(NordicBeanEnum.BlePhoneCall);
        // A state of -1 marks a packet shorter than three bytes.
        state = -1;
        if (ints.length < 3) return;
        state = ints[2];


    }

    public int getState() {
        return state;
    }

    public int state;

    public static final byte COMMAND_PHONE_CALL_HANGUP = 0x00;
    public static final byte COMMAND_PHONE_CALL_ANSWER = 0x01;
    public static final byte COMMAND_PHONE_CALL_MUTE = 0x02;
}
