/*
 * Watches for system locale changes and forwards each one as a STATE_LOCALE_CHANGED_Event through
 * EventDispatcher. unregisterReceiver uses the context and flag stored by registerReceiver, so it
 * has an effect only after a register call.
 */
package com.rd.rdbluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.rd.rdbluetooth.event.other.STATE_LOCALE_CHANGED_Event;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.reposity.EventDispatcher;

public class LocationReceive extends BroadcastReceiver {
    public boolean registered = false;
    public Context receiverContext;

    public void unregisterReceiver() {
        if (registered && receiverContext != null) {
            receiverContext.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.logDebug("LocationReceive action=" + action);
        if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            EventDispatcher.getInstance().post(new STATE_LOCALE_CHANGED_Event());
        }
    }

    /**
     * Unlike BleReceive, this does not check registered. Every call registers again, and the
     * context must be non-null.
     */
    public void registerReceiver(Context context) {
        this.receiverContext = context;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this,  filter);
        }
        registered = true;
    }
}
