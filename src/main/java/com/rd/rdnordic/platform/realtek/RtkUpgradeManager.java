/*
 * Keeps one shared flag telling whether an upgrade is running; callers set and read it through the
 * lazily created singleton, and it starts false.
 */
package com.rd.rdnordic.platform.realtek;

public class RtkUpgradeManager {
    public static volatile RtkUpgradeManager instance;
    public final String tag;
    public boolean upgrading;

    public RtkUpgradeManager() {
        tag = "RtkUpgradeManager";
        upgrading = false;
    }

    public static RtkUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (RtkUpgradeManager.class) {
                if (instance == null) {
                    instance = new RtkUpgradeManager();
                }
            }
        }
        return instance;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /**
     * Nothing here resets the flag, so it keeps whatever value was last set.
     */
    public void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }
}
