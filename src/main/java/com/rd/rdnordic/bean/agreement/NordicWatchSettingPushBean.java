/*
 * Decodes the settings block the watch pushes on its own, using the same sub-bean layout as the
 * full settings reply but without alarms and at fixed offsets. The blocks are sedentary (2 to 9),
 * user (10 to 17), remind mode (18), do-not-disturb (19 to 23), auto heart check (24 to 29), phone
 * settings (30 to 33), drinking (34 to 41) and the hand-raise flag (42). That layout needs 43
 * ints. When RDAgVerUtils reports version 1 support and at least 47 ints arrive, ints 43 to 46 add
 * hand-raise start and end times. Each sub-bean is created only when its block is parsed, and the
 * setters let callers replace any of them afterwards.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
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

/**
 * 手表推送的设置数据
 */
public class NordicWatchSettingPushBean extends NordicBean {
    /**
     * Unlike the full settings bean, these fields are assigned only during parsing, so on short
     * data every getter returns null.
     */
    public  NordicSedentaryBean sedentaryBean; //久坐数据
    public  NordicUserBean userBean; //用户个人信息
    public  NordicRemindModelBean remindModelBean; //信息提醒模式
    public  NordicNoDisturbingBean noDisturbingBean; //勿扰数据
    public  NordicAutoHeartBean autoHeartBean;// 自动检测数据
    public  NordicPhoneSettingBean phoneSettingBean; //手机设置
    public  NordicDrinkingBean drinkingBean; //喝水提醒
    public  NordicHandBrightBean handBrightBean; //抬腕亮屏

