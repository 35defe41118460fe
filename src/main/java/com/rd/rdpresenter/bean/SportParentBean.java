/*
 * Groups SportBean records for one display: daily, weekly, monthly, yearly and total.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.SportBean;

public class SportParentBean {
    /**
     * Each of the five slots is independent and stays null until its setter runs; none is derived
     * from another.
     */
    public SportBean yearSport;

    public SportBean totalSport;

    public SportBean dailySport;

    public SportBean weekSport;

    public SportBean monthSport;

    public SportBean getYearSport() {
        return yearSport;
    }

    public SportBean getTotalSport() {
        return totalSport;
    }

    public SportBean getDailySport() {
        return dailySport;
    }

    public SportBean getWeekSport() {
        return weekSport;
    }

    public SportBean getMonthSport() {
        return monthSport;
    }

    public void setYearSport(SportBean yearSport) {
        this.yearSport = yearSport;
    }

    public void setTotalSport(SportBean totalSport) {
        this.totalSport = totalSport;
    }

    public void setDailySport(SportBean dailySport) {
        this.dailySport = dailySport;
    }

    public void setWeekSport(SportBean weekSport) {
        this.weekSport = weekSport;
    }

    public void setMonthSport(SportBean monthSport) {
        this.monthSport = monthSport;
    }
}
