package com.android.mltcode.paycertification.call;

/** Stand-in (vendor WeChat-Pay certification SDK, not served): the outcome of a certification. */
public interface VerificationListener {
    void onError(int code);

    void onSuccess();

    void onUnknown(int code);
}
