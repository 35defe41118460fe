/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_QUEST_SMS_PERMISSION code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_QUEST_SMS_PERMISSION_Event extends OtherEvent {
    public STATE_QUEST_SMS_PERMISSION_Event() {
        super(OtherEvent.STATE_QUEST_SMS_PERMISSION);
    }
}
