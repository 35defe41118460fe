package com.android.mltcode.paycertification.call;

/** Stand-in (vendor WeChat-Pay certification SDK, not served): the answer to a serial-number query. */
public interface IQueryDevicesListener {
    void onFail(int errorCode);

    void onSuccess(String deviceId);
}
