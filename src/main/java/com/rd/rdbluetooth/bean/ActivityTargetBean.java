/*
 * Holds one set of activity goals as text, each with a preset default, and a unit setting that is
 * null until setUnitEnum is called.
 */
package com.rd.rdbluetooth.bean;

import com.rd.rdbluetooth.utils.UnitEnum;

/**
 * 设置目标实体类
 *
 */
public class ActivityTargetBean {
    /**
     * The defaults are 10000 steps, 60 duration, 200 calories and 5 distance. They are stored as
     * strings, so callers must parse them, and nothing here checks that they are numeric.
     */
    private String steps = "10000";
    private String duration = "60";
    private String calories = "200";
    private String distance = "5";
    /**
     * No getter converts any value by this unit.
     */
    private UnitEnum unitEnum;

    public String getCalories() {
        return calories;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getSteps() {
        return steps;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public UnitEnum getUnitEnum() {
        return unitEnum;
    }

    public void setUnitEnum(UnitEnum unitEnum) {
        this.unitEnum = unitEnum;
    }
}
