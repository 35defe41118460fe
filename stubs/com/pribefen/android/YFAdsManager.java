package com.pribefen.android;

import android.app.Application;

/**
 * Stand-in for the YFAds ad SDK's entry point (an ad service; not rebuilt). init only keeps the
 * configuration; no ad network is contacted.
 */
public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();
    private YFAdsConfig config;

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, YFAdsConfig config) {
        this.config = config;
    }
}
