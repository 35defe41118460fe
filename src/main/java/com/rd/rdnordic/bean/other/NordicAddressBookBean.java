package com.rd.rdnordic.bean.other;

/**
 * One contact of the watch's address book or the SOS contact.
 */
public class NordicAddressBookBean {
    private String phoneName = "";
    private String phoneNumber = "";

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
