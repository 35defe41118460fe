/*
 * Reads a menstrual-cycle setting from an int-array packet: an on/off flag, a start date, the
 * period length, the cycle length, how many days ahead to remind before the period and before
 * ovulation, and a reminder time.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

/*月经周期*/

/**
 * 月经周期
 *
 */
public class NordicMenstrualCycleBean extends NordicBean {

    public boolean enable = false;
    public int startYear = 0;
    public int startMonth = 0;
    public int startDay = 0;
    public int continuousDay = 0;
    public int cycle = 0;
    public int menBefRemindDay = 0;
    public int ovuBefRemindDay = 0;
    public int remindHour = 0;
    public int remindMinute = 0;

    public NordicMenstrualCycleBean(int[] byteData) {
        super(NordicBeanEnum.MenstrualCycle);
        // Fewer than twelve elements leaves the defaults: disabled, with every number 0, including
        // startYear.
        if (byteData.length < 12) return;
        //状态
        this.enable = byteData[2] == 1;
        // Element 3 is an offset from 2000. When it is 0, a month or day of 0 is raised to 1, so
        // the start still names a real calendar day. Nonzero years keep month and day exactly as
        // sent.
        this.startYear = byteData[3] + 2000;
        this.startMonth = byteData[4];
        this.startDay = byteData[5];
        if (startYear == 2000) {
            this.startMonth = (startMonth == 0) ? 1 : startMonth;
            this.startDay = (startDay == 0) ? 1 : startDay;
        }
        //持续天数
        this.continuousDay = byteData[6];
        //周期天数
        this.cycle = byteData[7];
        //提前经期提醒天数
        this.menBefRemindDay = byteData[8];
        //提前排卵日提醒天数
        this.ovuBefRemindDay = byteData[9];
        //提醒小时
        this.remindHour = byteData[10];
        //提醒分钟
        this.remindMinute = byteData[11];
        LogUtils.logDebug("NordicMenstrualCycleBean cycle =" + cycle);
    }

    public int getContinuousDay() {
        return continuousDay;
    }

    public int getCycle() {
        return cycle;
    }

    public int getMenBefRemindDay() {
        return menBefRemindDay;
    }

    public int getOvuBefRemindDay() {
        return ovuBefRemindDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartYear() {
        return startYear;
    }

    public boolean isEnable() {
        return enable;
    }
}
