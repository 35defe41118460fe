/*
 * Maps audio focus changes onto the alerter's player. Gain resumes sound and vibration, and
 * transient or full loss pauses both. None or transient gain stops and releases them. Any other
 * value, such as a ducking loss, is ignored.
 */
package com.mediatek.leprofiles.proximity;

import android.media.AudioManager;

/**
 * Abandon or get audio focus
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final DefaultFmpServerAlerter mAlerter;

    public AudioFocusListener(DefaultFmpServerAlerter alerter) {
        mAlerter = alerter;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
            mAlerter.startPlayback();
            break;

        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        case AudioManager.AUDIOFOCUS_LOSS:
            mAlerter.pausePlayback();
            break;

        case AudioManager.AUDIOFOCUS_NONE:
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            mAlerter.stopPlayback();
            break;
        }
    }
}
