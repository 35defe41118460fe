/*
 * Holds a text string with a session id and a long timestamp, set and read through getters and
 * setters with no validation.
 */
package com.rd.rdhttp.bean;

/**
 * <p>description：TTS文本</p>
 */
public class TTSBean {
    private long currentTime;
    private String sessionId;
    /**
     * Package-private, unlike its siblings, so classes in this package can read it without the
     * getter.
     */
    String srcText;

    public long getCurrentTime() {
        return currentTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSrcText() {
        return srcText;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }
}
