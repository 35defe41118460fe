/*
 * Holds one reading record: a watchDate timestamp, a watchBs value and the device address, saved
 * through BaseDataSupport. watchBs is a float here, while the readings in the sibling beans are
 * ints.
 */
package com.rd.rdlitepal.bean.table;

public class BSBean extends BaseDataSupport {

    private long watchDate;
    private float watchBs;
    private String address;

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public float getWatchBs() {
        return watchBs;
    }

    public void setWatchBs(float watchBs) {
        this.watchBs = watchBs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
