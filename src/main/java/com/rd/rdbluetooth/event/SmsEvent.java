/*
 * Carries a content string and a phone number string, both fixed by the constructor with content
 * first. Both are Strings, so swapping them still compiles, and nothing checks either for null.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class SmsEvent extends EventBean {
    private String content;
    private String phoneNumber;

    public SmsEvent(String content, String phoneNumber) {
        this.content = content;
        this.phoneNumber = phoneNumber;
    }

    public String getContent() {
        return content;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
