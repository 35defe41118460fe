/*
 * Timer task that ends an alert once its scheduled delay passes, stopping the owning alerter's
 * sound and vibration from the Timer's background thread.
 */
package com.mediatek.leprofiles.proximity;

import android.util.Log;

import java.util.TimerTask;

/**
 * Alert timeout stop mediaplayer
 */
class AlertTimeoutTask extends TimerTask {

    @Override
    public void run() {
        Log.e("DefaultAlerter", "TimeTask timeout, stop MediaPlayer");
        mAlerter.stopPlayback();
    }

    public final DefaultFmpServerAlerter mAlerter;

    public AlertTimeoutTask(DefaultFmpServerAlerter alerter) {
        mAlerter = alerter;
    }

}
