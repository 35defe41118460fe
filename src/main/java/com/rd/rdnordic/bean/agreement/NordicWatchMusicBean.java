/*
 * Holds a music-control message from the watch. The constructor reads the control state from int
 * 2, and the music ID and play state from ints 3 and 4, leaving zero for any field the array is
 * too short to reach. The constants name the control codes from 0x00 to 0x06, but the constructor
 * itself does not refer to them.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

//音乐控制
public class NordicWatchMusicBean extends NordicBean {
    public static final byte MUSIC_CHECK_STATE = (byte) 0x00;
    public static final byte MUSIC_CONTROL_PLAY = (byte) 0x01;
    public static final byte MUSIC_CONTROL_PAUSE = (byte) 0x02;
    public static final byte MUSIC_CONTROL_LAST = (byte) 0x03;
    public static final byte MUSIC_CONTROL_NEXT = (byte) 0x04;
    public static final byte MUSIC_CONTROL_upVolume = (byte) 0x05;
    public static final byte MUSIC_CONTROL_downVolume = (byte) 0x06;

    public int controlMusicState; //音乐控制状态
    public int musicId;
    public int playState;


    public NordicWatchMusicBean(int[] data) {
        super(NordicBeanEnum.WatchMusic);
        // With fewer than 3 ints all three fields stay 0. With 3 or 4 ints only controlMusicState
        // is set.
        if (data.length < 3) {
            return;
        }

        // Values are copied as-is, without masking, so they keep whatever range the caller's int
        // array holds.
        controlMusicState = data[2];
        if (data.length < 5) {
            return;
        }
        musicId = data[3];
        playState = data[4];


    }

    public int getControlMusicState() {
        return controlMusicState;
    }

    public void setControlMusicState(int controlMusicState) {
        this.controlMusicState = controlMusicState;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }
}
