/*
 * Totals for sport records: a summed time and a record count.
 */
package com.rd.rdpresenter.bean;

public class SportSumBean {
    /**
     * Both default to 0; the class does not add to them itself.
     */
    public long totalTime;
    public int totalCount;

    public long getTotalTime() {
        return totalTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
