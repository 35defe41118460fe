/*
 * Holds the data part of ArtTTSResult: an audio string, a ced string and an int status, which
 * reads as 0 until set.
 */
package com.rd.ctc.ai.bean;

public class ArtTTSData {

    private String audio;
    private String ced;
    private int status;

    public String getAudio() {
        return audio;
    }

    public String getCed() {
        return ced;
    }

    public int getStatus() {
        return status;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setCed(String ced) {
        this.ced = ced;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
