/*
 * Holds one reading record with a watchDate timestamp, the two integer values watchLp and watchHp,
 * and the device address, saved through BaseDataSupport. The accessors store and return fields as
 * given, with no range or ordering checks between the two values.
 */
package com.rd.rdlitepal.bean.table;

public class BPBean extends BaseDataSupport {

    private long watchDate;
    private int watchLp;
    private int watchHp;
    private String address;

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getWatchLp() {
        return watchLp;
    }

    public void setWatchLp(int watchLp) {
        this.watchLp = watchLp;
    }

    public int getWatchHp() {
        return watchHp;
    }

    public void setWatchHp(int watchHp) {
        this.watchHp = watchHp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
