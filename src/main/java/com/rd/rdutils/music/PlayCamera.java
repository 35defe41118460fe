package com.rd.rdutils.music;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * The camera shutter sound for pictures taken from the watch.
 */
public class PlayCamera {
    private final MediaActionSound sound = new MediaActionSound();

    public PlayCamera(Context context) {
        sound.load(MediaActionSound.SHUTTER_CLICK);
    }

    /** Plays the shutter click when play is true. */
    public void playSound(boolean play) {
        if (play) sound.play(MediaActionSound.SHUTTER_CLICK);
    }

    public void release() {
        sound.release();
    }
}
