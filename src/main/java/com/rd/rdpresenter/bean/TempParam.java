/*
 * Pairs a value kept as a String with the UnitEnum it is expressed in; the setters store both as
 * given, with no parsing or conversion.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdbluetooth.utils.UnitEnum;

public class TempParam {
    public String value;
    public UnitEnum unit;

    public String getValue() {
        return value;
    }

    public UnitEnum getUnit() {
        return unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(UnitEnum unit) {
        this.unit = unit;
    }
}
