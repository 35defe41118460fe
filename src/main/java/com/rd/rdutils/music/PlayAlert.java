/*
 * A single shared instance holds the player and the playing flag; setPlaying acts only when the
 * requested state differs, so repeated calls do nothing. start builds a new looping player and a
 * repeating vibration, and stop releases the player and cancels the vibration.
 */
package com.rd.rdutils.music;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.rd.rdutils.LogUtils;

/**
 * The find-phone alarm: while playing, the phone's alarm sound loops on the alarm stream and the
 * phone vibrates, until setPlaying(false).
 */
public class PlayAlert {
    /**
     * Waveform timings in ms: 0 off, 800 on, 400 off; repeat index 0 loops the whole pattern.
     */
    private static final long[] VIBRATION = {0, 800, 400};
    private static PlayAlert instance;
    private Context context;
    private MediaPlayer player;
    private boolean playing;

    public static synchronized PlayAlert getInstance() {
        if (instance == null) instance = new PlayAlert();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isPlaying() {
        return playing;
    }

    public synchronized void setPlaying(boolean play) {
        // Until init has run, setPlaying is ignored and the flag stays false.
        if (play == playing || context == null) return;
        playing = play;
        if (play) start();
        else stop();
    }

    private void start() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Falls back to the ringtone; with neither, the player gets no source and only the
        // vibration runs.
        if (uri == null) uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            if (uri != null) {
                player.setDataSource(context, uri);
                player.setLooping(true);
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            // A sound failure is logged and the vibration still starts.
            LogUtils.logErrorMessage("PlayAlert sound failed: " + e);
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createWaveform(VIBRATION, 0));
    }

    private void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // never started: nothing to stop
            }
            // Release runs either way, and the field is cleared so the next start builds a fresh
            // player.
            player.release();
            player = null;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.cancel();
    }
}
