/*
 * Holds one setting record as an int id and an int met value, both 0 until set; the class
 * comment's sample gives id 341 and met 11000.
 */
package com.rd.rdhttp.bean.other;

/**
 * Describe:米与公里设置
 */
public class MetSettingData {
    /**
     * id : 341
     * met : 11000
     */

    private int id;
    private int met;

    public int getId() {
        return id;
    }

    public int getMet() {
        return met;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMet(int met) {
        this.met = met;
    }
}
