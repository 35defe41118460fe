/*
 * Works out menstrual-cycle windows from a MenstrualBean's recorded period start, period length
 * and cycle length, and turns them into a status line and calendar grids of DateBean cells.
 * loadHealthInfo is the main path: it packs its inputs into a FemaleHealthParam and passes them to
 * RxUtils.execute, whose doInBackground runs computeCycle, shiftCycle one cycle back and forward,
 * buildStatusText and buildMonthDates, and whose onComplete hands the FemaleHealthBean to the
 * callback. The calendar builders share one Sunday-first grid layout through addPlaceholderDates
 * and select the cell for the current date. getPeriodType separately classifies one day against
 * three cycles' dates given in FemaleHealthDates. Dates move between methods as yyyy-MM-dd
 * strings.
 */
package com.rd.tengfei.utils;

import android.content.Context;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdpresenter.bean.DateBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;
import com.rd.tengfei.bdnotification.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and keeps no state between calls; the calendar builders need
 * CycleBeans from computeCycle and shiftCycle as input.
 */
public class FemaleHealthHelper {
    public static final int START_YEAR = 2020;
    public static final int PREDICT_YEAR = 2;

    /**
     * 生理期状态。可排卵
     */
    public static final int FERTILE_PERIOD = 1;
    /**
     * 生理期状态。不可排卵
     */
    public static final int NORMAL_PERIOD = 2;
    /**
     * 生理期状态。经期。
     */
    public static final int MENSTRUAL_PERIOD = 3;

    /**
     * Has SOURCE retention, so it is gone after compilation and only tags the int values of
     * getPeriodType; it does not limit which ints can be used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PeriodType {
    }

    /**
     * The string from DateUtils.getToday is parsed with the yyyy-MM-dd pattern in
     * buildMonthCalendar, so the result is the current month's grid with no cycle marks.
     */
    public static List<DateBean> getTodayCalendar() {
        String day = DateUtils.getToday();
        return buildMonthCalendar(day);
    }

    /**
     * Carries loadHealthInfo's arguments into the background callback as one object; selectDay and
     * today are compared as plain strings, so both need the same yyyy-MM-dd form.
     */
    public static class FemaleHealthParam {
        public Context context;
        public MenstrualBean menstrualBean;
        public String selectDay;
        public String today;
        public String language;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public MenstrualBean getMenstrualBean() {
            return menstrualBean;
        }

        public void setMenstrualBean(MenstrualBean menstrualBean) {
            this.menstrualBean = menstrualBean;
        }

        public String getSelectDay() {
            return selectDay;
        }

        public void setSelectDay(String day) {
            this.selectDay = day;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }
    }

    /**
     * One cycle's dates as yyyy-MM-dd strings. computeCycle sets nextMenstrualStart to
     * fertileStart plus the cycle length, which is the fertile start of the following cycle and
     * the exclusive end of the span a query day is placed in.
     */
    public static class CycleBean {
        public String fertileStart;
        public String fertileEnd;
        public String menstrualStart;
        public String menstrualEnd;
        public String nextMenstrualStart;
    }

    /**
     * statusText is empty when the selected day is not today, and dateBeans holds the selected
     * month's grid.
     */
    public static class FemaleHealthBean {
        public String statusText;
        public List<DateBean> dateBeans;

        public List<DateBean> getDateBeans() {
            return dateBeans;
        }

        public void setDateBeans(List<DateBean> dateBeans) {
            this.dateBeans = dateBeans;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String title) {
            this.statusText = title;
        }
    }

    /**
     * Receives null when computeCycle rejects the MenstrualBean, so implementations must handle a
     * missing result.
     */
    public interface FemaleHealthCallback {
        void onResult(FemaleHealthBean bean);
    }

    /**
     * menstrualBean must not be null, because doInBackground reads its cycle length without a
     * check; a null callback simply drops the result.
     */
    public static void loadHealthInfo(Context activity, MenstrualBean menstrualBean, String selectDay,
                                      String today, String language, FemaleHealthCallback callback) {

        FemaleHealthParam p = new FemaleHealthParam();
        p.setContext(activity);
        p.setMenstrualBean(menstrualBean);
        p.setSelectDay(selectDay);
        p.setToday(today);
        p.setLanguage(language);
        // Whatever doInBackground returns, null included, is what onComplete forwards to the
        // callback.
        RxUtils.execute(new RxCallbackParam<FemaleHealthBean, FemaleHealthParam>() {

            @Override
            public FemaleHealthBean doInBackground(FemaleHealthParam param) {

                MenstrualBean menstrualBean = param.getMenstrualBean();
                String selectDay = param.getSelectDay();
                String today = param.getToday();
                String language = param.getLanguage();
                // A null cycle means continuousDay or cycle was zero or less; bean then stays null
                // and the callback gets null.
                CycleBean cycleBean = computeCycle(menstrualBean, selectDay);
                FemaleHealthBean bean = null;
                if (cycleBean != null) {
                    // The neighbouring cycles are the current one moved by exactly one cycle
                    // length back and forward, so the month grid can show marks from the cycles on
                    // either side of the one that holds selectDay.
                    CycleBean prevCycledBean = shiftCycle(cycleBean, -menstrualBean.getCycle());
                    CycleBean nextCycledBean = shiftCycle(cycleBean, menstrualBean.getCycle());
                    // shiftCycle returns null only for a null source or a zero shift; cycle is
                    // positive once computeCycle succeeded, so this branch only covers those
                    // inputs.
                    if (prevCycledBean == null || nextCycledBean == null) {
                        return null;
                    }

                    bean = new FemaleHealthBean();
                    if (TextUtils.equals(selectDay, today)) {//查询日期是今天。刷新生理状态文字
                        bean.setStatusText(buildStatusText(param.getContext(), menstrualBean, cycleBean, today, language));
                    } else {//查询日期为用户选择的其它日期。隐藏生理状态文字
                        bean.setStatusText("");
                    }

                    // selectDay decides which month is laid out; the three cycles decide the marks
                    // inside it.
                    List<DateBean> dateBeans = buildMonthDates(selectDay, menstrualBean, prevCycledBean, cycleBean, nextCycledBean);
                    bean.setDateBeans(dateBeans);
                }
                return bean;
            }

            @Override
            public void onComplete(FemaleHealthBean femaleHealthBean) {
                if (callback != null) {
                    callback.onResult(femaleHealthBean);
                }
            }
        }, p);
    }

