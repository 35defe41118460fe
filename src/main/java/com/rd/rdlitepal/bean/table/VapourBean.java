package com.rd.rdlitepal.bean.table;

/**
 * One part value of the vapour record the watch syncs, stamped with its watchDate.
 */
public class VapourBean extends BaseDataSupport {
    private String address;
    private int value;
    private long watchDate;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
