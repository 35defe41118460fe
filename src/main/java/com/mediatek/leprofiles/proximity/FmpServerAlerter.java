package com.mediatek.leprofiles.proximity;

/**
 * FMP alerter interface <br/>
 * trigger alert through audio and vibrators
 */
public interface FmpServerAlerter {
    /**
     * trigger or stop the alert for the given level
     * 
     * @param alertLevel
     *            alert level
     * @return true if successful, false otherwise
     */
    boolean triggerAlert(final int alertLevel);

}
