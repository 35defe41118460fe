/*
 * Decodes the completion notice for a debug request, keeping only the type code from byte 2.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

public class NordicAskDebugCompleteBean extends NordicBean {
    /**
     * This is an instance field rather than a static constant, so each bean carries its own copy
     * of the log tag.
     */
    public final String tag = "NordicAskDebugCompleteBean";
    public static final int AD_TYPE_SLEEP = 0;
    public static final int AD_TYPE_ECG = 1;
    public static final int AD_TYPE_HEART = 2;
    public static final int AD_TYPE_STEP = 3;
    public static final int AD_TYPE_GET_CRASHLOG = 4;
    public static final int AD_TYPE_CLEAR_CRASHLOG = 5;

    public NordicAskDebugCompleteBean(byte[] ints) {
        super(NordicBeanEnum.AskDebugComplete);
        // Stays -1 when the packet is null or shorter than three bytes.
        type = -1;
        if (ints == null || ints.length < 3) return;
        type = ints[2] & 0xff;
        LogUtils.logDebug(tag + " type:" + type);
    }

    public int getType() {
        return type;
    }

    public int type;
}
