/*
 * Event carrying a record type code and a maximum length; STOP is 0 and the other three codes run
 * from 1 to 3.
 */
package com.rd.rdbluetooth.event;

import androidx.annotation.NonNull;

import com.rd.rdbluetooth.bean.event.EventBean;

public class DeviceRecordEvent extends EventBean {
    public static final int STOP = 0;
    public static final int CHATGPT = 1;
    public static final int AI_WATCHDIAL = 2;
    public static final int TANSLATE = 3;
    private int type;
    /**
     * Stored as given; nothing here checks that it is positive or ties it to the type.
     */
    private int maxLength;


    public DeviceRecordEvent(int type, int maxLength) {
        this.type = type;
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getType() {
        return type;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists both fields, for example type 1 and maxLength 60 give DeviceRecordEvent{type=1,
     * maxLength=60}.
     */
    @NonNull
    @Override
    public String toString() {
        return "DeviceRecordEvent{" +
                "type=" + type +
                ", maxLength=" + maxLength +
                '}';
    }
}
