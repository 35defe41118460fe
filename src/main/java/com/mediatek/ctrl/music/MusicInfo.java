/*
 * Holder for a track name, volume and play state, filled by RemoteMusicController when it answers
 * command 9; songName starts as null.
 */
package com.mediatek.ctrl.music;

class MusicInfo {
    public boolean playing;
    public String songName;
    public int volume;

    public MusicInfo() {
        this.songName = null;
        this.volume = 0;
        this.playing = false;
    }

    @Override
    public String toString() {
        return "MusicInfo[songname=" + this.songName + " volume=" + this.volume + " playstatus=" + this.playing + "]";
    }
}
