/*
 * Parses step totals. Each field from index 2 is split on '|' into a date, a step count, a
 * distance and a calorie value. Distance and calorie are divided by ten.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdmtk.bean.other.StepData;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

public class MtkStepBean extends MtkBean {
    public ArrayList<StepData> stepDataList = new ArrayList<>();

    public MtkStepBean(String[] params) {
        super(MtkBeanEnum.Step);
        if (params.length >= 3) {
            for (int i = 2; i < params.length; i++) {
                StepData stepData = new StepData();
                String[] step = params[i].split("\\|");
                // Only step[0] supplies the date. The time of day comes from
                // System.currentTimeMillis at parse time, so parsing the same data twice can give
                // different watchDate values.
                String time = step[0] + " " + DateUtils.formatTime(System.currentTimeMillis());
                stepData.setWatchDate(DateUtils.parseDateTime(time));
                //步数
                stepData.setStep(StringUtils.toInt(step[1]));
                //距离
                stepData.setDistance(StringUtils.toFloat(step[2]) / 10.0f);
                //卡路里
                stepData.setCalorie(StringUtils.toFloat(step[3]) / 10.0f);
                stepDataList.add(stepData);
            }
        }
    }

    public ArrayList<StepData> getStepDataList() {
        return stepDataList;
    }
}
