/*
 * Callback that receives a calibration result as a flag plus two ints.
 */
package com.mediatek.leprofiles.proximity;

public interface CalibrateListener {
    void onCalibrated(boolean ret, int level, int value);
}
