/*
 * Splits an alarm clock packet into NordicClockBean entries: after a 3-value header, each alarm
 * takes five values (hour, minute, weekday mask, label, enabled flag). Entries that report
 * isFilter as true are dropped, and the rest are kept in the public list.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;

public class NordicAlarmClockBean extends NordicBean {
    public ArrayList<NordicClockBean> clockBeans = new ArrayList<>();

    public NordicAlarmClockBean(int[] ints) {
        super(NordicBeanEnum.AlarmClock);
        if (ints.length < 3) return;
        // The payload after the header must be a whole number of 5-value records; otherwise the
        // list stays empty. For example, 13 values give two alarms, while 14 values give none.
        if ((ints.length - 3) % 5 != 0) {
            // alarm clock error
            return;
        }
        int index = 3;
        for (int i = 0; i < (ints.length - 3) / 5; i++) {
            int[] alarm = new int[5];
            System.arraycopy(ints, index, alarm, 0, alarm.length);
            index += alarm.length;
            NordicClockBean bean = new NordicClockBean();
            bean.setHours(alarm[0]);
            bean.setMinutes(alarm[1]);
            // Only the low seven bits are kept, one for each day of the week.
            bean.setWeeks(alarm[2] & 0x7f);
            bean.setClockLabel(alarm[3]);
            // Only a value of exactly 1 counts as enabled.
            bean.setClockCheck(alarm[4] == 1);

            if (!bean.isFilter())
                clockBeans.add(bean);
        }
    }


    public ArrayList<NordicClockBean> getClockBeans() {
        return clockBeans;
    }

    public void setClockBeans(ArrayList<NordicClockBean> clockBeans) {
        this.clockBeans = clockBeans;
    }
}
