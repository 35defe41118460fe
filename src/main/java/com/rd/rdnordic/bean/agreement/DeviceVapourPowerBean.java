/*
 * Reads the current power from byte 2 and a count from byte 3. It collects up to that many
 * unsigned bytes from index 4 into powers, then sorts them ascending so the first and last entries
 * give the minimum and maximum.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 烟油功率
 */
public class DeviceVapourPowerBean extends NordicBean {
    public int minPowerDefault = 5;
    public int defaultPower = 20;
    public DeviceVapourPowerBean(byte[] data) {
        super(NordicBeanEnum.RecordStatus);
        powerCount=0;
        powers=new ArrayList<>();

        if (data.length<4){
            return;
        }

        // Field initializers run before the constructor body, so on payloads under four bytes
        // currentPower keeps 50 and powerCount stays 0.
        currentPower=data[2]&0xff;
        powerCount=data[3]&0xff;

        // powerCount keeps the advertised count and can exceed powers.size() when the payload ends
        // early.
        for (int i = 0; i < powerCount; i++) {
            if(4+i>=data.length){
                break;
            }
            powers.add(data[4+i]&0xff);
        }
        if (!powers.isEmpty()){
            Collections.sort(powers);
        }
    }

    public int currentPower=50;
    public int powerCount;
    public List<Integer> powers;

    public int getNum() {
        return powerCount;
    }

    public List<Integer> getPowers() {
        return powers;
    }

    public int getCurrentPower() {
        return currentPower;
    }

    public int getMinPower(){
        // When powers is empty, both getMinPower and getMaxPower return 0.
        if (powers.isEmpty()){
            return 0;
        }
        return powers.get(0);
    }

    public int getMaxPower(){
        if (powers.isEmpty()){
            return 0;
        }
        return powers.get(powers.size()-1);
    }

}
