/*
 * Merges daily step totals and time-slot step records, keeping whichever step count is higher.
 * Daily rows are keyed by address and the date string from DateUtils.formatDate. Slot rows are
 * keyed by address and the raw watch date. Distance and calorie are always written together with
 * the step count they arrived with.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdutils.DateUtils;

import java.util.List;

public class MergeStep {

    public final void mergeStep(StepBean bean) {
        String address = bean.getAddress();
        // Matching by the formatted string lets records with different timestamps but the same
        // formatted date merge into one row. A newly created row still stores the incoming raw
        // timestamp.
        String dateStr = DateUtils.formatDate(bean.getWatchDate());
        StepBean stepBeanFromDb = WatchStepDB.getDayStepFirst(address, dateStr);                        //某一天的步数
        if(stepBeanFromDb == null){
            StepBean stepBean1 = new StepBean();
            stepBean1.setAddress(address);
            stepBean1.setWatchDate(bean.getWatchDate());

            stepBean1.setWatchStep(bean.getWatchStep());
            stepBean1.setWatchDistance(bean.getWatchDistance());
            stepBean1.setWatchCalorie(bean.getWatchCalorie());
            stepBean1.saveToDate();
        }else {


            // The larger count is kept. With 3000 stored, an incoming 2500 leaves the row
            // untouched, while an incoming 3500 replaces step, distance and calorie together. An
            // equal count causes no write.
            if (bean.getWatchStep() > stepBeanFromDb.getWatchStep() )           //新数据较大
            {
                stepBeanFromDb.setWatchStep(bean.getWatchStep());
                stepBeanFromDb.setWatchDistance(bean.getWatchDistance());
                stepBeanFromDb.setWatchCalorie(bean.getWatchCalorie());
                stepBeanFromDb.saveToDate();
            }
        }

    }


    public final void mergeStepList(List<StepBean> stepBeanList) {
        if (stepBeanList != null && !stepBeanList.isEmpty()) {
            for (StepBean stepBean : stepBeanList) {
                mergeStep(stepBean);
            }
        }
    }

    //==============================================分时步数合并====================================================

    public final void mergeStepPart(StepPartBean stepPartBean) {
        String address = stepPartBean.getAddress();
        // Slot records are looked up by the raw watch date rather than a formatted string.
        StepPartBean stepPartBeanFromDb = WatchStepDB.getStepPartFirst(address, stepPartBean.getWatchDate());
        if(stepPartBeanFromDb == null){
            StepPartBean stepPartBeanThis1 = new StepPartBean();
            stepPartBeanThis1.setAddress(address);
            stepPartBeanThis1.setWatchDate(stepPartBean.getWatchDate());

            stepPartBeanThis1.setWatchStep(stepPartBean.getWatchStep());
            stepPartBeanThis1.setWatchDistance(stepPartBean.getWatchDistance());
            stepPartBeanThis1.setWatchCalorie(stepPartBean.getWatchCalorie());
            stepPartBeanThis1.saveToDate();
        }else {


            // The daily rule applies here per slot: only a strictly larger step count rewrites
            // step, distance and calorie.
            if (stepPartBean.getWatchStep() > stepPartBeanFromDb.getWatchStep()) {
                stepPartBeanFromDb.setWatchStep(stepPartBean.getWatchStep());
                stepPartBeanFromDb.setWatchDistance(stepPartBean.getWatchDistance());
                stepPartBeanFromDb.setWatchCalorie(stepPartBean.getWatchCalorie());
                stepPartBeanFromDb.saveToDate();
            }
        }

    }


    public final void mergeStepPartList(List<StepPartBean> stepPartBeanList) {
        if (stepPartBeanList != null && !stepPartBeanList.isEmpty()) {
            for (StepPartBean stepPartBean : stepPartBeanList) {
                mergeStepPart(stepPartBean);
            }
        }
    }


}
