package com.alibaba.aliagentsdk.callback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): the result of a device registration. */
public interface IRegisterCallback {
    void onRegisterSuccess(String s, String s1, String s2, String s3, String s4);

    void onRegisterFailed(String msg, int code);
}
