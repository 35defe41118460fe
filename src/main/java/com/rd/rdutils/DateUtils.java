/*
 * Every conversion goes through format or parse, which build a fresh SimpleDateFormat with
 * Locale.ENGLISH on each call, so output doesn't follow the device language and no formatter
 * instance is shared. Day-string helpers parse to epoch milliseconds, adjust a default-zone
 * Calendar and format the result back, so all arithmetic follows local wall-clock time. Many
 * public methods are aliases that forward to one of these.
 */
package com.rd.rdutils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers. Day strings are "yyyy-MM-dd", date-time strings "yyyy-MM-dd HH:mm:ss",
 * both in the default time zone. Unparsable strings count as 0 ms.
 */
public class DateUtils {
    public static final String YMD = "yyyy-MM-dd";
    public static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * A nominal day. Local days around a summer-time change last 23 or 25 hours, and getDayDiff's
     * rounding absorbs the difference.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(ms));
    }

    /**
     * Whitespace is trimmed, and parsing stops once the pattern is matched, so trailing text is
     * ignored: parseDateMillis("2024-05-06 12:00:00") gives local midnight of 6 May. The formatter
     * is lenient by default, so "2024-02-30" rolls over to 1 March.
     */
    public static long parse(String text, String pattern) {
        if (text == null) return 0;
        try {
            Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim());
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * An unparsable day starts this Calendar at epoch 0.
     */
    private static Calendar calendarOf(String ymd) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parseDateMillis(ymd));
        return c;
    }

    // ---- now ----
    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getTodayDate() {
        return formatNow(YMD);
    }

    public static String getNowYMD() {
        return getTodayDate();
    }

    public static String getToday() {
        return getTodayDate();
    }

    public static String today() {
        return getTodayDate();
    }

    public static String getCurrentDate() {
        return getTodayDate();
    }

    public static long getTodayDateMillis() {
        return parseDateMillis(getTodayDate());
    }

    public static String getCurrentHourMinute() {
        return formatNow("HH:mm");
    }

    public static String currentTime() {
        return getCurrentHourMinute();
    }

    public static long getCurrentSecondMillis() {
        // Drops the milliseconds by integer division, e.g. 1700000001234 becomes 1700000001000.
        return System.currentTimeMillis() / 1000 * 1000;
    }

    /**
     * Keeps today's date and hour in the default zone, e.g. 14:37:12.500 becomes 14:00:00.000.
     */
    public static long getCurrentHourMillis() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * A plain string comparison, so the argument must use the same zero-padded yyyy-MM-dd form.
     */
    public static boolean isTodayString(String ymd) {
        return getTodayDate().equals(ymd);
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** Offset of the default zone from UTC as sign, hours, dot and hundredths of an hour: "+8.00", "-3.50". */
    public static String getTimeZoneOffset() {
        // Takes the offset at this moment, so it includes any summer time in force. Minutes become
        // hundredths of an hour with integer math: +345 minutes gives 5 hours and 45*100/60 = 75,
        // so "+5.75". The sign is taken before Math.abs so that the quotient and remainder are
        // both non-negative.
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        String sign = offsetMinutes < 0 ? "-" : "+";
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "%s%d.%02d", sign, offsetMinutes / 60, offsetMinutes % 60 * 100 / 60);
    }

    // ---- parsing ----
    public static long parseDateMillis(String ymd) {
        return parse(ymd, YMD);
    }

    public static long parseDateTimeMillis(String dateTime) {
        return parse(dateTime, YMD_HMS);
    }

    public static long parseDateTime(String dateTime) {
        return parseDateTimeMillis(dateTime);
    }

    public static long toTimestamp(String dateTime) {
        return parseDateTimeMillis(dateTime);
    }

    public static long parseDateMinuteMillis(String dateTime) {
        return parse(dateTime, "yyyy-MM-dd HH:mm");
    }

    public static long parseDateHourMillis(String dateHour) {
        return parse(dateHour, "yyyy-MM-dd HH");
    }

    public static long getMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and every other field first, so the result is exactly
        // the given second. month is 1-based here, while Calendar's is 0-based.
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    // ---- formatting ----
    public static String formatDate(long ms) {
        return format(ms, YMD);
    }

    public static String long2YMD(long ms) {
        return formatDate(ms);
    }

    public static String formatDateKey(long ms) {
        return formatDate(ms);
    }

    public static String formatDateEnglish(Date date) {
        return formatDate(date.getTime());
    }

    public static String formatDateTime(long ms) {
        return format(ms, YMD_HMS);
    }

    public static String formatDateHour(long ms) {
        return format(ms, "yyyy-MM-dd HH");
    }

    public static String formatCompactDateTime(long ms) {
        return format(ms, "yyyyMMddHHmmss");
    }

    public static String formatTime(long ms) {
        return format(ms, "HH:mm:ss");
    }

    public static String long2HMS(long ms) {
        return formatTime(ms);
    }

    public static String formatHourMinute(long ms) {
        return format(ms, "HH:mm");
    }

    public static String formatHour(long ms) {
        return format(ms, "HH");
    }

    public static String formatMonthDot(long ms) {
        return format(ms, "MM.dd");
    }

    public static String formatYearMonthDot(long ms) {
        return format(ms, "yyyy.MM");
    }

    public static String getYearMonth(String ymd) {
        return format(parseDateMillis(ymd), "yyyy-MM");
    }

    public static String formatYearSlashMonth(long ms) {
        return format(ms, "yyyy/MM");
    }

    public static String formatSlashDate(long ms) {
        return format(ms, "yyyy/MM/dd");
    }

    /** Day in the order of the default locale, e.g. 12/25/2026 or 25/12/2026. */
    public static String formatSlashDateDefault(long ms) {
        // Fully qualified because android.text.format.DateFormat is imported. Unlike format, this
        // output follows the device locale.
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.getDefault()).format(new Date(ms));
    }

    public static String formatDateTimeSlashSecond(long ms) {
        return format(ms, "yyyy/MM/dd HH:mm:ss");
    }

    /** Seconds as HH:mm:ss; hours go past 24 without wrapping. */
    public static String formatSecondsDuration(long seconds) {
        // For example, 90061 seconds gives 25:01:01.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** An "HH:mm:ss" (or "HH:mm") time kept as it is on a 24-hour phone, else shown as "hh:mm:ss AM". */
    public static String formatTimeWithAmPm(Context context, String time) {
        if (is24HourFormat(context) || time == null) return time;
        // The hour is the text before the first colon, and rest keeps everything from that colon
        // on. "13:40" gives hour 13 and rest ":40"; 13 % 12 = 1, so the result is "01:40 PM". Hour
        // 0 becomes 12, as in "12:05:09 AM".
        String[] parts = time.split(":");
        int hour = StringUtils.parseIntOrZero(parts[0]);
        String rest = time.substring(parts[0].length());
        int h12 = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.ENGLISH, "%02d%s %s", h12, rest, hour < 12 ? "AM" : "PM");
    }

    public static int getHourOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteOfHour(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.MINUTE);
    }

    // ---- shifting ----
    /** The day moved by the given months, then days. */
    public static String shiftDateString(String ymd, int months, int days) {
        // Months are added before days, and the order can change the result. "2024-01-30" with
        // months 1 and days 1 first goes to 29 February (Calendar clamps to the month's end) and
        // then to 1 March; adding days first would end on 29 February.
        Calendar c = calendarOf(ymd);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(c.getTimeInMillis());
    }

    public static String addDays(String ymd, int days) {
        return shiftDateString(ymd, 0, days);
    }

    public static String shiftDay(String ymd, int days) {
        return addDays(ymd, days);
    }

    public static String offsetDate(String ymd, int days) {
        return addDays(ymd, days);
    }

    public static String getShiftedMonthDot(String ymd, int months, int days) {
        return formatMonthDot(parseDateMillis(shiftDateString(ymd, months, days)));
    }

    public static String formatShiftedYearMonthDot(String ymd, int months, int days) {
        return formatYearMonthDot(parseDateMillis(shiftDateString(ymd, months, days)));
    }

    public static String getMonthStartString(String ymd) {
        Calendar c = calendarOf(ymd);
        // Setting only the day keeps the month and year from ymd.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(c.getTimeInMillis());
    }

    /** Sunday (index 0) of the week holding date, at 00:00. */
    public static Date getWeekStartDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a Wednesday (4) moves back 3 days.
        // The week always starts on Sunday, whatever the locale's first day.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return c.getTime();
    }

    /** Saturday of the week holding date, at 00:00. */
    public static Date getWeekEndDate(Date date) {
        return addCalendarDays(getWeekStartDate(date), 6);
    }

    private static Date addCalendarDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add keeps the wall-clock time across a summer-time change, so the result stays
        // at 00:00, where adding 6 * DAY_MS could land an hour off.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    // ---- differences ----
    /** Milliseconds from day a to day b (positive when b is later). */
    public static long getTimeDiff(String a, String b) {
        // Both days parse to local midnight, so across a summer-time change the difference is 23
        // or 25 hours off a whole multiple of DAY_MS.
        return parseDateMillis(b) - parseDateMillis(a);
    }

    public static long getMillisDiff(String a, String b) {
        return getTimeDiff(a, b);
    }

    /** Whole days from day a to day b (positive when b is later); summer time shifts don't count. */
    public static int getDayDiff(String a, String b) {
        // Rounding instead of truncating keeps short weeks whole: 6 days over a spring-forward
        // change is 6 × DAY_MS − 3,600,000 ms, about 5.96 days, which rounds to 6.
        return (int) Math.round(getTimeDiff(a, b) / (double) DAY_MS);
    }

    public static int getDaysDiff(String a, String b) {
        return getDayDiff(a, b);
    }

    /** Whole days between two days, either order. */
    public static int getDaysBetween(String a, String b) {
        return Math.abs(getDayDiff(a, b));
    }

    /** Weekday of the day, Sunday = 0 … Saturday = 6. */
    public static int getWeekdayIndexOf(String ymd) {
        // For example, a Wednesday gives 4 − 1 = 3.
        return calendarOf(ymd).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /** Days in the month (1-12) of the year; 0 for a month outside 1-12. */
    public static int getDaysInMonthOf(int year, int month) {
        if (month < 1 || month > 12) return 0;
        Calendar c = Calendar.getInstance();
        // getActualMaximum counts leap years, giving 29 for (2024, 2) and 28 for (2023, 2).
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
