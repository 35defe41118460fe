/*
 * Carries three ints, a health type, a measure status and a measured value, all required by the
 * single constructor and read-only afterwards.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class HeartRateMeasureEvent extends EventBean {
    private int healthType;
    private int measureStatus;
    private int measureValue;

    /**
     * Argument order matters: all three are ints, so swapping two still compiles and stores them
     * in the wrong fields.
     */
    public HeartRateMeasureEvent(int healthType, int measureStatus, int measureValue) {
        this.healthType = healthType;
        this.measureStatus = measureStatus;
        this.measureValue = measureValue;
    }

    public int getHealthType() {
        return healthType;
    }

    public int getMeasureStatus() {
        return measureStatus;
    }

    public int getMeasureValue() {
        return measureValue;
    }
}
