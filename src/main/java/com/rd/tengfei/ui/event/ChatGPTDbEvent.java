package com.rd.tengfei.ui.event;

/**
 * Posted when the stored AI chat history changed, so that an open chat screen reloads it.
 */
public class ChatGPTDbEvent {
    private final boolean refresh;

    public ChatGPTDbEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isChanged() {
        return refresh;
    }
}
