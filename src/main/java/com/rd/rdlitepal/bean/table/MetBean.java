/*
 * Records one MET value as a float with its device address and long timestamp, through plain
 * getters and setters.
 */
package com.rd.rdlitepal.bean.table;

public class MetBean extends BaseDataSupport {

    private String address;
    private long watchDate;
    /**
     * The explicit 0 matches the float default, so an unset reading reads as 0.0.
     */
    private float watchMet = 0;

    public String getAddress() {
        return address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public float getWatchMet() {
        return watchMet;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setWatchMet(float watchMet) {
        this.watchMet = watchMet;
    }
}
