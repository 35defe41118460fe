/*
 * Mutable event holding a music id, a play state and a control state; the byte constants 0x00 to
 * 0x06 name a state check and six control actions.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class MusicEvent extends EventBean {
    public static final byte MUSIC_CHECK_STATE=0x00;
    public static final byte MUSIC_CONTROL_PLAY=0x01;
    public static final byte MUSIC_CONTROL_PAUSE=0x02;
    public static final byte MUSIC_CONTROL_LAST=0x03;
    public static final byte MUSIC_CONTROL_NEXT=0x04;
    public static final byte MUSIC_CONTROL_upVolume=0x05;
    public static final byte MUSIC_CONTROL_downVolume=0x06;

    /**
     * All three fields default to 0 until set, and 0 equals MUSIC_CHECK_STATE.
     */
    private int musicId;
    private int playState;

    /**
     * This field is an int while the constants are bytes. All of them lie between 0 and 6, so they
     * widen without a sign change, and getControlMusicState() == MUSIC_CONTROL_NEXT works directly
     * for 4.
     */
    private int controlMusicState;


    public int getControlMusicState() {
        return controlMusicState;
    }

    public int getMusicId() {
        return musicId;
    }

    public int getPlayState() {
        return playState;
    }

    public void setControlMusicState(int controlMusicState) {
        this.controlMusicState = controlMusicState;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
