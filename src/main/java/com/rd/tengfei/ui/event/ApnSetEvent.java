package com.rd.tengfei.ui.event;

/**
 * Posted by the APN screen once an APN was set on the watch.
 */
public class ApnSetEvent {
    private final boolean success;

    public ApnSetEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
