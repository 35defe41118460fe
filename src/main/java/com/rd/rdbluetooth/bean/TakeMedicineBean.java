/*
 * Groups a clock count, an enable flag and a list of NordicTakeMedicineClockBean entries into one
 * object.
 */
package com.rd.rdbluetooth.bean;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;

import java.util.ArrayList;

public class TakeMedicineBean {

    /**
     * clockNum is set separately and is not kept equal to the size of beans.
     */
    private int clockNum;
    private boolean isEnable;
    /**
     * The list starts empty rather than null. getBeans returns this live list, so adding to it
     * changes the bean, and setBeans replaces it with whatever is passed, null included.
     */
    private ArrayList<NordicTakeMedicineClockBean> beans=new ArrayList<>();

    public ArrayList<NordicTakeMedicineClockBean> getBeans() {
        return beans;
    }

    public int getClockNum() {
        return clockNum;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setBeans(ArrayList<NordicTakeMedicineClockBean> beans) {
        this.beans = beans;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
