/*
 * Shared holder for the current alert level and find-me status, each with its own listener list. A
 * setter stores the value, then calls onStatusChanged on each listener in that value's list on the
 * caller's thread, so listeners read the new value through the getters. Adding a listener already
 * in a list does nothing, so each is notified once per change.
 */
package com.mediatek.leprofiles;

import java.util.ArrayList;

public class PxpFmStatusRegister {

    public static PxpFmStatusRegister getInstance() {
        if (instance == null)
            instance = new PxpFmStatusRegister();
        return instance;
    }

    /**
     * Listeners run in the order they were added.
     */
    public final void notifyAlertListeners() {
        ArrayList listeners = alertListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++)
            ((PxpFmStatusChangeListener) listeners.get(i)).onStatusChanged();

    }

    public final void notifyFindMeListeners() {
        ArrayList listeners = findMeListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++)
            ((PxpFmStatusChangeListener) listeners.get(i)).onStatusChanged();

    }

    public int getAlertLevel() {
        return alertLevel;
    }

    public int getFindMeStatus() {
        return findMeStatus;
    }

    public void removeAlertListener(PxpFmStatusChangeListener listener) {
        alertListeners.remove(listener);
    }

    public void removeFindMeListener(PxpFmStatusChangeListener listener) {
        findMeListeners.remove(listener);
    }

    public void setAlertLevel(int i) {
        alertLevel = i;
        notifyAlertListeners();
    }

    /**
     * Stores before notifying so listeners calling getFindMeStatus see the new value; any int is
     * accepted unchecked.
     */
    public void setFindMeStatus(int i) {
        findMeStatus = i;
        notifyFindMeListeners();
    }

    public void addAlertListener(PxpFmStatusChangeListener listener) {
        if (!alertListeners.contains(listener))
            alertListeners.add(listener);
    }

    public void addFindMeListener(PxpFmStatusChangeListener listener) {
        if (!findMeListeners.contains(listener))
            findMeListeners.add(listener);
    }

    /**
     * LocalBluetoothLEManager.writeAlertLevel stores 2 or 1 here; 0 is only the starting value.
     */
    public static final int FIND_ME_STATUS_DISABLED = 0;
    public static final int FIND_ME_STATUS_NORMAL = 1;
    public static final int FIND_ME_STATUS_USING = 2;
    public static PxpFmStatusRegister instance = null;
    public ArrayList alertListeners = new ArrayList<PxpFmStatusChangeListener>();
    public int alertLevel = 0;
    public ArrayList findMeListeners = new ArrayList<PxpFmStatusChangeListener>();
    public int findMeStatus = 0;

}
