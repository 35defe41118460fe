package com.mediatek.leprofiles.hr;

/**
 * Heart Rate Sensor.
 *
 */
public interface HRListener {
    /**
     * Send heart rate data to UI.
     * @param value heart rate value
     */
    void onHeartRate(int value);
}
