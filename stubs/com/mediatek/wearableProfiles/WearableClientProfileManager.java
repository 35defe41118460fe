// Stand-in for com.mediatek.wearableProfiles.WearableClientProfileManager of the MediaTek SmartDevice SDK
// (no registry serves it): the registry of WearableClientProfile callbacks. k() = getInstance(),
// l(profile, handler) = registerWearableClientProfile(profile, handler).
package com.mediatek.wearableProfiles;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class WearableClientProfileManager {
    private static final WearableClientProfileManager INSTANCE = new WearableClientProfileManager();
    private final List<WearableClientProfile> profiles = new ArrayList<WearableClientProfile>();

    public static WearableClientProfileManager k() {
        return INSTANCE;
    }

    public static WearableClientProfileManager getInstance() {
        return INSTANCE;
    }

    public synchronized void l(WearableClientProfile profile, Handler handler) {
        if (profile != null && !profiles.contains(profile)) {
            profiles.add(profile);
        }
    }

    public void registerWearableClientProfile(WearableClientProfile profile, Handler handler) {
        l(profile, handler);
    }

    public synchronized List<WearableClientProfile> getProfiles() {
        return new ArrayList<WearableClientProfile>(profiles);
    }
}
