/*
 * Holds one quick-reply text message as its content and an int id, with content null and id 0
 * until set.
 */
package com.rd.rdhttp.bean.other;

/**
 * 智能回复短信
 */

public class SmsData {
    /**
     * content : 短信内容
     * smsId : 12
     */

    private String content;
    private int smsId;

    public String getContent() {
        return content;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }
}
