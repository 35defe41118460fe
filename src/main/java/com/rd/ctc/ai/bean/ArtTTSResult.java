/*
 * Wraps a speech synthesis reply: an int code, a message, a sid and an ArtTTSData payload. The
 * code and the payload's status are separate ints, and nothing here relates one to the other.
 */
package com.rd.ctc.ai.bean;

public class ArtTTSResult {

    private int code;
    private ArtTTSData data;
    private String message;
    private String sid;

    public int getCode() {
        return code;
    }

    public ArtTTSData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSid() {
        return sid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArtTTSData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

}
