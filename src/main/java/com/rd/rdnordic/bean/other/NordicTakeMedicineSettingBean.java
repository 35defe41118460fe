/*
 * Groups medicine reminder clocks under one enable flag and a clock count.
 */
package com.rd.rdnordic.bean.other;

import java.util.ArrayList;

public class NordicTakeMedicineSettingBean {


    private boolean isEnable;
    /**
     * This count is set on its own and is not derived from beans.size().
     */
    private int clockNum;
    /**
     * The list starts empty. getBeans returns this same list, so adding to it changes the bean,
     * and setBeans swaps the reference.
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
