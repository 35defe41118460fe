package com.rd.rdlitepal.bean.table;

/**
 * A remaining-vapour reading of the watch, by address and watchDate.
 */
public class RemainingVapourBean extends BaseDataSupport {
    private String address;
    private long watchDate;

    public String getAddress() {
        return address;
    }

    public long getWatchDate() {
        return watchDate;
    }
}
