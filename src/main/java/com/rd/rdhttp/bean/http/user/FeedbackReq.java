/*
 * Request body for user feedback: the detail text, a contact string and the device mac. All three
 * are plain strings that the class neither trims nor checks.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * 问题反馈
 */
public class FeedbackReq {

    private String detail;

    private String contact;

    private String mac;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