    /**
     * 根据上次经期开始日期计算出查询日期所在周期的排卵期、经期和下次排卵期开始的日期
     */
    public static CycleBean computeCycle(MenstrualBean menstrualBean, String day) {
        CycleBean cycleBean = null;
        int continuousDay = menstrualBean.getContinuousDay();
        int cycle = menstrualBean.getCycle();

        // A cycle length of zero or less would keep the stepping loops below from ever reaching
        // the query day, and a period of zero or fewer days has no end date, so either one yields
        // null.
        if (continuousDay <= 0 || cycle <= 0) {
            return null;
        }


        // Builds the recorded period start as yyyy-MM-dd with month and day zero-padded, so month
        // 3 and day 7 become 03 and 07 and the string parses and compares like the other dates.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(menstrualBean.getStartYear()).
                append("-").append(menstrualBean.getStartMonth() < 10 ? "0" + menstrualBean.getStartMonth() : menstrualBean.getStartMonth()).
                append("-").append(menstrualBean.getStartDay() < 10 ? "0" + menstrualBean.getStartDay() : menstrualBean.getStartDay());
        String menstrualStart = stringBuffer.toString();

        // The offsets from the period start are fixed: the fertile window runs from 19 to 10 days
        // before it (ten days inclusive) whatever the cycle length. With the period start at day 0
        // and continuousDay 5, fertile days are -19..-10 and period days 0..4.
        String fertileStart = DateUtils.addDays(menstrualStart, -19);
        String fertileEnd = DateUtils.addDays(menstrualStart, -10);
        String menstrualEnd = DateUtils.addDays(menstrualStart, continuousDay - 1);
        // This is the fertile start of the following cycle (fertileStart + cycle), so each cycle
        // is anchored at its fertile start, not its period start; with cycle 28 it lands on day 9.
        String nextMenstrualStart = DateUtils.addDays(fertileStart, cycle);

        // Moves all five dates forward a whole cycle at a time while the query day is on or after
        // the following cycle's fertile start. With the numbers above and a query day of 15, one
        // step gives fertile 9..18, period 28..32 and next start 37, and 15 < 37 stops the loop.
        while (DateUtils.getTimeDiff(nextMenstrualStart, day) >= 0) {
            fertileStart = DateUtils.addDays(fertileStart, cycle);
            fertileEnd = DateUtils.addDays(fertileEnd, cycle);
            menstrualStart = DateUtils.addDays(menstrualStart, cycle);
            menstrualEnd = DateUtils.addDays(menstrualEnd, cycle);
            nextMenstrualStart = DateUtils.addDays(nextMenstrualStart, cycle);
        }


        // Moves back a whole cycle while the query day is before fertileStart, which covers days
        // earlier than the recorded period. After both loops fertileStart <= day <
        // nextMenstrualStart, so the cycle returned is the one whose span contains the day.
        while (DateUtils.getTimeDiff(day, fertileStart) > 0) {
            fertileStart = DateUtils.addDays(fertileStart, -cycle);
            fertileEnd = DateUtils.addDays(fertileEnd, -cycle);
            menstrualStart = DateUtils.addDays(menstrualStart, -cycle);
            menstrualEnd = DateUtils.addDays(menstrualEnd, -cycle);
            nextMenstrualStart = DateUtils.addDays(nextMenstrualStart, -cycle);
        }
        cycleBean = new CycleBean();
        cycleBean.fertileStart = fertileStart;
        cycleBean.fertileEnd = fertileEnd;
        cycleBean.menstrualStart = menstrualStart;
        cycleBean.menstrualEnd = menstrualEnd;
        cycleBean.nextMenstrualStart = nextMenstrualStart;
        return cycleBean;
    }

