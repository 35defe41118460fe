/*
 * Public facade over the ProximityProfileService singleton, which is fetched once in the
 * constructor. Each method forwards one call under a different name in most cases. setThreshold
 * becomes evaluateAlertLevel, configure becomes configureAlert, setTuning becomes updateFilter and
 * reset becomes stopAlert. startCalibration and setEventProcessor keep their names. Every call is
 * silently dropped when the service instance is null.
 */
package com.mediatek.leprofiles.proximity;

import android.content.Context;

public class PxpGattClientProxy {

    public static PxpGattClientProxy sPxpGattClientProxy = null;
    public ProximityProfileService mPxpGattClient = null;

    /**
     * singleton when multi use case
     * 
     * @param context
     *            context
     * @return PxpGattClientProxy
     */
    public static final PxpGattClientProxy getInstance(Context context) {
        // The context matters only on the first call. Later calls return the existing proxy
        // whatever context they pass.
        if (sPxpGattClientProxy == null) {
            sPxpGattClientProxy = new PxpGattClientProxy(context);
        }
        return sPxpGattClientProxy;
    }

    public PxpGattClientProxy(Context context) {
        mPxpGattClient = ProximityProfileService.getInstance(context);
    }

    /**
     * start calibration
     * 
     * @param calibrateListener
     *            CalibrateListener type
     * @param timeout
     *            calibrate timeout
     */
    public void startCalibration(CalibrateListener calibrateListener, long timeout) {
        if (null != mPxpGattClient) {
            mPxpGattClient.startCalibration(calibrateListener, timeout);
        }
    }

    /**
     * set the threshold
     * 
     * @param threshold
     *            int type
     */
    public void setThreshold(int threshold) {
        if (null != mPxpGattClient) {
            // Nothing is stored in this proxy; the threshold only reaches the service as the
            // argument of evaluateAlertLevel.
            mPxpGattClient.evaluateAlertLevel(threshold);
        }
    }

    /**
     * add event Process after alert level evaluated
     * 
     * @param eventProcessor
     *            PxpEventProcessor type object
     */
    public void setEventProcessor(PxpEventProcessor eventProcessor) {
        if (null != mPxpGattClient) {
            mPxpGattClient.setEventProcessor(eventProcessor);
        }
    }

    /**
     * All seven arguments pass through unchanged and in the same order. This proxy neither checks
     * nor keeps them.
     */
    public void configure(boolean enable, boolean forceSet, final int interval, final int level, boolean needThreshold, 
                    int refLevel, int lostThreshold) {
        if (null != mPxpGattClient) {
            mPxpGattClient.configureAlert(enable, forceSet, interval, level, needThreshold, refLevel, lostThreshold);
        }
    }   

    public void setTuning(int signalThreshold, int outOfRangeThreshold, float factor) {
        if (null != mPxpGattClient) {
            mPxpGattClient.updateFilter(signalThreshold, outOfRangeThreshold, factor);
        }
    }

    /**
     * Nothing held by this proxy is cleared; reset only forwards to stopAlert.
     */
    public void reset() {
        if (null != mPxpGattClient) {
            mPxpGattClient.stopAlert();
        }
    }
}
