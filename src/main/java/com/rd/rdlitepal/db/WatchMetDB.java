/*
 * Reads, aggregates and prunes MET data stored through LitePal. MetBean rows hold a device's total
 * for a day, and MetPartBean rows hold separate part values; both are keyed by address and
 * watchDate milliseconds. The plain getters return day or range rows newest first.
 * getDayMetPartOfSlot folds the parts in a date range into one entry per day, uses the MetBean
 * total for today instead of a sum, then derives a total and a per-day average; getWeekMetPart
 * applies it to the current week. checkDeviceReset deletes today's parts when their sum exceeds
 * today's total.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.history.MetPartDayBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchMetDB {
    /**
     * Returns the part rows, not the day totals, for one device and day, newest first.
     */
    public static List<MetPartBean> getDayForMetData(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YMD + " " + "23:59:59") + ""};
        List<MetPartBean> metBeans = LitePal.where(conditionValues).
                order("watchDate desc").find(MetPartBean.class);
        return metBeans;
    }


    public static List<MetBean> getDayMet(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YMD + " " + "23:59:59") + ""};
        List<MetBean> metBeans = LitePal.where(conditionValues).
                order("watchDate desc").find(MetBean.class);
        return metBeans;
    }

    /**
     * The userId argument is matched against the address column, the same column the mac argument
     * fills elsewhere; returns the day's newest MetBean, or null when there is none.
     */
    public static MetBean getDayMetFirst(String userId, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, userId, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YMD + " " + "23:59:59") + ""};
        MetBean bean = LitePal.where(conditionValues).
                order("watchDate desc").findFirst(MetBean.class);
        return bean;
    }

    /**
     * Exact-timestamp lookup of one part row; returns null when none is stamped at that
     * millisecond.
     */
    public static MetPartBean getDayMetPartData(String mac, long timestamp) {
        String conditions = "address = ? and watchDate = ?";
        String[] conditionValues = {conditions, mac, timestamp + ""};
        MetPartBean bean = LitePal.where(conditionValues).
                order("watchDate desc").findFirst(MetPartBean.class);
        return bean;
    }

    /**
     * Returns a MetPartDayBean whose part list has one entry per day that has data, plus the sum
     * of those entries as firstValue and their average as sumValue.
     */
    public static MetPartDayBean getDayMetPartOfSlot(String mac, String startTime, String endTime) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(startTime + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(endTime + " " + "23:59:59") + ""};
        List<MetPartBean> partBeans = LitePal.where(conditionValues).
                order("watchDate desc").find(MetPartBean.class);
        // Today's date decides which day takes its value from the MetBean total rather than from
        // summed parts.
        String nowYMD = DateUtils.getTodayDate();

        // Fetched once before the loop; its value is read only when a part from today turns up.
        MetBean metBean = getDayMetFirst(mac, nowYMD);
        //集合中所有的天数
        List<String> allDays = new ArrayList<>();
        MetPartDayBean dayBean = new MetPartDayBean();
        // Parts arrive newest first, so the first part seen for a day is that day's newest one.
        // That same object becomes the day's entry and is mutated in place by later additions;
        // these changes stay in memory, since nothing here saves them.
        for (int a = 0; a < partBeans.size(); a++) {
            MetPartBean partBean = partBeans.get(a);
            String day = DateUtils.formatDate(partBean.getWatchDate());
            if (allDays.contains(day)) {
                //如果包含了，需要累加到总的部分
                List<MetPartBean> oldPartBeans = dayBean.getPartBeans();
                //循环遍历旧的数据集合
                for (MetPartBean oldDayBean : oldPartBeans) {
                    //判断相同的日期
                    String oldDay = DateUtils.formatDate(oldDayBean.getWatchDate());
                    // Today's entry is skipped because it already holds the day total, and adding
                    // parts to it would count them twice.
                    if (nowYMD.equals(oldDay)) {
                        //今天数据不累加，都用最后的总值
                    } else if (oldDay.equals(day)) {
                        //不是今天的走累加 该天的增加
                        oldDayBean.setWatchMet(oldDayBean.getWatchMet() + partBean.getWatchMet());
                    }
                }
            } else {
                allDays.add(day);
                // Example: if today's parts are 0.8 and 1.1 but the MetBean total is 4.0, the
                // newest part's value is replaced by 4.0 and the older part is ignored.
                if (nowYMD.equals(day)) {
                    //今天的值用当天的总值
                    partBean.setWatchMet(metBean.getWatchMet());
                }
                //第一次出现
                dayBean.getPartBeans().add(partBean);
            }
        }

        //最后的集合需要重新累加
        List<MetPartBean> theFinal = dayBean.getPartBeans();
        // Adds each day's value into firstValue, rounding to one decimal after every addition.
        // Example: yesterday's parts 1.5 and 2.0 give an entry of 3.5, and today's entry takes a
        // total of 4.0; if firstValue starts at 0, it ends at 7.5.
        for (int a = 0; a < theFinal.size(); a++) {
            MetPartBean partBean = theFinal.get(a);
            //累加MET值
            float total = dayBean.getFirstValue() + partBean.getWatchMet();
            dayBean.setFirstValue(StringUtils.roundFloat(total, 1));
        }

        // The average is taken over days that have data, not over days in the range: 7.5 over 2
        // entries is 3.75 before rounding. With no parts, sumValue keeps its initial value.
        if (dayBean.getPartBeans().size() > 0) {
            //计算平均值
            float average = dayBean.getFirstValue() / (float) dayBean.getPartBeans().size();
            dayBean.setSumValue(StringUtils.roundFloat(average, 1));
        }

        return dayBean;
    }


    /**
     * Deletes only part rows for the day; the MetBean total rows are kept.
     */
    public static void clearDayMetPartData(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YMD + " " + "23:59:59") + ""};
        //删除记录
        LitePal.deleteAll(MetPartBean.class, conditionValues);
    }

    /**
     * Returns day-total rows, not parts, from the start day's 00:00:00 through the end day's
     * 23:59:59, newest first.
     */
    public static List<MetBean> getMetList(String mac, String startTime, String endTime) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(startTime + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(endTime + " " + "23:59:59") + ""};
        List<MetBean> metBeans = LitePal.where(conditionValues).
                order("watchDate desc").find(MetBean.class);
        return metBeans;
    }

    /**
     * The range runs from today shifted back by the weekday index DateUtils reports, up to and
     * including today; which weekday counts as first depends on that index.
     */
    public static MetPartDayBean getWeekMetPart(String mac) {
        //今天的日期
        String nowYMD = DateUtils.getTodayDate();
        //获取周几
        int day = DateUtils.getWeekdayIndexOf(nowYMD);
        //本周的第一天
        String startTime = DateUtils.shiftDateString(nowYMD, 0, -day);
        LogUtils.logDebug("getWeekMetPart startTime = " + startTime + " nowYMD = " + nowYMD);
        return WatchMetDB.getDayMetPartOfSlot(mac, startTime, nowYMD);
    }

    //部分记录累加的值大于当天的总值时，说明设备已重置，清除当天的部分记录
    public static void checkDeviceReset(String deviceAddress) {
        // A null or empty address makes the method do nothing.
        if (!StringUtils.isEmptyOrNull(deviceAddress)) {
            String name = "address = ? and watchDate between ? and ?";
            //查询今天的部分记录
            String YMD = DateUtils.getTodayDate();

            String[] value = {name, deviceAddress, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "",
                    DateUtils.parseDateTimeMillis(YMD + " " + "23:59:59") + ""};
            // No ordering is applied, since these rows are only summed and possibly deleted.
            List<MetPartBean> partBeans = LitePal.where(value).find(MetPartBean.class);
            //判断是否有记录
            if (partBeans != null && !partBeans.isEmpty()) {
                //累加起来的值
                float partSum = 0f;

                for (MetPartBean bean : partBeans) {
                    partSum += bean.getWatchMet();
                }
                //获取总部分的值
                MetBean metBean = getDayMetFirst(deviceAddress, YMD);
                float watchMet = metBean.getWatchMet();
                //如果部分累计的值大于总的，则说明手表重置了，我们可以删除掉部分之前的数据
                if (partSum > watchMet) {
                    // Example: parts 2.0 and 3.0 sum to 5.0, so a day total of 1.2 deletes every
                    // part of today row by row, while a total of 5.0 or more keeps them all.
                    for (MetPartBean bean : partBeans) {
                        bean.delete();
                    }
                }
            }
        }
    }
}
