/*
 * Decodes a module status packet into a module type and a status byte; the is methods test the
 * type against the record, 4G and FOTA codes 1, 2 and 3.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

public class ModuleStatusBean extends NordicBean {
    private static final String TAG = "ModuleStatusBean";
    private static final int RECORD = 0x01;
    private static final int FOURTHGENERATION = 0x02;
    private static final int FOTA = 0x03;

    public ModuleStatusBean(byte[] ints) {
        super(NordicBeanEnum.ModuleStatus);
        // A packet shorter than four bytes leaves type and status at 0, so each of isRecord, is4G
        // and isFota returns false.
        if (ints.length < 4) return;
        type = ints[2] & 0xFF;
        status = ints[3] & 0xFF;
        LogUtils.logDebug(TAG + " type:" + type + " status:" + status);
    }


    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean is4G() {
        return type == FOURTHGENERATION;
    }

    public boolean isFota() {
        return type == FOTA;
    }


    public boolean isRecord() {
        return type == RECORD;
    }

    public int type;
    public int status = 0;
}
