/*
 * Parses step records from index 4 onward. Each field split on '|' needs at least five parts:
 * date, time, steps, distance and calorie. Distance and calorie are divided by ten, so a raw 125
 * becomes 12.5.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdmtk.bean.other.StepData;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

public class MtkStepPartBean extends MtkBean {
    public ArrayList<StepData> stepDataList = new ArrayList<>();

    public MtkStepPartBean(String[] params) {
        super(MtkBeanEnum.StepPart);
        if (params.length >= 5) {
            for (int i = 4; i < params.length; i++) {
                StepData stepData = new StepData();
                String[] step = params[i].split("\\|");
                // Shorter fields are skipped without leaving a gap, so list positions need not
                // match field positions; parts after the fifth are ignored.
                if (step.length>=5){
                    String time = step[0] + " " + step[1];
                    stepData.setWatchDate(DateUtils.parseDateTime(time));
                    //步数
                    stepData.setStep(StringUtils.toInt(step[2]));
                    //距离
                    stepData.setDistance(StringUtils.toFloat(step[3]) / 10.0f);
                    //卡路里
                    stepData.setCalorie(StringUtils.toFloat(step[4]) / 10.0f);
                    stepDataList.add(stepData);
                }
            }
        }
    }

    public ArrayList<StepData> getStepDataList() {
        return stepDataList;
    }

    public void setStepDataList(ArrayList<StepData> stepDataList) {
        this.stepDataList = stepDataList;
    }
}
