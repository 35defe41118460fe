/*
 * Reads a device type from byte 2 and six MAC bytes from indexes 3 to 8, formatted by
 * ByteUtils.bytesToHexColon.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

/**
 * 设备mac地址
 */
public class DeviceMacBean extends NordicBean {
    /**
     * mac地址所属设备的类型
     */
    public int type=1;
    public String mac;

    public DeviceMacBean(byte[] data) {
        super(NordicBeanEnum.DeviceMac);
        // Payloads under nine bytes leave type at its initial value of 1 and mac at null.
        if (data.length<9){
            return;
        }
        type=data[2]&0xff;

        byte[] macBytes=new byte[6];
        // Only bytes 3 to 8 are copied; anything after index 8 is ignored.
        System.arraycopy(data,3,macBytes,0,6);
        mac= ByteUtils.bytesToHexColon(macBytes);

        LogUtils.debug("DeviceMacBean type:"+type+" mac:"+mac);

    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
