/*
 * Holds a progress count pro together with its maximum max, as plain settable values.
 */
package com.rd.blelibrary.bean;

public class ProgressBean {
    private int max;
    private int pro;

    public int getMax() {
        return max;
    }

    public int getPro() {
        return pro;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }
}
