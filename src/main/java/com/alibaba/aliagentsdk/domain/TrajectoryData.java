/*
 * A mutable bean that holds a start time, an end time, an id and a list of strings. Values are
 * only stored and read back, and nothing checks that endTime comes after startTime or that the id
 * is non-null.
 */
package com.alibaba.aliagentsdk.domain;

import java.util.ArrayList;

public class TrajectoryData {
    private long startTime;
    private long endTime;
    private String id;
    private ArrayList<String> trajectoryList;
    public long getEndTime() {
        return endTime;
    }
    public String getId() {
        return id;
    }
    public long getStartTime() {
        return startTime;
    }
    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * object's list. It is null until setTrajectoryList is called.
     */
    public ArrayList<String> getTrajectoryList() {
        return trajectoryList;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through here.
     */
    public void setTrajectoryList(ArrayList<String> trajectoryList) {
        this.trajectoryList = trajectoryList;
    }

    /**
     * The list is printed with ArrayList's own toString, and an unset list prints as null.
     */
    @Override
    public String toString() {
        return "TrajectoryData{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", id='" + id + '\'' +
                ", trajectoryList=" + trajectoryList +
                '}';
    }
}
