/*
 * A table bean extending BaseDataSupport that holds one APN entry: the mcc and mnc codes, the apn
 * name, a carrier label, login user and password, and the type. The codes are kept as strings, so
 * a value such as 01 keeps its leading zero.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One default-type APN from assets/apn/apns_conf.xml, as ApnManager imports it; apnId numbers the
 * unique entries of one import from 1.
 */
public class AvailableApnBean extends BaseDataSupport {
    /**
     * apnId defaults to 0. Imported entries are numbered from 1, so 0 is never an imported number.
     */
    private int apnId;
    private String mcc;
    private String mnc;
    private String apn;
    private String carrier;
    private String user;
    private String password;
    private String type;

    public int getApnId() {
        return apnId;
    }

    public void setApnId(int apnId) {
        this.apnId = apnId;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
