/*
 * Event that passes OtherEvent's STATE_WEPAY_CERT_READY code to its parent, with or without an
 * extra string value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//微信支付证书就绪事件
public class STATE_WEPAY_CERT_READY_Event extends OtherEvent {
    public STATE_WEPAY_CERT_READY_Event() {
        super(OtherEvent.STATE_WEPAY_CERT_READY);
    }

    public STATE_WEPAY_CERT_READY_Event(String value) {
        super(OtherEvent.STATE_WEPAY_CERT_READY,value);
    }
}
