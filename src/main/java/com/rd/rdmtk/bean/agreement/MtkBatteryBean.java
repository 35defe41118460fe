/*
 * Parses a battery report from a split message whose field 2 is "powerType|chargeState". The raw
 * power step is stored as status and mapped to a percentage in level. The charge flag is kept for
 * isLowBattery.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.StringUtils;

/**
 * 电量
 * <p>
 */

public class MtkBatteryBean extends MtkBean {
    public int level = 0; // 电池电量
    /**
     * Raw power step from the message, not a percentage.
     */
    public int status = 0; // 电池电量
    public int chargeState = 0; // 充电状态


    public MtkBatteryBean(String[] data) {
        super(MtkBeanEnum.Battery);

        // Requires data to have at least three entries and field 2 to contain '|', otherwise
        // indexing throws.
        int powerType = StringUtils.toInt(data[2].split("\\|")[0]);
        int chargeState = StringUtils.toInt(data[2].split("\\|")[1]);
        // Steps 0 to 5 map to level in 20% increments; for example, step 3 gives 60. Any other
        // step leaves level at 0, while status still stores the raw value.
        switch (powerType) {
            case 0:
                setLevel(0);
                break;
            case 1:
                setLevel(20);
                break;
            case 2:
                setLevel(40);
                break;
            case 3:
                setLevel(60);
                break;
            case 4:
                setLevel(80);
                break;
            case 5:
                setLevel(100);
                break;
        }

        setStatus(powerType);
        setChargeState(chargeState);
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when not charging (chargeState 0) and the step is 0 or 1, which means level is 20
     * or below.
     */
    public boolean isLowBattery() {
        /**
         * 为低电量提醒  正常显示
         */
        return chargeState == 0 && status <= 1;
    }

    public int getChargeState() {
        return chargeState;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChargeState(int chargeState) {
        this.chargeState = chargeState;
    }
}
