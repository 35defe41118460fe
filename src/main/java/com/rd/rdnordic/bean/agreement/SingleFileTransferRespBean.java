/*
 * Reads a file index as a big-endian unsigned 16-bit value from bytes 2 and 3, e.g. 0x01,0x02
 * gives 258; frames under 4 bytes keep 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class SingleFileTransferRespBean extends NordicBean {
    public int fileIndex = 0;

    public SingleFileTransferRespBean(byte[] array) {
        super(NordicBeanEnum.FileTransferResp);
        if (array.length < 4) return;
        this.fileIndex = ((array[2] << 8) &0xFF00) | (array[3] & 0xFF);
    }

    public int getFileIndex() {
        return fileIndex;
    }
}
