// Stand-in for com.mediatek.ctrl.sos.MalformedPacketException of the MediaTek SmartDevice SDK
// (not served): thrown by SOSController (in the tree) for a packet it cannot parse.
package com.mediatek.ctrl.sos;

public class MalformedPacketException extends Exception {
    public MalformedPacketException(SOSController controller) {
        super("malformed SOS packet");
    }
}
