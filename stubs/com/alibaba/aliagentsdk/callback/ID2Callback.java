package com.alibaba.aliagentsdk.callback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): the result of an ID2 data send. */
public interface ID2Callback {
    void onError(String msg, int code);

    void onSuccess();

    void onTimeOut();
}
