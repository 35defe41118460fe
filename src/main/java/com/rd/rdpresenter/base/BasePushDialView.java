/*
 * Callbacks that report a dial push: progress, failure state, success, error, completion and extra
 * data.
 */
package com.rd.rdpresenter.base;

public interface BasePushDialView extends BaseView {
    void onPushDialProgress(int current, int total);

    void onPushDialFail(int state);

    void onPushDialSuccess();

    void onPushDialError();

    void onPushDialDone();

    void onPushDialData(Object data);
}
