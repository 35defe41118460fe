/*
 * Decodes an app-active reply into a measurement type, a result and an error code; the public
 * constants list the values those fields can take.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicAppActiveBean extends NordicBean {

    public NordicAppActiveBean(int[] ints) {
        super(NordicBeanEnum.AppActive);
        type = 0;
        result = 0;
        errorCode = 0;
        // With fewer than five values, all three fields stay 0. The values are stored as given,
        // with no masking.
        if (ints.length < 5) return;
        type = ints[2];
        result = ints[3];
        errorCode = ints[4];


    }

    public int errorCode;
    public int result;
    public int type;
    /**
     * Measurement type codes (heart, blood pressure, blood oxygen, temperature, breathing) that
     * can be compared with type.
     */
    public static final byte ACTIVE_TYPE_HEART = (byte) 0x01;
    public static final byte ACTIVE_TYPE_BP = (byte) 0x02;
    public static final byte ACTIVE_TYPE_BO = (byte) 0x03;
    public static final byte ACTIVE_TYPE_TEMP = (byte) 0x04;
    public static final byte ACTIVE_TYPE_BREATHE = (byte) 0x05;
    /**
     * Result codes: 0 quit, 1 success, 2 error; compare them with result.
     */
    public static final byte ACTIVE_RESULT_QUIT = 0x00;
    public static final byte ACTIVE_RESULT_SUCCESS = 0x01;
    public static final byte ACTIVE_RESULT_ERROR = 0x02;
    /**
     * Error codes 1 to 5 match the measurement types above, and 6 covers any other failure.
     */
    public static final byte ACTIVE_ERROR_CODE_HEART = (byte) 0x01;
    public static final byte ACTIVE_ERROR_CODE_BP = (byte) 0x02;
    public static final byte ACTIVE_ERROR_CODE_BO = (byte) 0x03;
    public static final byte ACTIVE_ERROR_CODE_TEMP = (byte) 0x04;
    public static final byte ACTIVE_ERROR_CODE_BREATHE = (byte) 0x05;
    public static final byte ACTIVE_ERROR_CODE_OTHER = (byte) 0x06;


    public int getErrorCode() {
        return errorCode;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }
}
