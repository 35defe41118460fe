/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_GET_ALI_AGENT_STATE_RESP
 * code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_GET_ALI_AGENT_STATE_RESP_Event extends OtherEvent {
    public STATE_GET_ALI_AGENT_STATE_RESP_Event() {
        super(OtherEvent.STATE_GET_ALI_AGENT_STATE_RESP);
    }
}
