/*
 * Reads the state and battery percentage of the charging case and of the left and right earbuds
 * from slots 2 to 7 of an int array. toLevel turns each percentage into a 0 to 5 bar count. The
 * low-power checks combine state and percentage.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 充电舱电量
 */
public class CabinBatteryBean extends NordicBean {
    /**
     * data needs at least eight elements. The & 0xff masks keep only the low byte of each int, so
     * 300 becomes 44.
     */
    public CabinBatteryBean(int[] data) {
        super(NordicBeanEnum.CabinBattery);
        //充电舱
        cabinState = data[2] & 0xff;
        cabinBattery = data[3] & 0xff;
        // Each level is derived once, here; writing the public battery fields directly later
        // leaves the matching level unchanged.
        cabinBatteryLevel = toLevel(cabinBattery);

        //左侧耳机
        leftHeadsetState=data[4] & 0xff;

        leftHeadsetBattery = data[5] & 0xff;
        leftHeadsetBatteryLevel = toLevel(leftHeadsetBattery);

        //右侧耳机
        rightHeadsetState=data[6] & 0xff;

        rightHeadsetBattery = data[7] & 0xff;
        rightHeadsetBatteryLevel = toLevel(rightHeadsetBattery);
    }

    //充电舱 状态 电量 电量格数
    public int cabinState;
    public int cabinBattery;
    public int cabinBatteryLevel;
    //左耳机 状态 电量 电量格数
    public int leftHeadsetState;
    public int leftHeadsetBattery;
    public int leftHeadsetBatteryLevel;

    //右耳机 状态 电量 电量格数
    public int rightHeadsetState;
    public int rightHeadsetBattery;
    public int rightHeadsetBatteryLevel;

    /**
     * 电量转为格数：
     * <=5 为0格，(5,25] 为1格，(25,45] 为2格，
     * (45,65] 为3格，(65,85] 为4格，85以上为5格
     */
    public final int toLevel(int batteryValue) {
        // Each band includes its upper bound: 25 gives 1 bar, 26 gives 2, and anything above 85
        // gives 5; negative inputs give 0.
        if (batteryValue <= 5) {
            return 0;
        }
        if (batteryValue <= 25){
            return 1;
        }else if (batteryValue <= 45){
            return 2;
        }else if (batteryValue <= 65){
            return 3;
        }else if (batteryValue <= 85){
            return 4;
        }else{
            return 5;
        }
    }

    public int getCabinBattery() {
        return cabinBattery;
    }

    public int getCabinBatteryLevel() {
        return cabinBatteryLevel;
    }

    public int getCabinState() {
        return cabinState;
    }

    public int getLeftHeadsetBattery() {
        return leftHeadsetBattery;
    }

    public int getLeftHeadsetBatteryLevel() {
        return leftHeadsetBatteryLevel;
    }

    public int getLeftHeadsetState() {
        return leftHeadsetState;
    }

    public int getRightHeadsetBattery() {
        return rightHeadsetBattery;
    }

    public int getRightHeadsetBatteryLevel() {
        return rightHeadsetBatteryLevel;
    }

    public int getRightHeadsetState() {
        return rightHeadsetState;
    }

    //状态为0且电量<=15时为低电量
    //充电舱
    public boolean isCabinLowPower(){
        // Low power also needs state 0, so a battery of 10 with any nonzero state reports false.
        return cabinState==0&&cabinBattery<=15;
    }
    //左侧耳机
    public boolean isLeftHeadsetLowPower(){
        return leftHeadsetState==0&&leftHeadsetBattery<=15;
    }

    //右侧耳机
    public boolean isRightHeadsetLowPower(){
        return rightHeadsetState==0&&rightHeadsetBattery<=15;
    }
}
