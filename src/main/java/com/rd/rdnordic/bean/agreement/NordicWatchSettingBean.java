/*
 * Decodes the full watch settings reply into fixed sub-beans. Parsing walks a running index from
 * offset 2: five 5-int alarms (2 to 26), then sedentary (27 to 34), user (35 to 42), remind mode
 * (43), do-not-disturb (44 to 48), auto heart check (49 to 54), phone settings (55 to 58),
 * drinking (59 to 66) and the hand-raise flag (67). That layout needs exactly 68 ints. When
 * RDAgVerUtils reports version 1 support and at least 72 ints arrive, ints 68 to 71 add hand-raise
 * start and end times. The running index ties each block to the sizes of all earlier ones, so
 * resizing any block shifts every later offset.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicRemindModelBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.utils.RDAgVerUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;

/**
 * 手表设置数据
 */
public class NordicWatchSettingBean extends NordicBean {
    /**
     * All parts are final and created before the length check, so the getters return non-null
     * beans even when the data is too short and the beans hold only their defaults.
     */
    public final ArrayList<NordicClockBean> clockBeans;// 闹钟数据
    public final NordicSedentaryBean sedentaryBean; //久坐数据
    public final NordicUserBean userBean; //用户个人信息
    public final NordicRemindModelBean remindModelBean; //信息提醒模式
    public final NordicNoDisturbingBean noDisturbingBean; //勿扰数据
    public final NordicAutoHeartBean autoHeartBean;// 自动检测数据
    public final NordicPhoneSettingBean phoneSettingBean; //手机设置
    public final NordicDrinkingBean drinkingBean; //喝水提醒
    public final NordicHandBrightBean handBrightBean; //抬腕亮屏

