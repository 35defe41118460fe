/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_SET_WEATHER_START code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_SET_WEATHER_START_Event extends OtherEvent {
    public STATE_SET_WEATHER_START_Event() {
        super(OtherEvent.STATE_SET_WEATHER_START);
    }
}
