/*
 * Event that passes OtherEvent's STATE_WORLD_CLOCK_CHANGE code to its parent and takes no value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//世界时钟改变事件
public class STATE_WORLD_CLOCK_CHANGE_Event extends OtherEvent {

    public STATE_WORLD_CLOCK_CHANGE_Event() {
        super(OtherEvent.STATE_WORLD_CLOCK_CHANGE);
    }

}
