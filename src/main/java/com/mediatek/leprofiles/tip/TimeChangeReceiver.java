/*
 * Handles time and time zone change broadcasts. It calls TipService's checkAdverCBisBooked and
 * updateAdvertising for its service, then passes the current time and a reason code to
 * i_markTimeStamp on the service's connectable GATT server.
 */
package com.mediatek.leprofiles.tip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeChangeReceiver extends BroadcastReceiver {

    public final TipService    service;

    public TimeChangeReceiver(final TipService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        int newReason = 0;
        // Zone changes map to reason 5 and clock changes to 1. Any other or null action keeps 0
        // but still triggers the same three calls.
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            newReason = 5;
        } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            newReason = 1;
        }
        TipService.checkAdverCBisBooked(this.service);
        TipService.updateAdvertising(this.service);
        long currentTime = System.currentTimeMillis();
        TipService.getConnectableGattServer(this.service).i_markTimeStamp(currentTime, newReason);
    }
}
