package com.rd.tengfei.ui.event;

/**
 * Posted when AI chat to-dos expired, so that an open chat screen reloads its rows.
 */
public class ChatTodoExpiredEvent {
    private final boolean refresh;

    public ChatTodoExpiredEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isExpired() {
        return refresh;
    }
}
