/*
 * Decodes the device's reply to a request to start a file transfer into a protocol number and an
 * agree flag.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class FileStartTransferRespBean extends NordicBean {
    public boolean agree;

    public FileStartTransferRespBean(byte[] ints) {
        super(NordicBeanEnum.FileTransferResp);
        protocal = 0x00;
        agree = false;
        // With fewer than four bytes, protocal stays 0 and agree stays false.
        if (ints.length < 4) return;
        protocal = ints[2] & 0xFF;
        // A status byte of zero means the device agreed; any other value means it refused.
        agree = (ints[3] & 0xFF) == 0;


    }

    public int protocal;

    public int getProtocal() {
        return protocal;
    }

    public boolean isAgree() {
        return agree;
    }
}
