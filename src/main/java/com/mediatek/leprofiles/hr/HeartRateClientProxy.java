/*
 * Gives code outside the package one shared entry point for attaching or removing the heart rate
 * listener, forwarding both calls to the shared HeartRateClient, which is created, and its profile
 * registered, when this proxy is first built.
 */
package com.mediatek.leprofiles.hr;

/**
 * Heart Rate Manager.
 *
 */
public class HeartRateClientProxy {
    public static HeartRateClientProxy instance = null;
    public HeartRateClient heartRateClient = null;

    public HeartRateClientProxy() {
        heartRateClient = HeartRateClient.getInstance();
    }

    public static HeartRateClientProxy getInstance() {
        if (instance == null) {
            instance = new HeartRateClientProxy();
        }
        return instance;
    }

    public void setListener(HRListener hr) {
        if (heartRateClient != null) {
            heartRateClient.setListener(hr);
        }
    }

    public void removeListener() {
        if (heartRateClient != null) {
            heartRateClient.clearListener();
        }
    }
}
