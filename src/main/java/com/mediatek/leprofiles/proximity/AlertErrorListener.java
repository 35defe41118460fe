/*
 * On a MediaPlayer error, stops and releases the owning alerter's sound and vibration, then
 * returns false so the error counts as not handled.
 */
package com.mediatek.leprofiles.proximity;

import android.media.MediaPlayer;

/**
 * MediaPlayer error callback <br/>
 * Recover error
 */
class AlertErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mAlerter.stopPlayback();
        return false;
    }

    public final DefaultFmpServerAlerter mAlerter;

    public AlertErrorListener(DefaultFmpServerAlerter alerter) {
        mAlerter = alerter;
    }

}
