/*
 * Holds one reading record: a timestamp in watchDate, an integer watchBO value and the device
 * address, stored through BaseDataSupport. Its accessors store and return fields without checks.
 */
package com.rd.rdlitepal.bean.table;

public class BOBean extends BaseDataSupport {

    private long watchDate;
    private int watchBO;
    private String address;

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getWatchBO() {
        return watchBO;
    }

    public void setWatchBO(int watchBO) {
        this.watchBO = watchBO;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
