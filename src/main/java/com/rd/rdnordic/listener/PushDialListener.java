/*
 * Dial push callback: progress of total, then success or error code.
 */
package com.rd.rdnordic.listener;

/**
 * 推送表盘回调
 */
public interface PushDialListener {
    void onPushDialProgress(int progress, int total);

    void onPushDialSuccess();

    void onPushDialFail(int errorCode);
}
