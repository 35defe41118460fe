package com.pribefen.android;

/**
 * Stand-in for the YFAds ad SDK's init configuration (an ad service; not rebuilt). Holds what the
 * app sets.
 */
public class YFAdsConfig {
    public final String appId;
    public boolean closeAppReceiver;
    public boolean canUseLocation;

    private YFAdsConfig(String appId) {
        this.appId = appId;
    }

    public static class YFAdsConfigBuilder {
        private final YFAdsConfig config;

        public YFAdsConfigBuilder(String appId) {
            config = new YFAdsConfig(appId);
        }

        public YFAdsConfigBuilder setCloseAppReceiver(boolean closeAppReceiver) {
            config.closeAppReceiver = closeAppReceiver;
            return this;
        }

        public YFAdsConfigBuilder setCanUseLocation(boolean canUseLocation) {
            config.canUseLocation = canUseLocation;
            return this;
        }

        public YFAdsConfig builder() {
            return config;
        }
    }
}
