package com.rd.tengfei.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.rd.rdutils.LogUtils;
import com.rd.tengfei.application.RDApplication;

/**
 * Hears the player notification being dismissed ("notification_cancelled", MusicPlayService's
 * delete intent) and stops the playback there: pause, then take the notification away.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"notification_cancelled".equals(intent.getAction())) return;
        try {
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_PAUSE, "");
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_CANCEL_NOTIFICATION, "");
        } catch (RemoteException e) {
            LogUtils.logErrorMessage("NotificationBroadcastReceiver " + e.getMessage());
        }
    }
}
