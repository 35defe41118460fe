/*
 * Decodes a log packet with no header, where the first byte is the type and the rest is the
 * payload. It is tagged with the same AskDebug kind as NordicAskDebugBean.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

public class NordicAskLogBean extends NordicBean {
    private static final String TAG = "NordicAskDebugBean";
    public static final int AD_TYPE_SLEEP = 0;
    public static final int AD_TYPE_ECG = 1;
    public static final int AD_TYPE_HEART = 2;
    public static final int AD_TYPE_STEP = 3;
    public static final int AD_TYPE_GET_CRASHLOG = 4;
    public static final int AD_TYPE_CLEAR_CRASHLOG = 5;

    public NordicAskLogBean(byte[] ints) {
        super(NordicBeanEnum.AskDebug);
        // Stays -1, with bytes left null, only when the input is null or empty.
        type = -1;
        if (ints == null || ints.length < 1) return;
        type = ints[0] & 0xff;
        // A single-byte input gives an empty payload array; a 4-byte input gives three payload
        // bytes.
        bytes = new byte[ints.length - 1];
        LogUtils.logDebug(TAG + " type:" + type + " data length:" + bytes.length);
        System.arraycopy(ints, 1, bytes, 0, bytes.length);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getType() {
        return type;
    }

    public int type;
    public byte[] bytes;
}
