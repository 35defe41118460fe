/*
 * Decodes one watch-face entry from a byte packet: a 16-bit ID and version, a slot index, and a
 * UTF-8 name whose byte count is given in the packet.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;

import java.nio.charset.StandardCharsets;

/*单个表盘*/

/**
 * 单个表盘
 *
 */
public class NordicSingleWatchDialBean extends NordicBean {

    public int dialId;
    public int version;
    public int index;
    public int nameLength;

    public String watchDialName;

    public NordicSingleWatchDialBean(byte[] byteData) {
        super(NordicBeanEnum.SingleWatchDial);
        // Packets under eight bytes leave every number at 0 and the name null. Bytes 2-3 and 4-5
        // are read high byte first and unsigned, so 0x01, 0x02 gives 258.
        if (byteData.length < 8) return;
        //表盘ID
        dialId = ((byteData[2] << 8) & 0xff00) | (byteData[3] & 0xff);
        //版本号
        version = ((byteData[4] << 8) & 0xff00) | (byteData[5] & 0xff);
        //表盘索引
        index = byteData[6] & 0xff;
        //表盘名称长度
        nameLength = byteData[7] & 0xff;
        //字符串数组
        byte[] strings = new byte[nameLength];
        // The name starts at byte 8 and must fit in the packet; a nameLength larger than the bytes
        // left makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(byteData, 8, strings, 0, nameLength);
        watchDialName = ByteUtils.bytesToString(strings, StandardCharsets.UTF_8);
    }

    public int getDialId() {
        return dialId;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }

    /**
     * Overrides NordicBean's getIndex to return the dial slot read from byte 6.
     */
    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getWatchDialName() {
        return watchDialName;
    }

    public void setWatchDialName(String watchDialName) {
        this.watchDialName = watchDialName;
    }
}
