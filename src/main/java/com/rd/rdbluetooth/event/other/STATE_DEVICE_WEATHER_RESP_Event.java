/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_DEVICE_WEATHER_RESP code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_DEVICE_WEATHER_RESP_Event extends OtherEvent {
    public STATE_DEVICE_WEATHER_RESP_Event() {
        super(OtherEvent.STATE_DEVICE_WEATHER_RESP);
    }
}
