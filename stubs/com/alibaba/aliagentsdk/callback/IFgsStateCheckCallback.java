package com.alibaba.aliagentsdk.callback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): the result of the foreground-service state check. */
public interface IFgsStateCheckCallback {
    void onFgsCheckSuccess();

    void onFgsCheckError(String msg, int code);
}
