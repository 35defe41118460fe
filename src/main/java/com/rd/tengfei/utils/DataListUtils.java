/*
 * Builds the string lists that fill pickers and option menus, and converts between display labels
 * and the values behind them. Most builders fill a new list in a loop with plain numbers,
 * zero-padded clock fields or localized resource strings; they share no mutable state, so each
 * list belongs to its caller. The two date-range builders parse a "yyyy-MM-dd" start, step a
 * Calendar one day at a time up to an end computed from that start, and call
 * getWeekdayResIdForDate to name each day. formatSecondsLabel and parseSecondsLabel are inverse
 * mappings in which zero stands for the always-on label. describeWeekdays reads a seven-bit repeat
 * mask.
 */
package com.rd.tengfei.utils;

import android.content.Context;
import android.content.res.Resources;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.bdnotification.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Every member is static and the class holds no instance state, so results depend only on the
 * arguments, resources and, for the year and today helpers, the current clock.
 */
public class DataListUtils {
    /**
     * 创建0-12的数字集合
     *
     * @return 返回0-12的数字集合
     */
    public static ArrayList<String> buildNumbers0To12() {
        ArrayList<String> data = new ArrayList<>();
        // The bound is inclusive, so the list has 13 entries, from "0" to "12".
        for (int i = 0; i <= 12; i++) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 创建0-50的数字集合
     *
     * @return 返回0-50的数字集合
     */
    public static ArrayList<String> buildNumbers0To50() {
        ArrayList<String> result = new ArrayList<>();
        // Inclusive bound: 51 entries, from "0" to "50".
        for (int i = 0; i <= 50; i++) {
            result.add(i + "");
        }
        return result;
    }

    /**
     * 创建20-60的集合
     *
     * @return 返回20-60的集合
     */
    public static ArrayList<String> buildNumbers20To60(Context context) {
        ArrayList<String> data = new ArrayList<>();
        // The exclusive bound of 61 makes "60" the last entry, giving 41 entries.
        for (int i = 20; i < 61; i++) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 创建3-15的集合
     *
     * @return 返回3-15的集合
     */
    public static ArrayList<String> buildNumbers3To15(Context context) {
        ArrayList<String> data = new ArrayList<>();
        // The exclusive bound of 16 makes "15" the last entry, giving 13 entries.
        for (int i = 3; i < 16; i++) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 从指定日期到下个月月底的日期集合(MM-dd 星期)
     *
     * @param context 上下文
     * @param date    起始日期(yyyy-MM-dd)
     * @return 返回日期和星期的集合
     */
    public static List<String> buildDatesWithWeekdays(Context context, String date) {
        Calendar calendar = Calendar.getInstance();
        // Locale.ENGLISH keeps the parsed and printed digits ASCII whatever the device locale is,
        // so the text round-trips through getWeekdayResIdForDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        DateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
        List<String> data = new ArrayList<>();
        Date startDate = null;
        // If the date can't be parsed, the exception is only printed and whatever has been added
        // so far is returned, which is an empty list because parsing comes first.
        try {
            startDate = format.parse(date);
            calendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(startDate);
            // These three steps give the last day of the month after the start's month: go to day
            // 1, add two months, then go back one day. For the 20th of a 31-day month followed by
            // a 30-day month, the end is the 30th of that next month.
            endCalendar.set(Calendar.DAY_OF_MONTH, 1);
            endCalendar.add(Calendar.MONTH, 2);
            endCalendar.add(Calendar.DAY_OF_MONTH, -1);
            StringBuffer sb = new StringBuffer();
            // The comparison is strict and both calendars sit at midnight, so the end day itself
            // is not emitted. In the example above, the loop yields days 20 to 31 and then 1 to
            // 29, which makes 41 entries.
            while (calendar.getTimeInMillis() < endCalendar.getTimeInMillis()) {
                // The shared buffer is cleared at the start of each pass so that every entry holds
                // a single day.
                sb.delete(0, sb.length());
                String dayText = dayFormat.format(calendar.getTime());
                sb.append(dayText);
                sb.append(" ");
                // The day is printed back in yyyy-MM-dd form because the weekday lookup takes
                // text. Each entry reads as two-digit month, dash, two-digit day, a space and the
                // localized short weekday name.
                int week = getWeekdayResIdForDate(format.format(calendar.getTime()));
                String weekRes = context.getResources().getString(week);
                sb.append(weekRes);
                data.add(sb.toString());
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 从指定日期到下个月月底的日期集合(yyyy-MM-dd)
     *
     * @param context 上下文
     * @param date    起始日期(yyyy-MM-dd)
     * @return 返回日期集合
     */
    public static List<String> buildDatesInMonth(Context context, String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        List<String> data = new ArrayList<>();
        Date startDate = null;
        try {
            // Uses the same start parse and end bound as buildDatesWithWeekdays, so for the same
            // input the two lists have equal length and line up index for index.
            startDate = format.parse(date);
            calendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(startDate);
            endCalendar.set(Calendar.DAY_OF_MONTH, 1);
            endCalendar.add(Calendar.MONTH, 2);
            endCalendar.add(Calendar.DAY_OF_MONTH, -1);
            // The strict bound leaves out the computed last day, as in the weekday variant. A
            // parse failure returns an empty list.
            while (calendar.getTimeInMillis() < endCalendar.getTimeInMillis()) {
                data.add(format.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 创建30的倍数的集合(30-180)
     *
     * @return 返回30的倍数集合
     */
    public static List<String> buildSixMultiplesOfThirty() {
        List<String> data = new ArrayList<>();
        // (i + 1) * 30 yields six entries, 30, 60, 90, 120, 150 and 180, the same values as
        // buildThirtyStepsTo180.
        for (int i = 0; i < 6; i++) {
            data.add((i + 1) * 30 + "");
        }
        return data;
    }

    /**
     * 创建100-1000的集合
     *
     * @return 返回100-1000的集合
     */
    public static List<String> buildValues100To1000Step100() {
        List<String> data = new ArrayList<>();
        // Ten entries, from "100" to "1000".
        for (int i = 100; i <= 1000; i += 100) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 创建20-150的集合
     *
     * @return 返回20-150的集合
     */
    public static ArrayList<String> buildNumbers20To150() {
        ArrayList<String> data = new ArrayList<>();
        // 131 entries. buildUniqueUnitConvertedValues also uses this list as its input range.
        for (int i = 20; i <= 150; i++) {
            data.add(i + "");
        }
        return data;
    }


    /**
     * 创建100-210的集合
     *
     * @return 返回100-210的集合
     */
    public static ArrayList<String> buildNumbers100To210() {
        ArrayList<String> data = new ArrayList<>();
        // 111 entries, from "100" to "210".
        for (int i = 100; i <= 210; i++) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 创建39-83的集合
     *
     * @return 返回39-83的集合
     */
    public static ArrayList<String> buildNumbers39To83() {
        ArrayList<String> data = new ArrayList<>();
        // 45 entries, from "39" to "83".
        for (int i = 39; i <= 83; i++) {
            data.add(String.valueOf(i));
        }
        return data;
    }

    /**
     * 创建30-180的集合
     *
     * @return 返回30-180的集合
     */
    public static List<String> buildThirtyStepsTo180() {
        List<String> data = new ArrayList<>();
        // Six entries, from "30" to "180".
        for (int i = 30; i <= 180; i += 30) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 创建10-60的集合
     *
     * @return 返回10-60的集合
     */
    public static List<String> buildNumbers10To60() {
        List<String> data = new ArrayList<>();
        // i runs from 1 to 6 and each value is multiplied by 10, giving "10" to "60" in steps of
        // ten rather than every integer.
        for (int i = 1; i < 7; i++) {
            data.add(i * 10 + "");
        }
        return data;
    }

    /**
     * 创建.0-.9的集合
     *
     * @return 返回.0-.9的集合
     */
    public static ArrayList<String> buildDecimalDigitOptions() {
        ArrayList<String> data = new ArrayList<>();
        // Ten entries, from ".0" to ".9", each one a single fractional digit with a leading dot.
        for (int i = 0; i < 10; i++) {
            data.add("." + i);
        }
        return data;
    }

    /**
     * 创建30-360的集合
     *
     * @return 返回30-360的集合
     */
    public static List<String> buildAnglesStep30() {
        List<String> data = new ArrayList<>();
        // Twelve entries, from "30" to "360".
        for (int i = 30; i <= 360; i += 30) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 创建1-12的集合
     *
     * @return 返回1-12的集合
     */
    public static List<String> buildMonths12() {
        List<String> Month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // %02d pads single digits, so the entries run from "01" to "12".
            Month.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return Month;
    }

    /**
     * 创建0-59的集合
     *
     * @return 返回0-59的集合
     */
    public static List<String> buildMinutes60() {
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Sixty entries, from "00" to "59".
            minutes.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return minutes;
    }

    /**
     * 创建0-23的集合
     *
     * @return 返回0-23的集合
     */
    public static List<String> buildHours24() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Twenty-four entries, from "00" to "23".
            hours.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return hours;
    }

    /**
     * 获取从2020年到当前年份后两年的年份集合
     *
     * @return 返回年份集合
     */
    public static List<String> buildYearOptions() {
        List<String> data = new ArrayList<>();
        String year = DateUtils.getCurrentDate();
        // The text from DateUtils.getCurrentDate is split on "-" and its first piece is parsed as
        // the year, so that text must begin with the year followed by a dash or parseInt throws.
        String[] strXy = year.split("-");
        // The upper bound is inclusive, so for a current year Y the list has Y - 2020 + 3 entries.
        // It is empty if Y + 2 is below 2020.
        for (int i = 2020; i <= Integer.parseInt(strXy[0]) + 2; i++) {
            data.add(String.format(Locale.ENGLISH, "%d", i));
        }
        return data;
    }

    /**
     * 获取24/ 12小时的集合
     *
     * @param context 上下文
     * @return 返回24/ 12小时的集合
     */
    public static List<String> buildHourOptionsForFormat(Context context) {
        List<String> hours = new ArrayList<>();
        // In 12-hour mode the entries run from "01" to "12" with no zero. In 24-hour mode they run
        // from "00" to "23".
        if (!DateUtils.is24HourFormat(context)) {
            for (int i = 1; i < 13; i++) {
                hours.add(String.format(Locale.ENGLISH, "%02d", i));
            }
        } else {
            for (int i = 0; i < 24; i++) {
                hours.add(String.format(Locale.ENGLISH, "%02d", i));
            }
        }
        return hours;
    }

    /**
     * 00:00-23:00的整点集合, isHalfHour为true时包括半点(到23:30)
     *
     * @param isHalfHour 是否包括半点
     * @return 返回时间点的集合
     */
    public static List<String> buildHourOptions(boolean isHalfHour) {
        List<String> hours = new ArrayList<>();
        // With isHalfHour false the list has 24 entries. With it true it has 48 entries,
        // interleaved as "00:00", "00:30", "01:00" and so on, ending at "23:30".
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(Locale.ENGLISH, "%02d:00", i));
            if (isHalfHour) {
                hours.add(String.format(Locale.ENGLISH, "%02d:30", i));
            }
        }
        return hours;
    }

    /**
     * 创建5-55的倍数的集合
     *
     * @return 返回5-55的倍数的集合
     */
    public static ArrayList<String> buildMultiplesOfFiveUpTo55() {
        ArrayList<String> data = new ArrayList<>();
        // Eleven entries, from "5" to "55".
        for (int i = 1; i <= 11; i++) {
            data.add(i * 5 + "");
        }
        return data;
    }

    /**
     * 创建50-1000的倍数的集合
     *
     * @return 返回50-1000的倍数的集合
     */
    public static ArrayList<String> buildMultiplesOfFiftyUpTo1000() {
        ArrayList<String> data = new ArrayList<>();
        // Twenty entries, from "50" to "1000".
        for (int i = 1; i <= 20; i++) {
            data.add(i * 50 + "");
        }
        return data;
    }

    /**
     * 创建4000-20000步长1000的的集合
     *
     * @return 返回4000-20000步长1000的集合
     */
    public static ArrayList<String> buildNumbers4000To20000Step1000() {

        ArrayList<String> data = new ArrayList<>();
        // Seventeen entries, from "4000" to "20000".
        for (int i = 4000; i <= 20000; i += 1000) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 创建20-150对应英制的集合
     *
     * @return 返回20-150对应英制的集合
     */
    public static ArrayList<String> buildUniqueUnitConvertedValues() {
        ArrayList<String> result = new ArrayList<>();
        for (String text : DataListUtils.buildNumbers20To150()) {
            // Each of the 131 metric values from 20 to 150 is converted. The result can hold fewer
            // entries because neighbouring inputs may convert to the same integer.
            int converted = UnitUtils.convertToImperial(StringUtils.parseIntOrZero(text));
            if (result.isEmpty()) {
                result.add(converted + "");
            } else {
                // Duplicates are found by comparing strings, so only the first input that produces
                // a given converted value adds it. Order follows the first time each value
                // appears.
                if (!result.contains(converted + "")) {
                    result.add(converted + "");
                }
            }
        }
        return result;
    }

    /**
     * 创建3、5、10的集合
     *
     * @return 返回3、5、10的集合
     */
    public static ArrayList<String> buildSmallCountOptions() {
        ArrayList<String> data = new ArrayList<>();
        // A fixed list of three entries: "3", "5" and "10".
        data.add(3 + "");
        data.add(5 + "");
        data.add(10 + "");
        return data;
    }

    /**
     * 创建提醒方式的集合
     *
     * @param context 上下文
     * @return 返回提醒方式的集合
     */
    public static ArrayList<String> buildAlertModeOptions(Context context) {
        ArrayList<String> data = new ArrayList<>();
        data.add(context.getString(R.string.bright));
        data.add(context.getString(R.string.vibrate));
        data.add(context.getString(R.string.vibrate_bright));
        return data;
    }

    /**
     * 计量单位的集合
     *
     * @param context 上下文
     * @return 返回计量单位的集合
     */
    public static ArrayList<String> buildMeasureUnitOptions(Context context) {
        ArrayList<String> data = new ArrayList<>();
        data.add(context.getString(R.string.metric_units));
        data.add(context.getString(R.string.imperial_units));
        return data;
    }

    /**
     * 得到间隔秒数(5-60)的集合
     *
     * @return 返回间隔秒数的集合
     */
    public static ArrayList<String> buildIntervalSecondsOptions() {
        ArrayList<String> data = new ArrayList<>();
        // Twelve entries, from "5" to "60". formatSecondsLabels turns an empty list into the
        // labelled form of these same values.
        for (int i = 5; i <= 60; i += 5) {
            data.add(String.valueOf(i));
        }
        return data;
    }

    /**
     * 创建性别的集合
     *
     * @param context 上下文
     * @return 返回性别的集合
     */
    public static ArrayList<String> buildGenderOptions(Context context) {
        ArrayList<String> data = new ArrayList<>();
        data.add(context.getString(R.string.my_man));
        data.add(context.getString(R.string.my_woman));
        return data;
    }

    /**
     * 获取间隔时间对应的字符串
     *
     * @param context        context
     * @param intervalsecond 间隔秒数
     * @return 返回间隔时间对应的字符串
     */
    public static String formatSecondsLabel(Context context, int intervalsecond) {
        String strSecond = context.getResources().getString(R.string.second);
        // Zero means the screen stays always on and gets its own label. Any other value, negative
        // included, becomes the number, a space and the seconds unit. For example, 15 becomes
        // "15", a space, then the unit.
        if (intervalsecond == 0) {
            return context.getResources().getString(R.string.sport_screen_always_on);
        } else {
            return intervalsecond + "" + " " + strSecond;
        }
    }

    /**
     * 获取秒数对应的显示字符串集合
     *
     * @param context       context
     * @param listSeconds   秒数集合
     * @return 返回秒数对应的显示字符串集合
     */
    public static ArrayList<String> formatSecondsLabels(Context context,
                                                        @NotNull ArrayList<String> listSeconds) {
        String strSecond = context.getResources().getString(R.string.second);
        ArrayList<String> listLabel = new ArrayList<>();
        // An empty input falls back to labels for 5 to 60 in steps of five, 12 entries, and that
        // fallback never contains the always-on label.
        if (listSeconds.isEmpty()) {
            for (int i = 5; i <= 60; i += 5) {
                listLabel.add(i + " " + strSecond);
            }
        } else {
            for (String second : listSeconds) {
                // Only the exact text "0" maps to always on. Other text, such as "00", is labelled
                // as a number.
                if (second.equals("0")) {
                    listLabel.add(context.getResources().getString(R.string.sport_screen_always_on));
                } else {
                    listLabel.add(second + " " + strSecond);
                }
            }
        }
        return listLabel;
    }

    /**
     * 从显示字符串中获取秒数
     *
     * @param context context
     * @param label   间隔时间
     * @return 返回秒数, 常亮时为0
     */
    public static int parseSecondsLabel(Context context, String label) {
        // Inverse of formatSecondsLabel: the always-on label gives 0 before any parsing is
        // attempted.
        if (label.equals(context.getResources().getString(R.string.sport_screen_always_on))) {
            return 0;
        }
        // Removes every space and then the unit text, and parses what is left. replaceAll reads
        // the unit string as a regular expression. For a label of "15", a space and the unit, only
        // "15" remains.
        return StringUtils.parseIntOrZero(label.replaceAll(" ", "")
                .replaceAll(context.getResources().getString(R.string.second), ""));
    }

    /**
     * 创建提前1-3天的集合
     *
     * @return 返回提前天数的集合
     */
    public static ArrayList<String> buildDaysInAdvanceOptions(Context context) {
        ArrayList<String> data = new ArrayList<>();
        // Fills the days_in_advance format string with "1", "2" and "3", giving three entries.
        // Both branches build the same text.
        for (int i = 1; i <= 3; i++) {
            if (i == 1) {
                data.add(String.format(context.getResources().getString(R.string.days_in_advance),
                        String.valueOf(i)));
            } else {
                data.add(String.format(context.getResources().getString(R.string.days_in_advance),
                        String.valueOf(i)));
            }
        }
        return data;
    }

    /**
     * 设置温度单位
     *
     * @param context 上下文
     * @return 返回温度单位集合
     */
    public static ArrayList<String> buildTemperatureUnitOptions(Context context) {

        ArrayList<String> data = new ArrayList<>();
        // Celsius comes first and Fahrenheit second.
        data.add(context.getString(R.string.celsius));
        data.add(context.getString(R.string.fahrenheit));
        return data;
    }

    /**
     * 获取地图样式集合
     *
     * @return 返回地图样式集合
     */
    public static ArrayList<String> buildMapTypeOptions(Context context) {
        ArrayList<String> data = new ArrayList<>();
        // The general map type comes first and the satellite type second.
        data.add(context.getString(R.string.general_map));
        data.add(context.getString(R.string.satellite_map));
        return data;
    }

    /**
     * 根据日期选择对应的星期的资源id
     *
     * @param date 日期字符串(yyyy-MM-dd)
     * @return 返回星期几的字符串资源id
     */
    public static int getWeekdayResIdForDate(String date) {
        // Sunday is only the starting value. The switch covers all seven DAY_OF_WEEK values, so
        // one of them always replaces it.
        int weekdayResId = R.string.weak_sun;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // If parsing fails, the exception is printed and the calendar keeps the current time from
        // getInstance, so the weekday of the current moment is returned.
        try {
            Date parsedDate = sdf.parse(date);
            // A null parse result is routed into the same catch as a parse failure.
            Objects.requireNonNull(parsedDate);
            calendar.setTime(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar numbers the days from SUNDAY as 1 to SATURDAY as 7. Each day maps to its short
        // weekday resource.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekdayResId = R.string.weak_sun;
                break;
            case Calendar.MONDAY:
                weekdayResId = R.string.weak_mon;
                break;
            case Calendar.TUESDAY:
                weekdayResId = R.string.weak_tue;
                break;
            case Calendar.WEDNESDAY:
                weekdayResId = R.string.weak_wed;
                break;
            case Calendar.THURSDAY:
                weekdayResId = R.string.weak_thu;
                break;
            case Calendar.FRIDAY:
                weekdayResId = R.string.weak_fri;
                break;
            case Calendar.SATURDAY:
                weekdayResId = R.string.weak_sat;
                break;
            default:
                break;
        }
        return weekdayResId;
    }

    /**
     * @param context 上下文
     * @param date    日期字符串
     * @return 什么日期/星期
     */
    public static String getDayLabel(Context context, String date) {
        // A date that is today gets the "today" label instead of a weekday name. Other dates get
        // the short name from getWeekdayResIdForDate, which also means a parse failure falls back
        // to the current day's name.
        if (DateUtils.isTodayString(date)) {
            return context.getResources().getString(R.string.today);
        }
        return context.getResources().getString(getWeekdayResIdForDate(date));
    }

    /**
     * 构造星期几的重复数据
     *
     * @param context     上下文
     * @param repeatValue 重复的数据
     * @return 返回星期几的重复数据
     */
    public static String describeWeekdays(Context context, int repeatValue) {
        // repeatValue is a bit mask in which bits 0 to 5 are Monday to Saturday and bit 6 is
        // Sunday. 0 means a one-time alert and 127 sets all seven bits. Any other value is spelled
        // out, including values with higher bits set.
        if (repeatValue == 0) {
            return context.getString(R.string.one_time_alert);
        } else if (repeatValue == 127) {
            return context.getString(R.string.every_day);
        }
        // These are the long weekday resources, not the short ones used by getWeekdayResIdForDate.
        // Each index matches its bit number.
        String[] weeks = new String[7];
        Resources res = context.getResources();
        weeks[0] = res.getString(R.string.weak_monday);
        weeks[1] = res.getString(R.string.weak_tuesday);
        weeks[2] = res.getString(R.string.weak_wednesday);
        weeks[3] = res.getString(R.string.weak_thursday);
        weeks[4] = res.getString(R.string.weak_friday);
        weeks[5] = res.getString(R.string.weak_saturday);
        weeks[6] = res.getString(R.string.weak_sunday);

        StringBuilder repeatsText = new StringBuilder();
        // 第6位表示星期日, 放在最前面
        if (StringUtils.isBitSet(repeatValue, 6)) {
            repeatsText.append(weeks[6]);
        }
        // A comma goes in only once some text exists, so the list never starts or ends with one.
        // For example, 65 (bits 6 and 0) gives Sunday, a comma, then Monday.
        for (int i = 0; i < 6; i++) {
            if (StringUtils.isBitSet(repeatValue, i)) {
                if (repeatsText.length() > 0) {
                    repeatsText.append(",");
                }
                repeatsText.append(weeks[i]);
            }
        }
        return repeatsText.toString();
    }

    /**
     * 运动类型对应的字符串资源
     */
    public static final int[] sportTypeNameResIds = {
            R.string.sportshistory_jianzou,
            R.string.sportshistory_jianzou,
            R.string.sportshistory_huwaipao,
            R.string.sportshistory_shineipao,
            R.string.sportshistory_dengshan,
            R.string.sportshistory_pingpang,
            R.string.sportshistory_lanqiu,
            R.string.sportshistory_zuqiu,
            R.string.sportshistory_yumaoqiu,
            R.string.sportshistory_yujia,
            R.string.sportshistory_youyong,
            R.string.sportshistory_qixing,
            R.string.sportshistory_yueyepao,
            R.string.sportshistory_banma,
            R.string.sportshistory_quanma,
            R.string.sportshistory_tiaosheng,
            R.string.sportshistory_huabing,
            R.string.sportshistory_jianshen,
            R.string.sportshistory_wangqiu,
            R.string.sportshistory_xingai,
            R.string.sport_type_dumbbel,           // 哑铃
            R.string.sport_type_archery,           // 射箭
            R.string.sport_type_ellipticalMachine, // 椭圆机
            R.string.sport_type_rowingMachine, // 划船机
            R.string.sport_type_plunge, // 潜水
            R.string.sport_type_dance,  // 舞蹈
            R.string.sport_type_stretch,// 拉伸
            R.string.sport_type_boxing, // 拳击
            R.string.sport_type_pushPull,    // 推拉
            R.string.sport_type_SitUps,// 仰卧起坐
            R.string.sport_type_curling, // 冰壶
            R.string.sport_type_rollerSkating, // 溜冰運動
            R.string.sport_type_skateboard, // 滑板運動
            R.string.sport_type_paraglider, //    滑翔
            R.string.sport_type_ski, // 滑雪
            R.string.sport_type_boating, // 划艇運動
            R.string.sport_type_weightlifting, // 举重
            R.string.sport_type_sailboat,//帆船運動
            R.string.sport_type_riding,// 骑行運動
            R.string.sport_type_diving,// 潛水運動
            R.string.sport_type_surf,//冲浪
            R.string.sport_type_rockClimbing, // 攀岩运动
            R.string.sport_type_Taekwondo,     // 跆拳
            R.string.sport_type_triathlon, // 三項鐵人
            R.string.sport_type_feat,   // 田徑
            R.string.sport_type_racing,      //拉力賽
            R.string.sport_type_motorboat, // 摩托艇
            R.string.sport_type_baseball,   // 棒球
            R.string.sport_type_bowling,   // 保龄球
            R.string.sport_type_volleyball,          // 排球
            R.string.sport_type_waterPolo,      //水球
            R.string.sport_type_soccerball,      // 足球
            R.string.sport_type_golf,      // 高尔夫球
            R.string.sport_type_billiards,// 台球
            R.string.sport_type_hockey, // 曲棍球
            R.string.sport_type_hardDrawing, // 硬拉
            R.string.sport_type_benchPress, // 卧推
            R.string.sport_type_aerobics, // 健身操
            R.string.sport_type_swing, //秋千
            R.string.sport_type_pulpBoard, // 桨板
            R.string.sport_type_fishing, // 钓鱼
            R.string.sport_type_kite, // 风筝
            R.string.sport_type_hulaHoop, // 呼啦圈
            R.string.sport_type_shuttlecock, // 毽子
            R.string.sport_type_rings, // 吊环
            R.string.sport_type_plate,//盘球
            R.string.sport_type_climbStairs, //爬楼梯
            R.string.sport_type_staircases, // 登山
            R.string.sport_type_bungeeJumping, //蹦极
            R.string.sport_type_squat, //深蹲
            R.string.sport_type_barbell, // 杠铃
            R.string.sport_type_hipHop,// 街舞
            R.string.sport_type_strength, // 力量训练
            R.string.sport_type_beam,//平衡木
            R.string.sport_type_stepper, // 踏步机
            R.string.sport_type_atv,  // 全地形车
            R.string.sport_type_legPress , // 腿推举
            R.string.sport_type_chin, // 引体向上
            R.string.sport_type_cheerleading, // 啦啦操
            R.string.sport_type_frisbee, // 飞盘
            R.string.sport_type_darts,   // 飞镖
            R.string.sport_type_snowmobile, // 雪地摩托
            R.string.sport_type_highJump, // 跳高
            R.string.sport_type_hammer, // 链球
            R.string.sport_type_polevault, // 撑杆跳
            R.string.sport_type_longJump, //跳远
            R.string.sport_type_javelin, // 标枪比赛
            R.string.sport_type_fencing, // 击剑
            R.string.sport_type_parallelBars, // 双杠
            R.string.sport_type_softball, // 垒球
            R.string.sport_type_wildswimming, // 野泳
            R.string.sport_type_hurdle, // 跨栏
            R.string.sport_type_trampoline, //蹦床
            R.string.sport_type_tumble, //翻滚
            R.string.sport_type_cricket, //板球
            R.string.sport_type_IceHockey, // 冰球
            R.string.sport_type_fitnessBall,  // 健身球
            R.string.sport_type_eSports,  // 电子竞技
            R.string.sport_type_handstand,  // 倒立
            R.string.sport_type_horizontalBar,  // 单杠
            R.string.sport_type_gateball,      //门球
            R.string.sport_type_flight,   // 飞行比赛
            R.string.sport_type_airrifle,   // 气枪
            R.string.sport_type_airpistol,  // 气手枪
            R.string.sport_type_chineseChess,  // 中國象棋
            R.string.sport_type_weiqi,          // 圍棋
            R.string.sport_type_chess,          // 國際象棋
            R.string.sport_type_pommeledHorse,  // 鞍马
            R.string.sport_type_kettlebell,     //壶铃
            R.string.sport_type_kabaddi,        //印度式摔跤比赛
            R.string.sport_type_judo,           //柔道
            R.string.sport_type_militaryPentathlon, //现代军事五项比赛
            R.string.sport_type_parkour,            // 跑酷运动
            R.string.sport_type_beachVolleyball,    // 沙滩排球
            R.string.sport_type_pushUp,            // 俯卧撑
            R.string.sport_type_IndoorCycling,     // 室内单车
            R.string.sport_type_snowboarding,      // 单板滑雪
            R.string.sport_type_abWheel,           // 腹肌滚轮
            R.string.sport_type_pullRope,          // 拉绳
            R.string.sport_type_battleRope,        // 战斗绳
            R.string.sport_type_shotPut,           // 推铅球
            R.string.sport_type_bmx,                     // BMX自行车竞技
            R.string.sport_type_grassSkiing,             // 草地滑雪
            R.string.sport_type_quarterMarathon,          // 1/4 马拉松
            R.string.sport_type_poolSwimming,            // 泳池游泳
    };


    /**
     * A chart column's day label: "yyyy-MM-dd" becomes "MM/dd"; any other text stays as it is.
     */
    public static String formatText(Context context, String ymd) {
        // The pattern checks only the digit shape, four-two-two, not whether the month and day are
        // valid. Null and text that does not match are returned unchanged.
        if (ymd == null || !ymd.matches("\\d{4}-\\d{2}-\\d{2}")) return ymd;
        // substring(5) drops the four-digit year and its dash, and the remaining dash becomes a
        // slash.
        return ymd.substring(5).replace('-', '/');
    }
}
