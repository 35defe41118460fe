package com.mediatek.leprofiles.pdms;

/**
 * Pedometer Sensor.
 *
 */
public interface PDMSListener {
    /*
     * Send Summary Data to UI.
     * @param steps steps
     * @param exercise exercise
     * @param calories calories
     */
    void onSummary(int steps, int exercise, int calories);

    /**
     * Send Session Data to UI.
     * @param start start
     * @param stop stop
     * @param sessionSteps session steps
     */
    void onSession(long start, long stop, int sessionSteps);
}
