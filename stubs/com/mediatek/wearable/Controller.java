// Stand-in for com.mediatek.wearable.Controller of the MediaTek SmartDevice (wearable) SDK, which no
// registry serves. Plain stand-in: a controller has a tag, a type and the receiver tags it answers
// to; k() hands "header + data" to WearableManager, which carries it to the (stand-in) watch, and
// WearableManager calls j() with the frames the watch sends to one of the receiver tags.
package com.mediatek.wearable;

import java.util.HashSet;

public class Controller {
    private final String tag;
    private final int type;
    private HashSet<String> receivers = new HashSet<>();

    public Controller(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    /** Controller type (9: external command data). */
    public int d() {
        return type;
    }

    /** Sets the receiver tags whose frames are delivered to this controller. */
    public void n(HashSet tags) {
        receivers = new HashSet<String>(tags);
    }

    public HashSet<String> f() {
        return receivers;
    }

    /** Called when the controller is added to the manager. */
    public void g() {
    }

    /** Called on each connection state change. */
    public void h(int state) {
    }

    /** Called with the payload of a frame from the watch. */
    public void j(byte[] data) {
    }

    /** Called with the progress of a long send. */
    public void i(float progress) {
    }

    /** Sends cmd (the frame header) followed by data to the watch. */
    public void k(String cmd, byte[] data, boolean response, boolean progress, int priority) {
        WearableManager.w().send(this, cmd, data);
    }

    /** Called when the controller is removed from the manager. */
    public void o() {
    }
}
