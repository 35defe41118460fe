/*
 * Caches play state and track name from music broadcasts in static fields and forwards each update
 * to RemoteMusicController. A missing extra keeps the previous value, and a null track becomes
 * empty. Every broadcast sends a space-separated message holding the track's byte length, the
 * track, and the play flag as 1 or 0.
 */
package com.mediatek.ctrl.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MusicStateReceiver extends BroadcastReceiver {
    private static final String TAG = "AppManager/Music/Receiver";
    public static String currentTrack = "";
    public static boolean playing = false;

    public MusicStateReceiver() {
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static String getTrack() {
        return currentTrack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("playing")) {
            playing = intent.getBooleanExtra("playing", false);
        }
        int state = playing ? 1 : 0;
        if (intent.hasExtra("track")) {
            currentTrack = intent.getStringExtra("track");
            if (currentTrack == null) {
                currentTrack = "";
            }
        }
        String desc = "D 0 00 31 " + currentTrack.getBytes().length + " " + currentTrack + " 30 1 " + state + " FF";
        if (desc != null) {
            RemoteMusicController.getInstance(context).sendBytes(desc.getBytes());
        }
    }
}
