package com.rd.tengfei.manager;

/**
 * Pairs a session id with an enabled flag. The fields are public, so callers may bypass the
 * setters.
 */
public class AIChatSessionIdBean {

    public String sessionId;
    public boolean enabled;

    public AIChatSessionIdBean(String sessionId, boolean enabled) {
        this.sessionId = sessionId;
        this.enabled = enabled;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The flag as the chat manager reads it: true once the session's chat was stopped. */
    public boolean isChatGPTStopped() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
