package com.android.mltcode.paycertification.entitys;

/** Stand-in (vendor WeChat-Pay certification SDK, not served): the body of a serial-number query by MAC. */
public class BodyQuerySn {
    public final String mac;
    public final String key;
    public final String type;

    public BodyQuerySn(String mac, String key, String type) {
        this.mac = mac;
        this.key = key;
        this.type = type;
    }
}
