/*
 * Holds one medicine reminder as mutable fields with unchecked setters: the slot index, the title
 * with its byte length, a list of ClockBean hour and minute pairs, and the weekday bits.
 */
package com.rd.rdnordic.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * One medicine reminder: slot index, UTF-16LE title and its byte length, up to six times and weekday bits.
 */
public class NordicTakeMedicineClockBean {
    private int index;
    private String title = "";
    /**
     * Kept separate from title and never derived from it, because setTitle does not update it. A
     * caller that changes the title must set the length as well; for example, a three-character
     * title takes 6 bytes in UTF-16LE.
     */
    private int titleLength;
    /**
     * Starts as an empty list, and setList stores the caller's reference as is. Nothing here
     * limits how many entries it holds, so a seventh time would be kept.
     */
    private List<ClockBean> list = new ArrayList<>();
    private int weeks;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleLength() {
        return titleLength;
    }

    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
    }

    public List<ClockBean> getList() {
        return list;
    }

    public void setList(List<ClockBean> list) {
        this.list = list;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public static class ClockBean {
        private int hours;
        private int minutes;

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
