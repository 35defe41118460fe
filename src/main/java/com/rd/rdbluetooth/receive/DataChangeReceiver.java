/*
 * registerReceiver stores the context it registered with and sets registered. unregisterReceiver
 * needs both of these to undo the registration, so it must be called on the same instance.
 */
package com.rd.rdbluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.rd.rdbluetooth.event.other.STATE_TIME_CHANGED_Event;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.reposity.EventDispatcher;

/**
 * Turns system time, date and time-zone changes into a STATE_TIME_CHANGED_Event, so the service
 * sets the watch's date again.
 */
public class DataChangeReceiver extends BroadcastReceiver {
    /**
     * Set by registerReceiver and cleared by unregisterReceiver, so a second unregister call does
     * nothing.
     */
    public boolean registered = false;
    public Context receiverContext;

    /**
     * With no earlier registerReceiver call, receiverContext is null and nothing happens.
     */
    public void unregisterReceiver() {
        if (registered && receiverContext != null) {
            receiverContext.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.logDebug("DataChangeReceiver action=" + action);
        // Any other action that reaches the receiver is logged and ignored.
        if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            EventDispatcher.getInstance().post(new STATE_TIME_CHANGED_Event());
        }
    }

    public void registerReceiver(Context context) {
        this.receiverContext = context;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // From API 33 the overload with an explicit export flag is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }
}
