/*
 * A mutable holder for an sid string, a data string and a long ver, with a toString that prints
 * all three for logging.
 */
package com.alibaba.aliagentsdk.domain;

public class SendData {
    private String sid;
    private String data;
    private long ver;
    /**
     * ver is not set by the constructor, so it stays 0 until setVer is called.
     */
    public SendData(String sid, String data) {
        this.sid = sid;
        this.data = data;
    }
    public String getData() {
        return data;
    }
    public String getSid() {
        return sid;
    }

    public long getVer() {
        return ver;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "SendData{" +
                "sid='" + sid + '\'' +
                ", data='" + data + '\'' +
                ", ver=" + ver +
                '}';
    }
}
