/*
 * Owns one instance each of four receivers and registers or unregisters them together. Listener
 * calls are forwarded to the BLE and screen receivers. The listener methods do nothing, and
 * isScreenOn returns false, until registerReceivers has created the receivers, so listeners must
 * be added after registration.
 */
package com.rd.rdbluetooth.receive;

import android.content.Context;

import com.rd.rdbluetooth.listener.BleBondListener;
import com.rd.rdbluetooth.listener.ScreenListener;

public class ReceiverManager {
    public BleReceive bleReceive;
    public LocationReceive locationReceive;
    public DataChangeReceiver dataChangeReceiver;
    public ScreenReceive screenReceive;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public volatile static ReceiverManager instance;

    public static ReceiverManager getInstance() {
        if (instance == null) {
            synchronized (ReceiverManager.class) {
                if (instance == null) {
                    instance = new ReceiverManager();
                }
            }
        }
        return instance;
    }

    public void addBleBondListener(BleBondListener listener) {
        if (bleReceive != null) {
            bleReceive.addBondListener(listener);
        }
    }

    public void addScreenListener(ScreenListener listener) {
        if (screenReceive != null) {
            screenReceive.addScreenListener2(listener);
        }
    }

    /**
     * Creates four new receivers each time, dropping the old ones together with their listeners.
     * Call unregisterReceivers before calling this again, or the earlier receivers stay registered
     * with no reference left to unregister them.
     */
    public void registerReceivers(Context context) {
        bleReceive = new BleReceive();
        bleReceive.registerReceiver(context);

        locationReceive = new LocationReceive();
        locationReceive.registerReceiver(context);

        dataChangeReceiver = new DataChangeReceiver();
        dataChangeReceiver.registerReceiver(context);

        screenReceive = new ScreenReceive();
        screenReceive.registerReceiver(context);

    }

    /**
     * Returns false before registration even if the screen is on. After registration it returns
     * the value ScreenReceive tracks, which starts as true.
     */
    public boolean isScreenOn() {
        if (screenReceive != null) {
            return screenReceive.isScreenOn();
        }
        return false;
    }

    /**
     * The BLE, location and screen receivers each check their own registered flag, so calling this
     * twice or before registration has no effect on them.
     */
    public void unregisterReceivers() {
        if (bleReceive != null) {
            bleReceive.unregisterReceiver();
        }
        if (locationReceive != null) {
            locationReceive.unregisterReceiver();
        }
        if (dataChangeReceiver != null) {
            dataChangeReceiver.unregisterReceiver();
        }

        if (screenReceive != null) {
            screenReceive.unregisterReceiver();
        }
    }

    public void removeBleBondListener(BleBondListener listener) {
        if (bleReceive != null) {
            bleReceive.removeBondListener(listener);
        }
    }

    public void removeScreenListener(ScreenListener listener) {
        if (screenReceive != null) {
            screenReceive.removeScreenListener2(listener);
        }
    }
}
