/*
 * Holds the music-control state reported in an int-array packet, with byte constants naming the
 * control commands from a state check through volume down.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/*音乐*/

/**
 * 音乐
 *
 */
public class NordicMusicBean extends NordicBean {

    /**
     * Codes 0x00 to 0x06 stand for state check, play, pause, previous, next, volume up and volume
     * down; controlMusicState keeps element 2 unchanged.
     */
    public static final byte MUSIC_CHECK_STATE = 0x00;  //检测音乐播放状态
    public static final byte MUSIC_CONTROL_PLAY = 0x01;  //播放
    public static final byte MUSIC_CONTROL_PAUSE = 0x02; //暂停
    public static final byte MUSIC_CONTROL_LAST = 0x03; //上一曲
    public static final byte MUSIC_CONTROL_NEXT = 0x04; //下一曲
    public static final byte MUSIC_CONTROL_upVolume = 0x05; //音量+
    public static final byte MUSIC_CONTROL_downVolume = 0x06; //音量-


    public int controlMusicState;
    public int musicId;
    public int playState;

    public NordicMusicBean(int[] byteData) {
        super(NordicBeanEnum.Music);
        // Element 2 is read once the packet has three elements, but musicId and playState need
        // five. A three- or four-element packet therefore sets only controlMusicState and leaves
        // the others at 0.
        if (byteData.length < 3) return;
        controlMusicState = byteData[2];
        if (byteData.length < 5) return;
        musicId = byteData[3];
        playState = byteData[4];
    }

    public int getControlMusicState() {
        return controlMusicState;
    }

    public void setControlMusicState(int controlMusicState) {
        this.controlMusicState = controlMusicState;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
