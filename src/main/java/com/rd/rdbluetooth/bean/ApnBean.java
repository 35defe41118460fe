/*
 * Holds one set of access point values as strings plus two flags, customed and selected, both
 * false until set. Every accessor reads or writes its field directly with no parsing, so mcc and
 * mnc stay exactly as given, leading zeros included.
 */
package com.rd.rdbluetooth.bean;

public class ApnBean {
    private String carrier;
    private String mcc;
    private String mnc;
    private String name;
    private String user;
    /**
     * Stored and returned as the same string that was set, with no transformation in this class.
     */
    private String password;
    private String type;
    /**
     * customed and selected are independent: setting one does not clear the other, and nothing
     * here keeps only one bean selected among many.
     */
    private boolean customed;
    private boolean selected;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isCustomed() {
        return customed;
    }

    public void setCustomed(boolean customed) {
        this.customed = customed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
