/*
 * Nested request data for the chat call, carrying the question text, a device address, an sn and
 * two more strings, didp and events.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class DcsDataReq {
    /**
     * cuid and text are public and can be assigned without the setters, while the other three
     * fields are private.
     */
    public String cuid;// 设备端地址
    private String didp;
    private String events;
    private String sn;// sn码
    public String text;// 问答内容

    public String getCuid() {
        return cuid;
    }

    public String getDidp() {
        return didp;
    }

    public String getEvents() {
        return events;
    }

    public String getSn() {
        return sn;
    }

    public String getText() {
        return text;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setDidp(String didp) {
        this.didp = didp;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setText(String text) {
        this.text = text;
    }
}
