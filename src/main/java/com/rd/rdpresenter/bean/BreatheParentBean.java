/*
 * Data holder for a breathing-rate chart: the column entries plus the maximum and average rate.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

public class BreatheParentBean {
    public List<MoreColumnarData> breatheList;
    /**
     * Both rates start at 0 and are stored as set, not computed from breatheList.
     */
    public int maxRate = 0;
    public int avgRate = 0;

    public List<MoreColumnarData> getBreatheList() {
        return breatheList;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public void setBreatheList(List<MoreColumnarData> breatheList) {
        this.breatheList = breatheList;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public void setAvgRate(int avgRate) {
        this.avgRate = avgRate;
    }
}
