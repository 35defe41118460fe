package com.rd.rdpresenter.bean;

/**
 * Plain holder for one chat entry. timestamp stays 0 until setTimestamp is called, and no field is
 * validated.
 */
public class UserChatBean {
    public String sender; // 发送者
    public String message; // 消息内容
    public long timestamp; // 时间戳

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
