/*
 * Holds the reminder mode as one int, stored unchecked, and it reads 0 until set.
 */
package com.rd.rdnordic.bean.other;

/**
 * Reminder mode: 1 night, 2 silent, 3 normal.
 */
public class NordicRemindModelBean {
    private int model;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

}
