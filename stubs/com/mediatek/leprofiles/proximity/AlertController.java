// Stand-in for com.mediatek.leprofiles.proximity.AlertController of the MediaTek SmartDevice SDK (no
// registry serves it): keeps the proximity alert level; stopAlert() ends an alert (level 0).
package com.mediatek.leprofiles.proximity;

public class AlertController {
    private static final AlertController INSTANCE = new AlertController();
    private int alertLevel;

    public static AlertController getInstance() {
        return INSTANCE;
    }

    public synchronized void setAlertLevel(int level) {
        alertLevel = level;
    }

    public synchronized int getAlertLevel() {
        return alertLevel;
    }

    public synchronized void stopAlert() {
        alertLevel = 0;
    }
}
