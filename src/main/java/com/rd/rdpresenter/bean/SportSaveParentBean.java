/*
 * Data holder for a sport session: its type, the SportDataEvent, start time, duration, whether it
 * was saved, and the recorded path points.
 */
package com.rd.rdpresenter.bean;

import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.event.SportDataEvent;

import java.util.List;

public class SportSaveParentBean {
    public int sportType;
    public SportDataEvent dataEvent;
    /**
     * startTime is a long and duration an int; the class fixes no unit for either.
     */
    public long startTime;
    public int duration;
    /**
     * Defaults to false until set.
     */
    public boolean saved;
    /**
     * Null until setPathPoints runs.
     */
    public List<LatLng> pathPoints;

    public List<LatLng> getPathPoints() {
        return pathPoints;
    }

    public SportDataEvent getDataEvent() {
        return dataEvent;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSportType() {
        return sportType;
    }

    public int getDuration() {
        return duration;
    }

    public boolean getSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setPathPoints(List<LatLng> pathPoints) {
        this.pathPoints = pathPoints;
    }

    public void setDataEvent(SportDataEvent dataEvent) {
        this.dataEvent = dataEvent;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
