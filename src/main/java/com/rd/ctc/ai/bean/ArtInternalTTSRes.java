/*
 * Holds a speech synthesis response: an int code, status and message strings, a voiceUrl and a
 * nested ArtInternalTTSRet. The accessors only store and return values, so the code and the status
 * string are never checked against each other.
 */
package com.rd.ctc.ai.bean;

public class ArtInternalTTSRes {

    private int code;
    private String message;
    private ArtInternalTTSRet ret;
    private String status;
    private String voiceUrl;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArtInternalTTSRet getRet() {
        return ret;
    }

    public String getStatus() {
        return status;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRet(ArtInternalTTSRet ret) {
        this.ret = ret;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

}
