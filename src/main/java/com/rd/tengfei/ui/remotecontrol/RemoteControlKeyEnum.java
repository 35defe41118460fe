package com.rd.tengfei.ui.remotecontrol;

/**
 * The two kinds of key in a remote's key grid: a text key and the start/stop image key. The id is
 * the adapter's view type and equals the ordinal.
 */
public enum RemoteControlKeyEnum {
    TEXT,
    IMG;

    public int getId() {
        return ordinal();
    }
}
