/*
 * Plays a looping alarm sound from an asset on the alarm stream and vibrates for alert levels 1
 * and 2. Level 0 stops both, and so does a three second timeout. The asset is opened once in the
 * constructor and reused for every new MediaPlayer. Three helper objects call back into this
 * alerter: the focus listener pauses, resumes or stops playback, while the error listener and
 * timeout task stop it. Every start first stops any current player, so at most one player exists
 * at a time. releaseAlarm closes the asset and cancels the timer, so it must be the last call.
 */
package com.mediatek.leprofiles.proximity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * default alert method for pxp server
 */
class DefaultFmpServerAlerter implements FmpServerAlerter {
    private static final String TAG = "DefaultAlerter";
    private static final boolean DEBUG_ENABLED = true;
    private static final boolean VERBOSE_ENABLED = true;

    private static final int ALERT_TIMEOUT_MS = 3000;
    private static final int STOP_TIMEOUT_MS = ALERT_TIMEOUT_MS;
    private static final int ALARM_VOLUME = 10;
    private static final String ALARM_SOUND_PATH = "music/Alarm_Beep_03.ogg";
    public final Context mContext;

    public final Timer mTimer = new Timer();
    public final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioFocusListener(this);

    public AssetFileDescriptor mFd;
    public MediaPlayer mMp;
    public Vibrator mVibrator;
    public TimerTask mTimerTask;

    /**
     * With repeat index 0 the vibrator waits 500 ms, vibrates for 500 ms, then loops from the
     * start until cancel. That gives one pulse per second.
     */
    public static final long[] VIBRATE_PATTERN = new long[] { 
        500, // OFF length
        500, // ON length
    };

    /**
     * @param context
     *            context used for assets and system services
     */
    public DefaultFmpServerAlerter(Context context) {
        mContext = context;

        AssetManager asMgr = context.getAssets();
        try {
            mFd = asMgr.openFd(ALARM_SOUND_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean triggerAlert(int alertLevel) {
        // Example: triggerAlert(2) starts the alarm, arms the timeout and returns true, while
        // triggerAlert(5) only logs and returns false.
        switch (alertLevel) {
        case 1:
        case 2:
            startAlarm();
            scheduleTimeout();
            return true;
        case 0:
            return abortAlert();
        default:
            Log.e(TAG, "Invalid level");
            break;
        }
        return false;
    }

    public final boolean abortAlert() {
        // The null check only logs, and stopPlayback runs either way. A pending timeout task is
        // left scheduled and later calls stopPlayback, which then finds nothing to stop.
        if (null == mTimerTask) {
            Log.e(TAG, "mTimerTask is null!");
        }
        stopPlayback();
        return true;
    }

    public final void pausePlayback() {
        // The paused player is kept so startPlayback can resume it. The vibrator is cancelled and
        // dropped, and startPlayback fetches it again.
        if (null != mMp) {
            mMp.pause();
        }
        if (null != mVibrator) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    public final void startPlayback() {
        if (null != mMp) {
            mMp.start();
        }
        // Vibration restarts here even when there is no player to resume.
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE); 
        mVibrator.vibrate(VIBRATE_PATTERN, 0);
    }

    public final void stopPlayback() {
        // Focus is abandoned only when a player exists, and before it is released. Nulling mMp
        // makes repeated calls do nothing.
        if (null != mMp) {
            mMp.stop();
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(mAudioFocusListener);
            mMp.release();
            mMp = null;
        }
        if (null != mVibrator) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    public final void startAlarm() {
        // Releasing any running player first keeps repeated triggers from leaving an older player
        // behind.
        stopPlayback();

        mMp = new MediaPlayer();
        try {
            // Every new player reads the same offset and length of the one descriptor opened in
            // the constructor.
            mMp.setDataSource(mFd.getFileDescriptor(), mFd.getStartOffset(), mFd.getLength());
            mMp.setLooping(true);
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // This sets the device's alarm stream volume to index 10, replacing the user's level.
            // Flags 0 show no volume UI and play no sound.
            am.setStreamVolume(AudioManager.STREAM_ALARM, ALARM_VOLUME, 0);   
            mMp.setAudioStreamType(AudioManager.STREAM_ALARM);
            mMp.setOnErrorListener(new AlertErrorListener(this));

            // prepare is synchronous. Focus is requested only after it succeeds, and start follows
            // whatever the request returns.
            mMp.prepare();
            am.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_ALARM,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);  
            mMp.start();
       
        } catch (IllegalStateException e) {
            Log.e(TAG, "Media Player IllegalStateException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "Media Player IOException");
            e.printStackTrace();
        }
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE); 
        mVibrator.vibrate(VIBRATE_PATTERN, 0);
    }

    public final boolean releaseAlarm() {
        // A cancelled Timer throws IllegalStateException on any later schedule call. After this,
        // levels 1 and 2 can no longer arm their timeout.
        abortAlert();
        mTimer.cancel();
        try {
            mFd.close();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        return true;
    }

    // creates the timeout task and schedules it on mTimer
    public final void scheduleTimeout() {
        // Cancelling the old task restarts the window. Triggers at 0 ms and 2000 ms end the alert
        // at 5000 ms, not 3000 ms.
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }
        mTimerTask = new AlertTimeoutTask(this); 
        // This runs once, after STOP_TIMEOUT_MS, on the Timer's single background thread.
        mTimer.schedule(mTimerTask, STOP_TIMEOUT_MS);
    }

}
