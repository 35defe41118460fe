/*
 * Exposes the package-private PedometerClient to other code through one shared proxy that forwards
 * listener changes, data requests and report interval changes. It also holds reportInterval, which
 * PedometerClient reads and rewrites, so a value set before any device is connected is kept.
 */
package com.mediatek.leprofiles.pdms;

/**
 * Pedometer Manager.
 *
 */
public class PDMSClientProxy {
    public static PDMSClientProxy instance = null;
    public PedometerClient pedometerClient = null;

    public static final int SLEEP_MODE_INBED = 0x01;
    public static final int SLEEP_MODE_ASLEEP = 0x02;
    /**
     * Seconds between reports, starting at 10. PedometerClient holds it to 1..60 before sending
     * it.
     */
    public static int reportInterval = 10;

    public PDMSClientProxy() {
        pedometerClient = PedometerClient.getInstance();
    }

    public static PDMSClientProxy getInstance() {
        if (instance == null) {
            instance = new PDMSClientProxy();
        }
        return instance;
    }

    public void setListener(PDMSListener listener) {
    	if (pedometerClient != null) {
    		pedometerClient.setListener(listener);
    	}
    }

    public void requestData() {
        if (pedometerClient != null) {
            pedometerClient.requestData();
        }
    }

    public void clearListener() {
        if (pedometerClient != null) {
            pedometerClient.clearListener();
        }
    }

    public void setReportInterval(int seconds) {
        if (pedometerClient != null) {
            pedometerClient.setReportInterval(seconds);
        }
    }
}