    public NordicWatchSettingBean(int[] data) {
        super(NordicBeanEnum.WatchSetting);
        clockBeans = new ArrayList<>();
        sedentaryBean = new NordicSedentaryBean();
        userBean = new NordicUserBean();
        remindModelBean = new NordicRemindModelBean();
        noDisturbingBean = new NordicNoDisturbingBean();
        autoHeartBean = new NordicAutoHeartBean();
        phoneSettingBean = new NordicPhoneSettingBean(0, 5);
        drinkingBean = new NordicDrinkingBean();
        handBrightBean = new NordicHandBrightBean();

        // 68 ints is the end of the hand-raise flag at index 67. Anything shorter skips all
        // parsing.
        if (data.length < 68) {
            LogUtils.logErrorMessage("oo- NordicWatchSettingBean() 数据长度错误！" + data.length);
            return;
        }


        // The first two ints are not read; the alarm blocks start at index 2.
        int index = 2;
        for (int i = 0; i < 5; i++) {
            int start = index;
            index += 5;
            // Each alarm block holds hour, minute, week mask, label and an enabled flag, where
            // only the value 1 means enabled.
            int temLength = 5;
            int[] alarmData = new int[temLength];
            System.arraycopy(data, start, alarmData, 0, temLength);
            NordicClockBean clockBean = new NordicClockBean();
            clockBean.setHours(alarmData[0]);
            clockBean.setMinutes(alarmData[1]);
            // Only the low 7 bits are kept as the week mask, so 0x83 becomes 0x03.
            clockBean.setWeeks(alarmData[2] & 0x7f );
            clockBean.setClockLabel(alarmData[3]);
            clockBean.setClockCheck(alarmData[4] == 1);
            // Alarms for which the clock bean's isFilter() is true are dropped, so the list can
            // hold fewer than five entries. The index still advances past their 5 ints.
            if (clockBean.isFilter()) {
                continue;
            }
            clockBeans.add(clockBean);

        }
        int start = index;
        index += 8;
        int temLength = 8;
        int[] sedentaryData = new int[temLength];
        System.arraycopy(data, start, sedentaryData, 0, temLength);
        sedentaryBean.setCheck(sedentaryData[0] == 1);
        sedentaryBean.setStartHours(sedentaryData[1]);
        sedentaryBean.setEndHours(sedentaryData[2]);
        sedentaryBean.setWeeks(sedentaryData[3]);
        // Two-int big-endian values: 1 and 44 give a warn time of 300, and the warn step is built
        // the same way.
        sedentaryBean.setWarnTime(sedentaryData[4] * 256 + sedentaryData[5]);
        sedentaryBean.setWarnStep(sedentaryData[6] * 256 + sedentaryData[7]);


        start = index;
        index += 8;
        temLength = 8;
        int[] userData = new int[temLength];
        System.arraycopy(data, start, userData, 0, temLength);

        userBean.setSex(userData[0]);
        userBean.setAge(userData[1]);
        userBean.setHeight_cm(userData[2]);
        userBean.setWeight_kg(userData[3]);
        // The step goal is a 4-int big-endian value: 0, 0, 39, 16 gives 39 * 256 + 16 = 10000.
        userBean.setStep_goal(userData[4] * 256 * 256 * 256 + userData[5] * 256 * 256 + userData[6] * 256 + userData[7]);

        start = index;
        temLength = 1;
        int[] remindData = new int[temLength];
        System.arraycopy(data, start, remindData, 0, temLength);
        index += 1;
        // A single int at index 43 selects the reminder mode.
        remindModelBean.setModel(remindData[0]);

        start = index;
        temLength = 5;
        int[] noDisturbingData = new int[temLength];
        System.arraycopy(data, start, noDisturbingData, 0, temLength);
        index += 5;
        // The do-not-disturb block is the enabled flag followed by start and end hour/minute
        // pairs.
        noDisturbingBean.setCheck(noDisturbingData[0] == 1);
        noDisturbingBean.setStartHours(noDisturbingData[1]);
        noDisturbingBean.setStartMinutes(noDisturbingData[2]);
        noDisturbingBean.setEndHours(noDisturbingData[3]);
        noDisturbingBean.setEndMinutes(noDisturbingData[4]);


        start = index;
        temLength = 6;
        int[] autoHeartData = new int[temLength];
        System.arraycopy(data, start, autoHeartData, 0, temLength);
        index += 6;

        autoHeartBean.setCheck(autoHeartData[0] == 1);
        autoHeartBean.setStartHours(autoHeartData[1]);
        autoHeartBean.setStartMinutes(autoHeartData[2]);
        autoHeartBean.setEndHours(autoHeartData[3]);
        autoHeartBean.setEndMinutes(autoHeartData[4]);
        // The sixth int of the auto heart block, at index 54, is the check interval.
        autoHeartBean.setTimeInterval(autoHeartData[5]);

        start = index;
        temLength = 4;
        int[] phoneSettingData = new int[temLength];
        System.arraycopy(data, start, phoneSettingData, 0, temLength);
        index += 4;

        // Int 0 of this block (index 55) is not read; only ints 56 to 58 are applied.
        phoneSettingBean.setTimeUnit(phoneSettingData[1]);
        phoneSettingBean.setBrightTime(phoneSettingData[2]);
        phoneSettingBean.setPhoneSystem(phoneSettingData[3]);

        start = index;
        temLength = 8;
        int[] drinkData = new int[temLength];
        System.arraycopy(data, start, drinkData, 0, temLength);
        index += 8;

        drinkingBean.setCheck(drinkData[0] == 1);
        drinkingBean.setStartHours(drinkData[1]);
        drinkingBean.setStartMinutes(drinkData[2]);
        drinkingBean.setEndHours(drinkData[3]);
        drinkingBean.setEndMinutes(drinkData[4]);
        drinkingBean.setWeeks(drinkData[5]);
        // The drinking interval is a two-int big-endian value at indices 65 and 66.
        drinkingBean.setTimeInterval(drinkData[6] * 256 + drinkData[7]);

        start = index;
        temLength = 1;
        int[] brightData = new int[temLength];
        System.arraycopy(data, start, brightData, 0, temLength);
        index += 1;
        // Index is 68 after this step, which is where the optional hand-raise times begin.
        handBrightBean.setCheck(brightData[0] == 1);
        // 支持时读取抬腕亮屏的起止时间
        if (RDAgVerUtils.getInstance().isVer1Supported() && data.length >= 72) {
            // Reached only when version 1 is supported and at least 72 ints are present. Ints 68
            // to 71 give start hour, start minute, end hour and end minute, and
            // setSupportTime(true) records that these times were present.
            temLength = 4;
            int[] dataTime = new int[temLength];
            System.arraycopy(data, index, dataTime, 0, temLength);
            handBrightBean.setSupportTime(true);
            handBrightBean.setStartHours(dataTime[0]);
            handBrightBean.setStartMinutes(dataTime[1]);
            handBrightBean.setEndHours(dataTime[2]);
            handBrightBean.setEndMinutes(dataTime[3]);
        }
    }


    public ArrayList<NordicClockBean> getClockBeans() {
        return clockBeans;
    }

    public NordicSedentaryBean getSedentaryBean() {
        return sedentaryBean;
    }

    public NordicUserBean getUserBean() {
        return userBean;
    }

    public NordicRemindModelBean getRemindModelBean() {
        return remindModelBean;
    }

    public NordicNoDisturbingBean getNoDisturbingBean() {
        return noDisturbingBean;
    }

    public NordicAutoHeartBean getAutoHeartBean() {
        return autoHeartBean;
    }

    public NordicPhoneSettingBean getPhoneSettingBean() {
        return phoneSettingBean;
    }

    public NordicDrinkingBean getDrinkingBean() {
        return drinkingBean;
    }

    public NordicHandBrightBean getHandBrightBean() {
        return handBrightBean;
    }
}
