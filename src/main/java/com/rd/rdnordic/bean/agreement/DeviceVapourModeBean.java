/*
 * Reads the current mode from byte 2 and a count from byte 3, then collects that many unsigned
 * bytes from index 4 into modes, stopping early at the end of the payload.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 烟油模式
 */
public class DeviceVapourModeBean extends NordicBean {

    public int mode=0;
    public int modeCount=0;

    public DeviceVapourModeBean(byte[] data) {
        super(NordicBeanEnum.RecordStatus);

        // modes is created before the length check, so on short input it is an empty list rather
        // than null.
        modes=new ArrayList<>();

        if (data.length<4){
            return;
        }

        mode=data[2]&0xff;
        modeCount=data[3]&0xff;

        for (int i=0; i<modeCount; i++){
            if(4+i>=data.length){
                return;
            }

            modes.add(data[4+i]&0xff);
        }
    }

    public List<Integer> modes;

    public int getMode() {
        return mode;
    }

    public List<Integer> getModes() {
        return modes;
    }
}