    public NordicWatchSettingPushBean(int[] data) {
        super(NordicBeanEnum.WatchSettingPush);
         // Index 42, the hand-raise flag, is the last required int, which sets the minimum length
         // at 43.
         if (data.length < 43) {
            LogUtils.logErrorMessage("oo- NordicWatchSettingPushBean() 数据长度错误！" + data.length);
            return;
        }
        int start = 2;
        int temLength = 8;
        int[] sedentaryData = new int[temLength];
        System.arraycopy(data, start, sedentaryData, 0, temLength);
        sedentaryBean = new  NordicSedentaryBean();
        sedentaryBean.setCheck(sedentaryData[0] == 1);
        sedentaryBean.setStartHours(sedentaryData[1]);
        sedentaryBean.setEndHours(sedentaryData[2]);
        sedentaryBean.setWeeks(sedentaryData[3]);
        // Big-endian two-int values: 1 and 44 give a warn time of 300, and the warn step is built
        // the same way.
        sedentaryBean.setWarnTime(sedentaryData[4] * 256 + sedentaryData[5]);
        sedentaryBean.setWarnStep(sedentaryData[6] * 256 + sedentaryData[7]);


        start = 10;
        temLength = 8;
        int[] userData = new int[temLength];
        System.arraycopy(data, start, userData, 0, temLength);
        userBean = new NordicUserBean();
        userBean.setSex(userData[0]);
        userBean.setAge(userData[1]);
        userBean.setHeight_cm(userData[2]);
        userBean.setWeight_kg(userData[3]);
        // The step goal is four ints, high first: 0, 0, 39, 16 gives 10000.
        int stepGoal = userData[4] * 256 * 256 * 256 + userData[5] * 256 * 256 + userData[6] * 256 + userData[7];
        userBean.setStep_goal(stepGoal);

        remindModelBean = new NordicRemindModelBean();
        start = 18;
        temLength = 1;
        int[] remindData = new int[temLength];
        System.arraycopy(data, start, remindData, 0, temLength);
        // A single int at index 18 selects the reminder mode.
        remindModelBean.setModel(remindData[0]);

        start = 19;
        temLength = 5;
        int[] noDisturbingData = new int[temLength];
        System.arraycopy(data, start, noDisturbingData, 0, temLength);
        noDisturbingBean = new  NordicNoDisturbingBean();
         // The do-not-disturb block is the enabled flag (only 1 means on) followed by start and
         // end hour/minute pairs.
         noDisturbingBean.setCheck(noDisturbingData[0] == 1);
        noDisturbingBean.setStartHours(noDisturbingData[1]);
        noDisturbingBean.setStartMinutes(noDisturbingData[2]);
        noDisturbingBean.setEndHours(noDisturbingData[3]);
        noDisturbingBean.setEndMinutes(noDisturbingData[4]);

        start =24;
        temLength = 6;
        int[] autoHeartData = new int[temLength];
        System.arraycopy(data, start, autoHeartData, 0, temLength);

         autoHeartBean = new NordicAutoHeartBean();
          autoHeartBean.setCheck(autoHeartData[0] == 1);
        autoHeartBean.setStartHours(autoHeartData[1]);
        autoHeartBean.setStartMinutes(autoHeartData[2]);
        autoHeartBean.setEndHours(autoHeartData[3]);
        autoHeartBean.setEndMinutes(autoHeartData[4]);
        // The interval is the sixth int of the block, at index 29.
        autoHeartBean.setTimeInterval(autoHeartData[5]);

        start = 30;
        temLength = 4;
        int[] phoneSettingData = new int[temLength];
        System.arraycopy(data, start, phoneSettingData, 0, temLength);
         // The bean is built from ints 31 and 32 and then given the same values through setters.
         // Int 30, the first of this block, is not read.
         phoneSettingBean = new NordicPhoneSettingBean(phoneSettingData[1],phoneSettingData[2]);
         phoneSettingBean.setTimeUnit(phoneSettingData[1]);
        phoneSettingBean.setBrightTime(phoneSettingData[2]);
        phoneSettingBean.setPhoneSystem(phoneSettingData[3]);

        start = 34;
        temLength = 8;
        int[] drinkData = new int[temLength];
        System.arraycopy(data, start, drinkData, 0, temLength);
         drinkingBean = new  NordicDrinkingBean();
         drinkingBean.setCheck(drinkData[0] == 1);
        drinkingBean.setStartHours(drinkData[1]);
        drinkingBean.setStartMinutes(drinkData[2]);
        drinkingBean.setEndHours(drinkData[3]);
        drinkingBean.setEndMinutes(drinkData[4]);
        drinkingBean.setWeeks(drinkData[5]);
        // The drinking interval is a two-int big-endian value at indices 40 and 41.
        drinkingBean.setTimeInterval(drinkData[6] * 256 + drinkData[7]);


        start = 42;
        temLength = 1;
        int[] brightData = new int[temLength];
        System.arraycopy(data, start, brightData, 0, temLength);
         handBrightBean = new  NordicHandBrightBean();
         handBrightBean.setCheck(brightData[0] == 1);

        // 支持时读取抬腕亮屏的起止时间
        if (RDAgVerUtils.getInstance().isVer1Supported() && data.length >= 47) {
            // Reached only when version 1 is supported and at least 47 ints are present. Ints 43
            // to 46 give start hour, start minute, end hour and end minute, and
            // setSupportTime(true) records that these times were present.
            temLength = 4;
            int[] dataTime = new int[temLength];
            System.arraycopy(data, 43, dataTime, 0, temLength);
            handBrightBean.setSupportTime(true);
            handBrightBean.setStartHours(dataTime[0]);
            handBrightBean.setStartMinutes(dataTime[1]);
            handBrightBean.setEndHours(dataTime[2]);
            handBrightBean.setEndMinutes(dataTime[3]);
        }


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

    /**
     * The setters replace the parsed parts without any check, so a caller can leave a getter
     * returning null.
     */
    public void setSedentaryBean(NordicSedentaryBean sedentaryBean) {
        this.sedentaryBean = sedentaryBean;
    }

    public void setUserBean(NordicUserBean userBean) {
        this.userBean = userBean;
    }

    public void setRemindModelBean(NordicRemindModelBean remindModelBean) {
        this.remindModelBean = remindModelBean;
    }

    public void setNoDisturbingBean(NordicNoDisturbingBean noDisturbingBean) {
        this.noDisturbingBean = noDisturbingBean;
    }

    public void setAutoHeartBean(NordicAutoHeartBean autoHeartBean) {
        this.autoHeartBean = autoHeartBean;
    }

    public void setPhoneSettingBean(NordicPhoneSettingBean phoneSettingBean) {
        this.phoneSettingBean = phoneSettingBean;
    }

    public void setDrinkingBean(NordicDrinkingBean drinkingBean) {
        this.drinkingBean = drinkingBean;
    }

    public void setHandBrightBean(NordicHandBrightBean handBrightBean) {
        this.handBrightBean = handBrightBean;
    }
}
