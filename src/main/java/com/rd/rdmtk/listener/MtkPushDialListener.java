/*
 * Callbacks for a dial push: failure, progress against a maximum, success.
 */
package com.rd.rdmtk.listener;

public interface MtkPushDialListener {

    void onPushDialFail();

    void onPushDialProgress(int progress, int max);

    void onPushDialSuccess();
}
