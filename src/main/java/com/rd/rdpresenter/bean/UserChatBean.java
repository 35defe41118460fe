/*
 * Holds one chat message: its sender, its text, its timestamp and its session id.
 * getContent/setContent and getChatTime/setChatTime read and write the same message and timestamp
 * fields as getMessage and getTimestamp, so a value set under one name is seen under the other.
 */
package com.rd.rdpresenter.bean;

public class UserChatBean {
    public String sender; // 发送者
    public String message; // 消息内容
    public long timestamp; // 时间戳
    /**
     * Starts null; there is no explicit constructor, so every field keeps its Java default until
     * set.
     */
    public String sessionId;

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

    // The chat manager's names: content is the message, chatTime the timestamp.
    public String getContent() {
        return message;
    }

    public void setContent(String content) {
        this.message = content;
    }

    public long getChatTime() {
        return timestamp;
    }

    public void setChatTime(long chatTime) {
        this.timestamp = chatTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
