/*
 * Data holder for female-health settings: start date text, a note, and the cycle and period
 * lengths in days.
 */
package com.rd.rdpresenter.bean;

public class FemaleHealthBean {
    /**
     * Stored as text with no format check.
     */
    public String startDate;
    public String note;
    /**
     * cycleDays and periodDays default to 0, and nothing checks that periodDays fits within
     * cycleDays.
     */
    public int cycleDays;
    public int periodDays;

    public String getNote() {
        return note;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public int getPeriodDays() {
        return periodDays;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    public void setPeriodDays(int periodDays) {
        this.periodDays = periodDays;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
