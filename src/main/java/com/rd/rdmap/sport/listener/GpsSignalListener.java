/*
 * Callback interface for reporting a GPS signal status as an int.
 */
package com.rd.rdmap.sport.listener;

public interface GpsSignalListener {
    void onGpsSignalChange(int status);
}
