/*
 * Request body for a speech-recognition call. It holds the audio string in speech with its
 * declared len, rate, format and channel, plus cuid, dev_pid and a token.
 */
package com.rd.rdhttp.bean.http.asr;

/**
 * Field names stay in snake_case, so a serializer that maps fields by name emits them unchanged.
 */
public class BaiduAsrReq {
    private int channel;
    private String cuid;
    private int dev_pid;
    private String format;
    /**
     * Held as a long apart from speech; nothing here checks that it matches the speech content.
     */
    private long len;
    private int rate;
    private String speech;
    private String token;

    public int getChannel() {
        return channel;
    }

    public String getCuid() {
        return cuid;
    }

    public int getDev_pid() {
        return dev_pid;
    }

    public String getFormat() {
        return format;
    }

    public long getLen() {
        return len;
    }

    public int getRate() {
        return rate;
    }

    public String getSpeech() {
        return speech;
    }

    public String getToken() {
        return token;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setDev_pid(int dev_pid) {
        this.dev_pid = dev_pid;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLen(long len) {
        this.len = len;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSpeech(String speech) {
        this.speech = speech;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
