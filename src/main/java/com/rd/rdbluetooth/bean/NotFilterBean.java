/*
 * Holds one notification-filter entry: a pak string, title, text, a numeric notId and a filterTime
 * long. The string getters swap a missing value for an empty string.
 */
package com.rd.rdbluetooth.bean;

import com.rd.rdutils.StringUtils;

public class NotFilterBean {

    private String pak = "";
    private String title = "";
    private String text = "";
    private int notId = 0;
    private long filterTime = 0L;

    public long getFilterTime() {
        return filterTime;
    }

    public int getNotId() {
        return notId;
    }


    public String getPak() {
        // When StringUtils.isEmptyOrNull reports the value, the empty string is written back into
        // the field before it is returned, so a null given to setPak is gone after the first read.
        // getText and getTitle follow the same pattern.
        if(StringUtils.isEmptyOrNull(pak)){
            pak = "";
        }
        return pak;
    }

    public String getText() {
        if(StringUtils.isEmptyOrNull(text)){
            text = "";
        }
        return text;
    }

    public String getTitle() {
        if(StringUtils.isEmptyOrNull(title)){
            title = "";
        }
        return title;
    }

    public void setFilterTime(long filterTime) {
        this.filterTime = filterTime;
    }

    public void setNotId(int notId) {
        this.notId = notId;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
