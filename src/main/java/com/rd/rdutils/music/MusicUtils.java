/*
 * Every public method ends in one of two AudioManager calls: a media key press dispatched to the
 * system, or a one-step change of the music stream's volume. Methods such as next, last, upVolume
 * and downVolume only forward to their longer-named counterparts. When no AudioManager is
 * returned, the call does nothing.
 */
package com.rd.rdutils.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Controls the phone's music player from the watch: media key presses go to the active media
 * session, volume steps to the music stream.
 */
public class MusicUtils {
    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sends one press (down and up) of the media key. */
    public static void sendMediaKey(Context context, int keyCode) {
        AudioManager am = audio(context);
        if (am == null) return;
        // Down and up carry the same event time and a repeat count of 0, so they form one short
        // press rather than a held key.
        long now = SystemClock.uptimeMillis();
        am.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        am.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    private static void adjustVolume(Context context, int direction) {
        AudioManager am = audio(context);
        // FLAG_SHOW_UI shows the system volume panel on the phone for each step.
        if (am != null) am.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
    }

    public static void play(Context context) {
        // KEYCODE_MEDIA_PLAY and KEYCODE_MEDIA_PAUSE are separate keys, not the play/pause toggle.
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public static void pause(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public static void stop(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_STOP);
    }

    public static void nextTrack(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void next(Context context) {
        nextTrack(context);
    }

    public static void previousTrack(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void last(Context context) {
        previousTrack(context);
    }

    public static void volumeUp(Context context) {
        adjustVolume(context, AudioManager.ADJUST_RAISE);
    }

    public static void upVolume(Context context) {
        volumeUp(context);
    }

    public static void volumeDown(Context context) {
        adjustVolume(context, AudioManager.ADJUST_LOWER);
    }

    public static void downVolume(Context context) {
        volumeDown(context);
    }
}
