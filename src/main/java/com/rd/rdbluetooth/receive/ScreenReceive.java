/*
 * Tracks whether the screen is on and passes screen broadcasts to ScreenListener objects.
 * onReceive updates screenOn before it notifies anyone, so a listener that calls isScreenOn inside
 * its callback sees the new value. SCREEN_ON and SCREEN_OFF call onScreenStateChanged with true or
 * false; USER_PRESENT sets screenOn and calls onScreenOn. The listener list is a plain ArrayList,
 * so listeners must not add or remove listeners from inside a callback, because that can throw
 * ConcurrentModificationException during the loop.
 */
package com.rd.rdbluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.rd.rdbluetooth.listener.ScreenListener;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenReceive extends BroadcastReceiver {
    private final static String TAG = "SCAN <ScreenReceive>";
    public boolean registered = false;
    public Context receiverContext;
    /**
     * Starts as true, so the screen counts as on until the first SCREEN_OFF arrives. Only
     * onReceive changes it.
     */
    public boolean screenOn = true;
    /**
     * Keeps insertion order and has no duplicates; it is also the order in which callbacks run.
     */
    public final List<ScreenListener> screenListeners = new ArrayList<>();

    /**
     * A null listener is logged and ignored. A listener already in the list is not added again.
     */
    public void addScreenListener2(ScreenListener listener) {
        if (listener == null) {
            LogUtils.logErrorMessage(TAG + " addScreenListener() listener == null");
            return;
        }
        if (!screenListeners.contains(listener)) {
            screenListeners.add(listener);
        }
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    /**
     * A null listener is logged. Removing a listener that is not in the list has no effect.
     */
    public void removeScreenListener2(ScreenListener listener) {
        if (listener == null) {
            LogUtils.logErrorMessage(TAG + " removeScreenListener() listener == null");
            return;
        }
        if (screenListeners.isEmpty()) {
            return;
        }
        screenListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action returns quietly, without the log line below.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        LogUtils.logDebug("ScreenReceive action=" + intent.getAction() + " listenerList size:" + screenListeners.size());

        String action = intent.getAction();

        switch (action) {
            // Unlock calls onScreenOn, not onScreenStateChanged. A listener sees SCREEN_ON and
            // the later unlock as two separate calls.
            case Intent.ACTION_USER_PRESENT: // 开屏意图
                screenOn = true;
                if (!screenListeners.isEmpty()) {
                    for (ScreenListener listener : screenListeners) {
                        if (listener != null) {
                            listener.onScreenOn();
                        }
                    }
                }
                break;
            case Intent.ACTION_SCREEN_ON:
                screenOn = true;
                if (!screenListeners.isEmpty()) {
                    for (ScreenListener listener : screenListeners) {
                        if (listener != null) {
                            listener.onScreenStateChanged(screenOn);
                        }
                    }
                }
                break;
            // Example: SCREEN_OFF sets screenOn to false, then each listener gets
            // onScreenStateChanged(false).
            case Intent.ACTION_SCREEN_OFF:
                screenOn = false;
                if (!screenListeners.isEmpty()) {
                    for (ScreenListener listener : screenListeners) {
                        if (listener != null) {
                            listener.onScreenStateChanged(screenOn);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Registers once, like BleReceive. A repeat call, or a call with a null context, only replaces
     * receiverContext.
     */
    public void registerReceiver(Context context) {
        this.receiverContext = context;
        if (context != null && !registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            registered = true;

        }
    }

    /**
     * Has an effect only after a successful register. Clearing the flag lets registerReceiver run
     * again.
     */
    public void unregisterReceiver() {
        if (registered && receiverContext != null) {
            receiverContext.unregisterReceiver(this);
            registered = false;
        }
    }

}
