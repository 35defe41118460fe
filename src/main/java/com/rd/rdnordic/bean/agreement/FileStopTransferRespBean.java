/*
 * Decodes the device's reply to a stop-transfer request into a single success flag.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class FileStopTransferRespBean extends NordicBean {
    public boolean success;

    public FileStopTransferRespBean(byte[] ints) {
        super(NordicBeanEnum.FileTransferResp);
        success = false;
        // A packet shorter than three bytes counts as not successful.
        if (ints.length < 3) return;
        success = (ints[2] & 0xFF) == 0;


    }

    public boolean isSuccess() {
        return success;
    }
}
