/*
 * Holds one calibration entry: an int data type, a text type, a value and upper and lower limits,
 * with only getters and setters.
 */
package com.rd.rdbluetooth.bean;

public class BSCalibrationBean {
    private int dataType;
    /**
     * Null until setType is called.
     */
    private String type;
    /**
     * Nothing checks that value lies between the limits or that lowerLimit is not above
     * upperLimit. All three start at 0.
     */
    private float value;
    private float upperLimit;
    private float lowerLimit;

    public int getDataType() {
        return dataType;
    }

    public float getLowerLimit() {
        return lowerLimit;
    }

    public String getType() {
        return type;
    }

    public float getUpperLimit() {
        return upperLimit;
    }

    public float getValue() {
        return value;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setLowerLimit(float lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpperLimit(float upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
