/*
 * Holds power-level settings: a minimum and maximum, the current power, a num count and the list
 * of selectable powers. getCurrentIndex finds where the current power sits in that list.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;
import java.util.List;

public class VapourPowerBean {

    private int minPower = 5;
    private int maxPower = 20;
    private int currentPower = 50;
    private int num = 0;
    /**
     * No setter checks that currentPower lies between minPower and maxPower or appears in powers.
     */
    private List<Integer> powers = new ArrayList<>();

    /***
     * 获取当前档位索引
     * @return -1：未设置 -2:没找到 >=0索引
     */
    public int getCurrentIndex() {
        // An empty list gives -1. A null list passed to setPowers makes this line throw instead.
        if (powers.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < powers.size(); i++) {
            // The Integer element is unboxed before ==, so values compare numerically. For powers
            // [5, 10, 15], currentPower 10 returns 1, and the default 50 returns -2.
            if (powers.get(i) == currentPower) {
                return i;
            }
        }
        return -2;
    }

    public int getCurrentPower() {
        return currentPower;
    }

    public int getMaxPower() {
        return maxPower;
    }

    public int getMinPower() {
        return minPower;
    }

    public int getNum() {
        return num;
    }

    public List<Integer> getPowers() {
        return powers;
    }

    public void setCurrentPower(int currentPower) {
        this.currentPower = currentPower;
    }

    public void setMaxPower(int maxPower) {
        this.maxPower = maxPower;
    }

    public void setMinPower(int minPower) {
        this.minPower = minPower;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPowers(List<Integer> powers) {
        this.powers = powers;
    }
}
