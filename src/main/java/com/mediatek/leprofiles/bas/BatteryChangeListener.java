/*
 * Receives battery levels passed on by BasGattClient.
 */
package com.mediatek.leprofiles.bas;

public interface BatteryChangeListener {
    /**
     * isFromNotification is false when the level repeats the previous one.
     */
    public void onBatteryLevelChanged(int level, boolean isFromNotification);
}
