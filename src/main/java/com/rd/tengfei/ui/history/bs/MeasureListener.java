package com.rd.tengfei.ui.history.bs;

/**
 * Told by the blood-sugar details page when a measurement on the watch starts (true) and ends.
 */
public interface MeasureListener {
    void onMeasureStateChanged(boolean measuring);
}
