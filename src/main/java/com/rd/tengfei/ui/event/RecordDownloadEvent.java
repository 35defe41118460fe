package com.rd.tengfei.ui.event;

/**
 * Posted when a recording was downloaded from the watch, so the list shows it as local.
 */
public class RecordDownloadEvent {
    private final boolean success;

    public RecordDownloadEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
