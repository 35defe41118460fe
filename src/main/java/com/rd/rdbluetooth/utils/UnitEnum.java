package com.rd.rdbluetooth.utils;

/**
 * Distance and temperature units. value is the code the watch uses for each unit: 0 for metric
 * and Celsius, 1 for imperial and Fahrenheit.
 */
public enum UnitEnum {
    Metric(0),
    Imperial(1),
    Celsius(0),
    Fahrenheit(1);

    private final int value;

    UnitEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