    /**
     * 根据查询日期判断是否在所计算的排卵期或经期内，获取生理状态文字
     */
    public static String buildStatusText(Context context, MenstrualBean menstrualBean, CycleBean cycleBean,
                                         String queryDay, String language) {
        String fertileStart = cycleBean.fertileStart;
        String fertileEnd = cycleBean.fertileEnd;
        String menstrualStart = cycleBean.menstrualStart;
        String menstrualEnd = cycleBean.menstrualEnd;
        String nextMenstrualStart = cycleBean.nextMenstrualStart;
        StringBuffer sb = new StringBuffer();

        // The four branches split the span from fertileStart to nextMenstrualStart into the gap
        // after the fertile window, the period, the gap after the period and the fertile window; a
        // day that fits none yields an empty string. Here a day three days before the period start
        // passes 3 to several_days_later.
        if (DateUtils.getTimeDiff(fertileEnd, queryDay) > 0 && DateUtils.getTimeDiff(queryDay, menstrualStart) > 0) {//查询日期大于排卵期却小于经期表示还有一段时间就是经期
            sb.append(String.format(Locale.ENGLISH, context.getResources().getString(R.string.several_days_later),
                    String.valueOf(DateUtils.getDayDiff(queryDay, menstrualStart))));
            sb.append(context.getResources().getString(R.string.menstrual_period));
        } else if (DateUtils.getTimeDiff(menstrualStart, queryDay) >= 0 && DateUtils.getTimeDiff(queryDay, menstrualEnd) >= 0) {//经期的范围
            // The day index inside the period starts at 1: the start day is day 1, so with
            // continuousDay 5 the end day is day 5.
            int days = DateUtils.getDayDiff(menstrualStart, queryDay) + 1;
            // Only the exact tags zh-CN and zh-TW get the layout of name, auxiliary word, number
            // and unit; any other language, null included, gets name, space, unit and number.
            if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "zh-TW")) {
                sb.append(context.getResources().getString(R.string.menstrual_period));
                sb.append(context.getResources().getString(R.string.auxiliary_word_di));
                sb.append(String.valueOf(days));
                sb.append(context.getResources().getString(R.string.days_unit));
            } else {
                sb.append(context.getResources().getString(R.string.menstrual_period));
                sb.append(" ");
                sb.append(context.getResources().getString(R.string.days_unit));
                sb.append(String.valueOf(days));
            }
        } else if (DateUtils.getTimeDiff(menstrualEnd, queryDay) > 0 && DateUtils.getTimeDiff(queryDay, nextMenstrualStart) > 0) {//查询日期大于经期末却小于下次排卵期表示还有一段时间就是排卵期
            // Counts down to the following cycle's fertile start, held in nextMenstrualStart, and
            // labels it with the ovulation period name.
            sb.append(String.format(Locale.ENGLISH, context.getResources().getString(R.string.several_days_later),
                    String.valueOf(DateUtils.getDayDiff(queryDay, nextMenstrualStart))));
            sb.append(context.getResources().getString(R.string.ovulation_period));
        } else if (DateUtils.getTimeDiff(queryDay, fertileEnd) >= 0 && DateUtils.getTimeDiff(fertileStart, queryDay) >= 0) {//查询日期在排卵期开始和结束日期范围内
            // Day index inside the ten-day fertile window, starting at 1, before any overlap
            // correction.
            int days = DateUtils.getDayDiff(fertileStart, queryDay) + 1;
            String periodName = context.getResources().getString(R.string.ovulation_period);

            // When the period length plus 19 is more than the cycle, the previous cycle's period
            // runs into this fertile window, and the single cycle from computeCycle does not show
            // that. The overlap is subtracted so the fertile count starts after it, and a day
            // still inside the overlap is reported as a period day. With cycle 20 and
            // continuousDay 5 the overlap is 4 and the previous period began the day before
            // fertileStart: fertileStart gives 1 - 4 + 5 = period day 2, and fertileStart + 4
            // gives fertile day 1.
            if (menstrualBean.getContinuousDay() + 19 > menstrualBean.getCycle()) {//经期+排卵期大于经期间隔
                days = days - (menstrualBean.getContinuousDay() + 19 - menstrualBean.getCycle());
                if (days <= 0) {
                    days = days + menstrualBean.getContinuousDay();
                    periodName = context.getResources().getString(R.string.menstrual_period);

                }
            }

            if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "zh-TW")) {
                sb.append(periodName);
                sb.append(context.getResources().getString(R.string.auxiliary_word_di));
                sb.append(String.valueOf(days));
                sb.append(context.getResources().getString(R.string.days_unit));
            } else {
                sb.append(periodName);
                sb.append(" ");
                sb.append(context.getResources().getString(R.string.days_unit));
                sb.append(String.valueOf(days));
            }
        }

        // Empty when the query day matched none of the branches.
        return sb.toString();
    }


    /**
     * 生成多个周期范围内的日历，标记经期、排卵期和排卵日
     */
    public static List<DateBean> buildCycleCalendar(MenstrualBean menstrualBean, CycleBean prevCycle, CycleBean curCycle,
                                                    CycleBean nextCycle, CycleBean nextCycle2, CycleBean nextCycle3) {

        // Builds a grid of several months, from the month of nextCycle's fertile start through
        // nextCycle2.nextMenstrualStart. All five cycles are read as soon as nextCycle and
        // nextCycle2 are non-null, so callers pass all five together or leave those two null.
        List<DateBean> mDateBeanList = new ArrayList<>();

        try {
            Calendar calendar = Calendar.getInstance();
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat yearAndMonthFormat = new SimpleDateFormat("yyyy-MM");
            Date startDate = new Date();
            Date endDate = new Date();

            String curCycleLastDay = null;
            String befCycleLastDay = null;
            String nextCycleLastDay = null;
            String afterCycleLastDay = null;
            String afterCycleLastDay2 = null;

            if (nextCycle != null && nextCycle2 != null) {
                String fertileStart = nextCycle.fertileStart;
                // Year and month are compared as parts of split strings, so today and the fertile
                // start must both be in yyyy-MM-dd form.
                String minDay[] = DateUtils.getToday().split("-");
                String maxDay[] = fertileStart.split("-");
                //排卵期开始日期和今天日期在同一个月时，起始日期取排卵期开始日期偏移后的日期
                if (TextUtils.equals(minDay[0], maxDay[0]) && TextUtils.equals(minDay[1], maxDay[1])) {
                    startDate = sdf.parse(DateUtils.offsetDate(nextCycle.fertileStart, -1));
                } else {
                    startDate = sdf.parse(nextCycle.fertileStart);
                }
                // The ovulation day of each cycle is taken as its period start minus 14 days.
                curCycleLastDay = DateUtils.addDays(curCycle.menstrualStart, -14);
                befCycleLastDay = DateUtils.addDays(prevCycle.menstrualStart, -14);
                nextCycleLastDay = DateUtils.addDays(nextCycle.menstrualStart, -14);
                afterCycleLastDay = DateUtils.addDays(nextCycle2.menstrualStart, -14);
                afterCycleLastDay2 = DateUtils.addDays(nextCycle3.menstrualStart, -14);
            }


            if (nextCycle != null && nextCycle2 != null) {
                // With cycle data the grid ends at nextCycle2's following fertile start.
                endDate = sdf.parse(nextCycle2.nextMenstrualStart);
            } else {
                // Without cycle data startDate is still the current time, so the range ends one
                // month later and the loop emits this month and the next one with no marks.
                calendar.setTime(startDate);
                calendar.add(Calendar.MONTH, 1);
                endDate = new Date(calendar.getTimeInMillis());
            }

            // Formatting and parsing again drops the time of day, so endDate and the month starts
            // compare as midnights.
            endDate = sdf.parse(sdf.format(endDate));

            calendar.setTime(sdf.parse(sdf.format(startDate)));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Calendar dateCalendar = Calendar.getInstance();
            boolean hasAddSelectDay = false;
            // Each pass handles one month: a header bean, leading blanks, the month's days, then
            // trailing blanks. The loop runs while that month's first day is on or before endDate,
            // so the month holding endDate is included.
            while (calendar.getTimeInMillis() <= endDate.getTime()) {
                DateBean monthDateBean = new DateBean();
                monthDateBean.setDate(calendar.getTime());
                monthDateBean.setMonth(yearAndMonthFormat.format(monthDateBean.getDate()));
                // The header bean carries the yyyy-MM label and an itemType; the day cells below
                // never get an itemType.
                monthDateBean.setItemType(DateBean.endDisplayType);
                mDateBeanList.add(monthDateBean);

                dateCalendar.setTime(calendar.getTime());
                dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
                dateCalendar.add(Calendar.MONTH, 1);
                dateCalendar.add(Calendar.DAY_OF_MONTH, -1);//下月的第一天减去一天，即为本月的最后一天
                Date lastDate = dateCalendar.getTime();
                dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
                while (dateCalendar.getTimeInMillis() <= lastDate.getTime()) {
                    int weedIndex = dateCalendar.get(Calendar.DAY_OF_MONTH);
                    if (weedIndex == 1) {//月份第一天前补齐当月日历空位
                        // DAY_OF_WEEK is 1 for Sunday, so weeks start on Sunday: a month that
                        // begins on a Wednesday (4) gets three blank cells first.
                        addPlaceholderDates(mDateBeanList, dateCalendar.get(Calendar.DAY_OF_WEEK) - 1, monthDateBean.getMonth());
                    }

                    String data = sdf.format(dateCalendar.getTime());
                    DateBean dateBean = new DateBean();
                    // Only the first cell that matches the current date is selected; the flag
                    // blocks a second match, and if the current date is outside the range no cell
                    // is selected.
                    if (!hasAddSelectDay && TextUtils.equals(data, sdf.format(new Date()))) {
                        //将今天的日期置为默认选中
                        dateBean.setSelected(true);
                        hasAddSelectDay = true;
                    }

                    dateBean.setDate(dateCalendar.getTime());
                    dateBean.setDay(dateCalendar.get(Calendar.DAY_OF_MONTH) + "");
                    dateBean.setMonth(monthDateBean.getMonth());
                    // Without nextCycle and nextCycle2 every day cell is left unmarked.
                    if (nextCycle != null && nextCycle2 != null) {
                        // The checks run in priority order, so a date that is both a period day
                        // and a fertile day shows as a period day, and start and end markers win
                        // over the plain in-range types.
                        if (TextUtils.equals(data, nextCycle.menstrualStart) || TextUtils.equals(data, nextCycle2.menstrualStart)
                                || TextUtils.equals(data, curCycle.menstrualStart) || TextUtils.equals(data, nextCycle3.menstrualStart)
                                || TextUtils.equals(data, prevCycle.menstrualStart)) {
                            dateBean.setDisplayType(DateBean.menstrualStartDisplay);
                        } else if (TextUtils.equals(data, nextCycle.menstrualEnd) || TextUtils.equals(data, nextCycle2.menstrualEnd)
                                || TextUtils.equals(data, curCycle.menstrualEnd) || TextUtils.equals(data, nextCycle3.menstrualEnd)
                                || TextUtils.equals(data, prevCycle.menstrualEnd)) {
                            dateBean.setDisplayType(DateBean.menstrualEndDisplay);
                        } else if (DateUtils.getTimeDiff(nextCycle.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, nextCycle.menstrualEnd) >= 0
                                || DateUtils.getTimeDiff(nextCycle2.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, nextCycle2.menstrualEnd) >= 0
                                || DateUtils.getTimeDiff(curCycle.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, curCycle.menstrualEnd) >= 0
                                || DateUtils.getTimeDiff(nextCycle3.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, nextCycle3.menstrualEnd) >= 0
                                || DateUtils.getTimeDiff(prevCycle.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, prevCycle.menstrualEnd) >= 0) {
                            dateBean.setDisplayType(DateBean.menstrualPeriodDisplay);
                        } else if (TextUtils.equals(data, nextCycle.fertileStart) || TextUtils.equals(data, nextCycle2.fertileStart)
                                || TextUtils.equals(data, curCycle.fertileStart) || TextUtils.equals(data, nextCycle3.fertileStart)
                                || TextUtils.equals(data, prevCycle.fertileStart)) {
                            dateBean.setDisplayType(DateBean.fertileStartDisplay);
                        } else if (TextUtils.equals(data, nextCycle.fertileEnd) || TextUtils.equals(data, nextCycle2.fertileEnd)
                                || TextUtils.equals(data, curCycle.fertileEnd) || TextUtils.equals(data, nextCycle3.fertileEnd)
                                || TextUtils.equals(data, prevCycle.fertileEnd)) {
                            dateBean.setDisplayType(DateBean.fertileEndDisplay);
                        } else if (DateUtils.getTimeDiff(data, nextCycle.fertileEnd) >= 0 && DateUtils.getTimeDiff(nextCycle.fertileStart, data) >= 0
                                || DateUtils.getTimeDiff(data, nextCycle2.fertileEnd) >= 0 && DateUtils.getTimeDiff(nextCycle2.fertileStart, data) >= 0
                                || DateUtils.getTimeDiff(data, curCycle.fertileEnd) >= 0 && DateUtils.getTimeDiff(curCycle.fertileStart, data) >= 0
                                || DateUtils.getTimeDiff(data, nextCycle3.fertileEnd) >= 0 && DateUtils.getTimeDiff(nextCycle3.fertileStart, data) >= 0
                                || DateUtils.getTimeDiff(data, prevCycle.fertileEnd) >= 0 && DateUtils.getTimeDiff(prevCycle.fertileStart, data) >= 0) {
                            dateBean.setDisplayType(DateBean.ovulationDisplay);
                        }

                        // The ovulation-day flag is set apart from the display type, and only when
                        // the cycle is at least 14 days longer than the period; exactly then
                        // period start minus 14 falls after the end of the previous period.
                        if (menstrualBean.getCycle() >= menstrualBean.getContinuousDay() + 14 && (TextUtils.equals(data, nextCycleLastDay) ||
                                TextUtils.equals(data, afterCycleLastDay) || TextUtils.equals(data, befCycleLastDay)
                                || TextUtils.equals(data, afterCycleLastDay2) || TextUtils.equals(data, curCycleLastDay))) {
                            dateBean.setOvulationDay(true);
                        }
                    }
                    mDateBeanList.add(dateBean);

                    if (dateCalendar.getTimeInMillis() == lastDate.getTime()) {//月份最后一天后补齐当月日历空位
                        // Pads to the end of the week: a month that ends on a Friday (6) gets one
                        // blank, one that ends on a Saturday gets none.
                        addPlaceholderDates(mDateBeanList, 7 - dateCalendar.get(Calendar.DAY_OF_WEEK), monthDateBean.getMonth());
                    }


                    dateCalendar.add(Calendar.DATE, 1);
                }
                calendar.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {
        }


        // Any exception inside the try, such as a parse failure, is swallowed and the months built
        // so far are returned.
        return mDateBeanList;
    }

    public static CycleBean shiftCycle(CycleBean source, int shiftDays) {
        // Returns a new cycle with all five dates moved by shiftDays and leaves the source as it
        // is; a null source or a zero shift gives null rather than a copy.
        if (source == null || shiftDays == 0) {
            return null;
        }

        CycleBean bean = new CycleBean();
        bean.fertileStart = DateUtils.addDays(source.fertileStart, shiftDays);
        bean.fertileEnd = DateUtils.addDays(source.fertileEnd, shiftDays);
        bean.menstrualStart = DateUtils.addDays(source.menstrualStart, shiftDays);
        bean.menstrualEnd = DateUtils.addDays(source.menstrualEnd, shiftDays);
        bean.nextMenstrualStart = DateUtils.addDays(source.nextMenstrualStart, shiftDays);
        return bean;
    }

    /**
     * 生成指定日期所在月份的日历，并标记经期、排卵期和排卵日
     */
    public static List<DateBean> buildMonthDates(String firstDay, MenstrualBean menstrualBean, CycleBean befCycleBean,
                                                 CycleBean cycleBean, CycleBean afterCycleBean) {

        // Lays out only the month that contains firstDay: the outer loop condition (first day of
        // the month before its last day) holds once and fails after the month is advanced.
        List<DateBean> mDateBeanList = new ArrayList<>();

        try {

            Calendar calendar = Calendar.getInstance();
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat yearAndMonthFormat = new SimpleDateFormat("yyyy-MM");
            Date startDate = null;
            startDate = sdf.parse(firstDay);
            calendar.setTime(startDate);

            String beforeOptionalDay = null;
            String currentOptionalDay = null;
            String afterOptionalDay = null;
            // befCycleBean is not checked here or in the marking below, so callers pass it
            // non-null whenever cycleBean and afterCycleBean are non-null.
            if (cycleBean == null || afterCycleBean == null) {
                beforeOptionalDay = currentOptionalDay = afterOptionalDay = null;
            } else {//经期开始日期前14天为排卵日
                // Ovulation day is taken as 14 days before each period start, for the previous,
                // current and next cycle.
                beforeOptionalDay = DateUtils.addDays(befCycleBean.menstrualStart, -14);
                currentOptionalDay = DateUtils.addDays(cycleBean.menstrualStart, -14);
                afterOptionalDay = DateUtils.addDays(afterCycleBean.menstrualStart, -14);
            }


            //添加人工计算的经期和排卵期
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(startDate);
            endCalendar.set(Calendar.DAY_OF_MONTH, 1);
            endCalendar.add(Calendar.MONTH, 1);
            endCalendar.add(Calendar.DAY_OF_MONTH, -1);//下月的第一天减去一天，即为本月的最后一天


            Calendar dateCalendar = Calendar.getInstance();
            boolean hasAddSelectDay = false;
            while (calendar.getTimeInMillis() < endCalendar.getTimeInMillis()) {
                // This header bean only supplies the yyyy-MM label for the cells and placeholders;
                // unlike in the other builders it is not added to the list, so the result starts
                // straight with blanks and days.
                DateBean monthDateBean = new DateBean();
                monthDateBean.setDate(calendar.getTime());
                monthDateBean.setMonth(yearAndMonthFormat.format(monthDateBean.getDate()));
                monthDateBean.setItemType(DateBean.endDisplayType);

                dateCalendar.setTime(calendar.getTime());
                dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
                dateCalendar.add(Calendar.MONTH, 1);
                dateCalendar.add(Calendar.DAY_OF_MONTH, -1);//下月的第一天减去一天，即为本月的最后一天
                Date lastDate = dateCalendar.getTime();
                dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
                while (dateCalendar.getTimeInMillis() <= lastDate.getTime()) {
                    int weedIndex = dateCalendar.get(Calendar.DAY_OF_MONTH);
                    if (weedIndex == 1) {
                        addPlaceholderDates(mDateBeanList, dateCalendar.get(Calendar.DAY_OF_WEEK) - 1, monthDateBean.getMonth());
                    }

                    String data = sdf.format(dateCalendar.getTime());
                    DateBean dateBean = new DateBean();
                    if (!hasAddSelectDay && TextUtils.equals(data, sdf.format(new Date()))) {
                        //将今天的日期置为默认选中
                        dateBean.setSelected(true);
                        hasAddSelectDay = true;
                    }

                    dateBean.setDate(dateCalendar.getTime());
                    dateBean.setDay(dateCalendar.get(Calendar.DAY_OF_MONTH) + "");
                    dateBean.setMonth(monthDateBean.getMonth());
                    // Marks come from the three cycles with the same priority as in
                    // buildCycleCalendar: period start, period end, period days, fertile start,
                    // fertile end, fertile days.
                    if (cycleBean != null && afterCycleBean != null) {//有经期数据
                        if (TextUtils.equals(data, cycleBean.menstrualStart) || TextUtils.equals(data, afterCycleBean.menstrualStart)
                                || TextUtils.equals(data, befCycleBean.menstrualStart)) {
                            dateBean.setDisplayType(DateBean.menstrualStartDisplay);
                        } else if (TextUtils.equals(data, cycleBean.menstrualEnd) || TextUtils.equals(data, afterCycleBean.menstrualEnd)
                                || TextUtils.equals(data, befCycleBean.menstrualEnd)) {
                            dateBean.setDisplayType(DateBean.menstrualEndDisplay);
                        } else if (DateUtils.getTimeDiff(cycleBean.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, cycleBean.menstrualEnd) >= 0
                                || DateUtils.getTimeDiff(afterCycleBean.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, afterCycleBean.menstrualEnd) >= 0
                                || DateUtils.getTimeDiff(befCycleBean.menstrualStart, data) >= 0 && DateUtils.getTimeDiff(data, befCycleBean.menstrualEnd) >= 0) {
                            dateBean.setDisplayType(DateBean.menstrualPeriodDisplay);
                        } else if (TextUtils.equals(data, cycleBean.fertileStart) || TextUtils.equals(data, afterCycleBean.fertileStart)
                                || TextUtils.equals(data, befCycleBean.fertileStart)) {
                            dateBean.setDisplayType(DateBean.fertileStartDisplay);
                        } else if (TextUtils.equals(data, cycleBean.fertileEnd) || TextUtils.equals(data, afterCycleBean.fertileEnd)
                                || TextUtils.equals(data, befCycleBean.fertileEnd)) {
                            dateBean.setDisplayType(DateBean.fertileEndDisplay);
                        } else if (DateUtils.getTimeDiff(data, cycleBean.fertileEnd) >= 0 && DateUtils.getTimeDiff(cycleBean.fertileStart, data) >= 0
                                || DateUtils.getTimeDiff(data, afterCycleBean.fertileEnd) >= 0 && DateUtils.getTimeDiff(afterCycleBean.fertileStart, data) >= 0
                                || DateUtils.getTimeDiff(data, befCycleBean.fertileEnd) >= 0 && DateUtils.getTimeDiff(befCycleBean.fertileStart, data) >= 0) {
                            dateBean.setDisplayType(DateBean.ovulationDisplay);
                        }

                        // Same rule as in buildCycleCalendar: cycle 28 with a 5-day period gets
                        // the flag, cycle 18 with a 5-day period does not.
                        if (menstrualBean.getCycle() >= menstrualBean.getContinuousDay() + 14 && (TextUtils.equals(data, currentOptionalDay) ||
                                TextUtils.equals(data, afterOptionalDay) || TextUtils.equals(data, beforeOptionalDay))) {
                            dateBean.setOvulationDay(true);
                        }
                    }

                    mDateBeanList.add(dateBean);
                    if (dateCalendar.getTimeInMillis() == lastDate.getTime()) {
                        addPlaceholderDates(mDateBeanList, 7 - dateCalendar.get(Calendar.DAY_OF_WEEK), monthDateBean.getMonth());
                    }

                    dateCalendar.add(Calendar.DATE, 1);
                }
                calendar.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {
        }


        // Returns what was built so far if anything inside the try throws.
        return mDateBeanList;
    }

    /**
     * 生成指定日期所在月份的日历，不标记经期和排卵期
     */
    public static List<DateBean> buildMonthCalendar(String firstDay) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat yearAndMonthFormat = new SimpleDateFormat("yyyy-MM");

        List<DateBean> mDateBeanList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Calendar addCalendar = Calendar.getInstance();
        try {
            Date startDate = sdf.parse(firstDay);
            calendar.setTime(startDate);
            addCalendar.setTime(startDate);

        } catch (ParseException e) {
            // On a parse failure both calendars keep the current time, so the current month is
            // laid out instead.
            e.printStackTrace();
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        addCalendar.set(Calendar.DAY_OF_MONTH, 1);
        addCalendar.add(Calendar.MONTH, 1);
        addCalendar.add(Calendar.DAY_OF_MONTH, -1);//下月的第一天减去一天，即为本月的最后一天

        Calendar dateCalendar = Calendar.getInstance();
        boolean hasAddSelectDay = false;
        // Runs once: the month's first day is always before its last day, and after moving a month
        // forward it no longer is.
        while (calendar.getTimeInMillis() < addCalendar.getTimeInMillis()) {

            DateBean monthDateBean = new DateBean();
            monthDateBean.setDate(calendar.getTime());
            monthDateBean.setMonth(yearAndMonthFormat.format(monthDateBean.getDate()));
            // Unlike in buildMonthDates, the header bean is added here, without an itemType.
            mDateBeanList.add(monthDateBean);

            dateCalendar.setTime(calendar.getTime());
            dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
            dateCalendar.add(Calendar.MONTH, 1);
            dateCalendar.add(Calendar.DAY_OF_MONTH, -1);//下月的第一天减去一天，即为本月的最后一天
            Date lastDate = dateCalendar.getTime();
            dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
            while (dateCalendar.getTimeInMillis() <= lastDate.getTime()) {
                int weedIndex = dateCalendar.get(Calendar.DAY_OF_MONTH);
                if (weedIndex == 1) {
                    addPlaceholderDates(mDateBeanList, dateCalendar.get(Calendar.DAY_OF_WEEK) - 1, monthDateBean.getMonth());
                }

                String data = sdf.format(dateCalendar.getTime());
                DateBean dateBean = new DateBean();
                if (!hasAddSelectDay && TextUtils.equals(data, sdf.format(new Date()))) {
                    //将今天的日期置为默认选中
                    dateBean.setSelected(true);
                    hasAddSelectDay = true;

                }
                dateBean.setDate(dateCalendar.getTime());
                dateBean.setDay(dateCalendar.get(Calendar.DAY_OF_MONTH) + "");
                dateBean.setMonth(monthDateBean.getMonth());
                // Every day cell gets the same typeSecond display type; there are no cycle marks.
                dateBean.setDisplayType(DateBean.typeSecond);
                mDateBeanList.add(dateBean);
                if (dateCalendar.getTimeInMillis() == lastDate.getTime()) {
                    addPlaceholderDates(mDateBeanList, 7 - dateCalendar.get(Calendar.DAY_OF_WEEK), monthDateBean.getMonth());
                }

                dateCalendar.add(Calendar.DATE, 1);
            }
            calendar.add(Calendar.MONTH, 1);
        }


        return mDateBeanList;
    }

    /**
     * Blank cells carry only the month label, with no date or day; a count of zero or less adds
     * nothing.
     */
    public static void addPlaceholderDates(List<DateBean> dateBeanList, int count, String month) {
        for (int i = 0; i < count; i++) {
            DateBean placeholderDate = new DateBean();
            placeholderDate.setMonth(month);
            dateBeanList.add(placeholderDate);
        }
    }

    /**
     * Three cycles' dates plus the day to classify. getPeriodType skips the last and next sets
     * when their fertile start is empty, but always reads the current set.
     */
    public static class FemaleHealthDates {
        public String lastFertileStart;
        public String lastFertileEnd;
        public String lastMenstrualStart;
        public String lastMenstrualEnd;
        public String lastCycleEnd;
        public String currentFertileStart;
        public String currentFertileEnd;
        public String currentMenstrualStart;
        public String currentMenstrualEnd;
        public String currentCycleEnd;
        public String nextFertileStart;
        public String nextFertileEnd;
        public String nextMenstrualStart;
        public String nextMenstrualEnd;
        public String nextCycleEnd;
        public String queryDay;
    }

    /**
     * 根据上、本、下三个周期的日期算出查询日期的生理期状态
     */
    @PeriodType
    public static int getPeriodType(FemaleHealthDates dates) {
        // NORMAL_PERIOD is the default and is returned when no cycle's ranges contain the query
        // day.
        @PeriodType int type = NORMAL_PERIOD;
        //先判断上周期
        if (!TextUtils.isEmpty(dates.lastFertileStart)) {
            // Tests for the period and fertile windows include both ends; the tests for the gaps
            // between them exclude both ends.
            if (DateUtils.getTimeDiff(dates.lastMenstrualStart, dates.queryDay) >= 0 && DateUtils.getTimeDiff(dates.queryDay, dates.lastMenstrualEnd) >= 0) {
                type = MENSTRUAL_PERIOD;
            } else if (DateUtils.getTimeDiff(dates.queryDay, dates.lastFertileEnd) >= 0 && DateUtils.getTimeDiff(dates.lastFertileStart, dates.queryDay) >= 0) {
                type = FERTILE_PERIOD;
            } else if (DateUtils.getTimeDiff(dates.lastFertileEnd, dates.queryDay) > 0 && DateUtils.getTimeDiff(dates.queryDay, dates.lastMenstrualStart) > 0
                    || DateUtils.getTimeDiff(dates.lastMenstrualEnd, dates.queryDay) > 0 && DateUtils.getTimeDiff(dates.queryDay, dates.lastCycleEnd) > 0) {
                type = NORMAL_PERIOD;
            }
        }

        //再判断本周期
        if (type != MENSTRUAL_PERIOD) {
            // Skipped only when the last cycle already gave MENSTRUAL_PERIOD; otherwise a match
            // here replaces the last cycle's result, so a current fertile or normal match
            // overrides a FERTILE_PERIOD from the last cycle.
            if (DateUtils.getTimeDiff(dates.currentMenstrualStart, dates.queryDay) >= 0 && DateUtils.getTimeDiff(dates.queryDay, dates.currentMenstrualEnd) >= 0) {
                type = MENSTRUAL_PERIOD;
            } else if (DateUtils.getTimeDiff(dates.queryDay, dates.currentFertileEnd) >= 0 && DateUtils.getTimeDiff(dates.currentFertileStart, dates.queryDay) >= 0) {
                type = FERTILE_PERIOD;
            } else if (DateUtils.getTimeDiff(dates.currentFertileEnd, dates.queryDay) > 0 && DateUtils.getTimeDiff(dates.queryDay, dates.currentMenstrualStart) > 0
                    || DateUtils.getTimeDiff(dates.currentMenstrualEnd, dates.queryDay) > 0 && DateUtils.getTimeDiff(dates.queryDay, dates.currentCycleEnd) > 0) {
                type = NORMAL_PERIOD;
            }
        }

        // A period day in the last or current cycle wins outright; the next cycle is checked only
        // otherwise.
        if (type == MENSTRUAL_PERIOD) {
            return type;
        }

        //判断下周期
        if (!TextUtils.isEmpty(dates.nextFertileStart)) {
            // The next cycle returns on its first match and so can replace a FERTILE_PERIOD from
            // the earlier cycles; with no match the earlier result stands.
            if (DateUtils.getTimeDiff(dates.nextMenstrualStart, dates.queryDay) >= 0 && DateUtils.getTimeDiff(dates.queryDay, dates.nextMenstrualEnd) >= 0) {
                return MENSTRUAL_PERIOD;
            } else if (DateUtils.getTimeDiff(dates.queryDay, dates.nextFertileEnd) >= 0 && DateUtils.getTimeDiff(dates.nextFertileStart, dates.queryDay) >= 0) {
                return FERTILE_PERIOD;
            } else if (DateUtils.getTimeDiff(dates.nextFertileEnd, dates.queryDay) > 0 && DateUtils.getTimeDiff(dates.queryDay, dates.nextMenstrualStart) > 0
                    || DateUtils.getTimeDiff(dates.nextMenstrualEnd, dates.queryDay) > 0 && DateUtils.getTimeDiff(dates.queryDay, dates.nextCycleEnd) > 0) {
                return NORMAL_PERIOD;
            }
        }

        return type;
    }
}
