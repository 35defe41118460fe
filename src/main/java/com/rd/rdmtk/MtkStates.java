/*
 * Integer connection states 0 to 6 for the device link. stateName maps each state to a display
 * label.
 */
package com.rd.rdmtk;

public class MtkStates {
    public static final int STATE_NONE = 0;       // we're doing nothing
    public static final int STATE_LISTEN = 1;     // now listening for incoming connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3;  // now connected to a remote device
    public static final int STATE_CONNECT_FAIL = 4;
    public static final int STATE_CONNECT_LOST = 5;
    public static final int STATE_DISCONNECTING = 6;

    /**
     * Any value outside 0 to 6 falls through the switch and gets the undefined label.
     */
    public static String stateName(int state) {
        switch (state) {
            case STATE_NONE:
                return "连接为_NONE";
            case STATE_LISTEN:
                return "连接为_LISTEN";
            case STATE_CONNECTING:
                return "连接中...";
            case STATE_CONNECTED:
                return "已连接";
            case STATE_CONNECT_FAIL:
                return "连接失败";
            case STATE_CONNECT_LOST:
                return "连接_LOST";
            case STATE_DISCONNECTING:
                return "断开连接";
        }
        return "mtk未定义";
    }
}
