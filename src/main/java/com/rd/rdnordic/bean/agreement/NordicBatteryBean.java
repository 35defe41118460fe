/*
 * Decodes a battery packet into a percentage, a charge state and a 0 to 5 level band, and flags
 * low power.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicBatteryBean extends NordicBean {
    public int battery;

    public NordicBatteryBean(int[] ints) {
        super(NordicBeanEnum.Battery);
        // There is no length check, so the input must have at least four values or indexing
        // throws.
        battery = ints[2];
        batteryState = ints[3];
        // Bands: 0 to 5 gives 0, 6 to 25 gives 1, 26 to 45 gives 2, 46 to 65 gives 3, 66 to 85
        // gives 4, and above that 5; for example, 50 gives level 3.
        if (battery <= 5) {
            batteryLevel = 0;
        } else if (battery <= 25) {
            batteryLevel = 1;
        } else if (battery <= 45) {
            batteryLevel = 2;
        } else if (battery <= 65) {
            batteryLevel = 3;
        } else if (battery <= 85) {
            batteryLevel = 4;
        } else {
            batteryLevel = 5;
        }

    }

    public int batteryLevel;

    public int batteryState;

    public int getBattery() {
        return battery;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public boolean isLowPower() {
        // True only in state 0 at 15 percent or below; for example, 15 in state 0 is low, while 15
        // in any other state is not.
        return batteryState == 0 && battery <= 15;
    }

    /**
     * Setting the percentage does not recompute batteryLevel; set the two separately.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }
}
