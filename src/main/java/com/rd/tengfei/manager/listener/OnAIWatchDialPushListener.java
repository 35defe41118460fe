package com.rd.tengfei.manager.listener;

/** Told when an AI watch face has been generated and its push to the watch starts. */
public interface OnAIWatchDialPushListener {
    void onWatchDialPush();
}
