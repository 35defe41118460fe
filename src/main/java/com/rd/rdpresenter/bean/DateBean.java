/*
 * Carries one cell for date pickers or for the female-health calendar, plus shared type constants.
 * Picker cells use type, displayMode, the date and its texts, and the selected and today flags.
 * Calendar cells use month, day, itemType, displayType and ovulationDay. The static type and
 * display values are plain mutable statics, so any change made through the static setters is seen
 * by every user of the class.
 */
package com.rd.rdpresenter.bean;

import java.util.Date;

public class DateBean {
    /**
     * typeDay through typeSecond run from 1 to 7 and are not final, so assigning one changes it
     * for all code that reads it.
     */
    public static int typeDay = 1;
    public static int typeWeek = 2;
    public static int typeMonth = 3;
    public static int typeYear = 4;
    public static int typeHour = 5;
    public static int typeMinute = 6;
    public static int typeSecond = 7;
    /**
     * startDisplayType and endDisplayType default to 1 and 2 and are shared by every instance.
     */
    public static int startDisplayType = 1;
    public static int endDisplayType = 2;
    /**
     * The female-health calendar's day marks (displayType); 0 is an unmarked day.
     */
    public static final int menstrualStartDisplay = 1;
    public static final int menstrualEndDisplay = 2;
    public static final int menstrualPeriodDisplay = 3;
    public static final int fertileStartDisplay = 4;
    public static final int fertileEndDisplay = 5;
    public static final int ovulationDisplay = 6;

    public static int getStartDisplayType() {
        return startDisplayType;
    }

    public static int getEndDisplayType() {
        return endDisplayType;
    }

    /**
     * Replaces the value for every caller, not just for one instance.
     */
    public static void setStartDisplayType(int startDisplayType) {
        DateBean.startDisplayType = startDisplayType;
    }

    public static void setEndDisplayType(int endDisplayType) {
        DateBean.endDisplayType = endDisplayType;
    }

    /**
     * 1为日，2为周
     */
    public int type = 1;
    /**
     * 底部显示
     */
    public int displayMode = typeSecond;
    /**
     * 日期文本
     */
    public String dateText;
    /**
     * 时间Date
     */
    public Date date;
    /**
     * 周文本
     */
    public String weekText;
    /**
     * 是否是选中的
     */
    public boolean selected = false;
    /**
     * Both selected and today default to false.
     */
    public boolean today = false;
    /**
     * Female-health calendar: "yyyy-MM" month, day of month (null on a placeholder), a month
     * header (itemType endDisplayType) or a day (0), the day's mark and its ovulation flag.
     */
    public String month;
    /**
     * Kept as text; nothing parses or range-checks it.
     */
    public String day;
    /**
     * An unset itemType is 0, so new items count as day cells.
     */
    public int itemType;
    /**
     * Defaults to 0 (unmarked) until a mark from 1 to 6 is set. No setter checks the range.
     */
    public int displayType;
    /**
     * Set separately from displayType, so this class does not keep ovulationDay in step with the
     * ovulationDisplay mark.
     */
    public boolean ovulationDay;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public boolean isOvulationDay() {
        return ovulationDay;
    }

    public void setOvulationDay(boolean ovulationDay) {
        this.ovulationDay = ovulationDay;
    }

    public Date getDate() {
        return date;
    }

    public String getDateText() {
        return dateText;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getType() {
        return type;
    }

    public String getWeekText() {
        return weekText;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean getToday() {
        return today;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
