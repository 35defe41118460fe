/*
 * Builds a one-day step summary from StepBean readings: each merge method files a reading into a
 * StepPartBean in partBeans and keeps stepSum, calorieSum and distanceSum in line with it.
 * mergeWatchStep matches parts by formatted date and applies the growth over the matched part.
 * mergeWatchStepByDay matches by hour, applies the growth over the running day totals and tracks
 * stepPeak. Because the two read stepSum differently, one instance should be fed by only one of
 * them.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

//天
public class StepPartDayBean {
    /**
     * Set and read only through the accessors; the merge methods never fill them.
     */
    public int year, month, day, hourOfDay;//时间
    public ArrayList<StepPartBean> partBeans = new ArrayList<>(); //每小时的步数列表
    //总统计
    public int stepSum = 0; //总共步数
    /**
     * Both merge methods seed these sums from the first reading and afterwards change them only as
     * each method's matching rules allow.
     */
    public float calorieSum = 0; //总卡路里
    public float distanceSum = 0; //总距离
    //峰值统计
    public float distancePeak = 0; //最大走动距离峰值
    /**
     * Set only by mergeWatchStepByDay: first to the first reading's steps, then to the largest
     * part step count.
     */
    public int stepPeak = 0; //最大走动峰值
    public float caloriePeak = 0; //最大走动卡路里峰值
    //平均值统计
    public float distanceAverage = 0; //平均距离

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * 合并对象
     */
    public void mergeWatchStep(StepBean stepBean) {
        // Null readings and readings with zero or fewer steps are dropped before any part or total
        // changes.
        if (stepBean == null || stepBean.getWatchStep() <= 0) return;
        // The first accepted reading seeds the totals and becomes the only part, holding the same
        // values.
        if (partBeans.isEmpty()) {
            //初始化,第一个
            StepPartBean tempBean = new StepPartBean();
            stepSum = stepBean.getWatchStep();
            calorieSum = stepBean.getWatchCalorie();
            distanceSum = stepBean.getWatchDistance();
            tempBean.setAddress(stepBean.getAddress());
            tempBean.setWatchStep(stepSum);
            tempBean.setWatchCalorie(calorieSum);
            tempBean.setWatchDistance(distanceSum);
            tempBean.setWatchDate(stepBean.getWatchDate());
            partBeans.add(tempBean);
        } else {
            // Parts are matched by equal DateUtils.formatDate strings, and the loop stops at the
            // first match, so at most one part changes per reading.
            boolean hasKey = false;//是否有一致的
            for (int i = 0; i < partBeans.size(); i++) {
                String hH = DateUtils.formatDate(partBeans.get(i).getWatchDate());
                String hHOfStep = DateUtils.formatDate(stepBean.getWatchDate());
                if (hH.equals(hHOfStep)) {
                    StepPartBean tempBean = partBeans.get(i);
                    //合并
                    int tempS = stepBean.getWatchStep() - tempBean.getWatchStep();
                    // Only growth is applied. For example, a part at 300 steps and a reading of
                    // 450 give 150, so the part becomes 450 and stepSum rises by 150. A reading of
                    // 200 changes nothing, not even calorie or distance.
                    if (tempS > 0) {
                        tempBean.setWatchStep(stepBean.getWatchStep());
                        stepSum += tempS;
                        // Calorie and distance each rise only by their own positive difference.
                        float tempC = stepBean.getWatchCalorie() - tempBean.getWatchCalorie();
                        if (tempC > 0) {
                            tempBean.setWatchCalorie(stepBean.getWatchCalorie());
                            calorieSum += tempC;
                        }
                        float tempD = stepBean.getWatchDistance() - tempBean.getWatchDistance();
                        if (tempD > 0) {
                            tempBean.setWatchDistance(stepBean.getWatchDistance());
                            distanceSum += tempD;
                        }
                    }
                    hasKey = true;
                    break;//退出for
                }
            }
            if (!hasKey) {
                // With no match, the reading becomes a new part and its full values are added to
                // the totals.
                StepPartBean tempBean = new StepPartBean();
                //累加之前的总数
                stepSum += stepBean.getWatchStep();
                calorieSum += stepBean.getWatchCalorie();
                distanceSum += stepBean.getWatchDistance();
                //添加每小时数据
                tempBean.setAddress(stepBean.getAddress());
                tempBean.setWatchStep(stepBean.getWatchStep());
                tempBean.setWatchCalorie(stepBean.getWatchCalorie());
                tempBean.setWatchDistance(stepBean.getWatchDistance());
                tempBean.setWatchDate(stepBean.getWatchDate());
                partBeans.add(tempBean);
            }
        }
    }

    /**
     * Treats each reading as the running day total and credits the growth since the last accepted
     * total to the part for the reading's hour. For example, stepSum 1000 and a reading of 1300 at
     * hour 9 add 300 to the hour 9 part and set stepSum to 1300; a reading of 900 is ignored.
     */
    public void mergeWatchStepByDay(StepBean stepBean) {
        if (stepBean == null || stepBean.getWatchStep() <= 0) return;
        if (partBeans.isEmpty()) {
            //初始化,第一个
            StepPartBean tempBean = new StepPartBean();
            stepSum = stepBean.getWatchStep();
            calorieSum = stepBean.getWatchCalorie();
            distanceSum = stepBean.getWatchDistance();
            stepPeak = stepBean.getWatchStep();
            tempBean.setAddress(stepBean.getAddress());
            tempBean.setWatchStep(stepSum);
            tempBean.setWatchCalorie(calorieSum);
            tempBean.setWatchDistance(distanceSum);
            tempBean.setWatchDate(stepBean.getWatchDate());
            partBeans.add(tempBean);
        } else {
            // Hours are compared as integers parsed from DateUtils.formatHour.
            int hH = StringUtils.parseIntOrZero(DateUtils.formatHour(stepBean.getWatchDate()));
            StepPartBean tempBean = null;
            // There is no break, so if several parts share the hour, the last one wins.
            for (StepPartBean partBean : partBeans) {
                if (hH == StringUtils.parseIntOrZero(DateUtils.formatHour(partBean.getWatchDate()))) {
                    tempBean = partBean;
                }
            }
            boolean addIndex = false;
            // A new hour's part starts at zero and is added only if steps grew, so a reading
            // without new steps leaves partBeans unchanged.
            if (tempBean == null) {
                tempBean = new StepPartBean();
                //添加每小时数据
                tempBean.setWatchDate(stepBean.getWatchDate());
                tempBean.setAddress(stepBean.getAddress());
                tempBean.setWatchStep(0);
                tempBean.setWatchDistance(0);
                tempBean.setWatchCalorie(0);
                addIndex = true;
            }
            //合并
            int tempS = stepBean.getWatchStep() - stepSum;
            if (tempS > 0) {
                tempBean.setWatchStep(tempBean.getWatchStep() + tempS);
                stepSum = stepBean.getWatchStep();
                float tempC = stepBean.getWatchCalorie() - calorieSum;
                if (tempC > 0) {
                    tempBean.setWatchCalorie(tempBean.getWatchCalorie() + tempC);
                    calorieSum = stepBean.getWatchCalorie();
                }
                float tempD = stepBean.getWatchDistance() - distanceSum;
                if (tempD > 0) {
                    tempBean.setWatchDistance(tempBean.getWatchDistance() + tempD);
                    distanceSum = stepBean.getWatchDistance();
                }
                // New hours are inserted at index 0, so with readings arriving in time order the
                // list runs latest hour first.
                if (addIndex) {
                    partBeans.add(0, tempBean);
                }
                //重置峰值
                if (tempBean.getWatchStep() > stepPeak) {
                    stepPeak = tempBean.getWatchStep();
                }
            }
        }
    }

    /*==============set===============*/

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Replaces the list without recomputing the totals or stepPeak, which keep their old values.
     */
    public void setPartBeans(ArrayList<StepPartBean> partBeans) {
        this.partBeans = partBeans;
    }

    /**
     * distanceAverage, caloriePeak and distancePeak are never computed in this class; they hold
     * only what callers set.
     */
    public void setDistanceAverage(float distanceAverage) {
        this.distanceAverage = distanceAverage;
    }

    public void setCaloriePeak(float caloriePeak) {
        this.caloriePeak = caloriePeak;
    }

    public void setStepPeak(int stepPeak) {
        this.stepPeak = stepPeak;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setCalorieSum(float calorieSum) {
        this.calorieSum = calorieSum;
    }

    public void setDistanceSum(float distanceSum) {
        this.distanceSum = distanceSum;
    }

    public void setDistancePeak(float distancePeak) {
        this.distancePeak = distancePeak;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    /*==============get===============*/

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getDay() {
        return day;
    }

    public ArrayList<StepPartBean> getPartBeans() {
        return partBeans;
    }

    public float getDistanceAverage() {
        return distanceAverage;
    }

    public float getCaloriePeak() {
        return caloriePeak;
    }

    public int getStepPeak() {
        return stepPeak;
    }

    public int getYear() {
        return year;
    }

    public float getCalorieSum() {
        return calorieSum;
    }

    public float getDistanceSum() {
        return distanceSum;
    }

    public float getDistancePeak() {
        return distancePeak;
    }

    public int getStepSum() {
        return stepSum;
    }
}
