/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_ALI_AGENT_CERT_STATE_RESP
 * code, so it is matched by type.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_ALI_AGENT_CERT_STATE_RESP_Event extends OtherEvent {
    public STATE_ALI_AGENT_CERT_STATE_RESP_Event() {
        super(OtherEvent.STATE_ALI_AGENT_CERT_STATE_RESP);
    }
}
