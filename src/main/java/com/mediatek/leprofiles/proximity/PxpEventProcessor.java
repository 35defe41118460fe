/*
 * Receiver for alert level events and for link loss, with its alert level.
 */
package com.mediatek.leprofiles.proximity;

public interface PxpEventProcessor {
    public void onAlertLevel(int level);
    public void onLinkLoss(int lossAlertLevel);
}
