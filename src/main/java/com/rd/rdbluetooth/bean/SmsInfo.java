package com.rd.rdbluetooth.bean;

/**
 * One row of the SMS inbox, as SmsContentObserver reads it.
 */
public class SmsInfo {
    public String id;
    public String thread_id;
    public String person;
    public String smsAddress;
    public String smsBody;

    @Override
    public String toString() {
        return "SmsInfo{id=" + id + ", thread_id=" + thread_id + ", person=" + person
                + ", smsAddress=" + smsAddress + ", smsBody=" + smsBody + "}";
    }
}
