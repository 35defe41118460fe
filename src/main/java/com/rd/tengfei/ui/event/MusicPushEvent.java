package com.rd.tengfei.ui.event;

/**
 * Posted once phone music was pushed to the watch, so the watch's music list is read again.
 */
public class MusicPushEvent {
    private final boolean pushSuccess;

    public MusicPushEvent(boolean pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public boolean isPushSuccess() {
        return pushSuccess;
    }
}
