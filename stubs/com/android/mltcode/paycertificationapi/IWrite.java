package com.android.mltcode.paycertificationapi;

/** Stand-in (vendor WeChat-Pay certification SDK, not served): writes the SDK's bytes to the watch. */
public interface IWrite {
    boolean onWrite(byte[] data);
}
