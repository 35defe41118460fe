package com.rd.tengfei.ui.event;

/**
 * Posted once files were pushed to the watch's album or e-book list.
 */
public class EBookPushEvent {
    private final boolean pushSuccess;

    public EBookPushEvent(boolean pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public boolean isPushSuccess() {
        return pushSuccess;
    }
}
