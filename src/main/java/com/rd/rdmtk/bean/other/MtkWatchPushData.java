package com.rd.rdmtk.bean.other;

/**
 * What a dial push to an MTK watch needs besides its files: the dial slot, the dial id and type,
 * the text colour, the local image id and the positions of the time, step and heart-rate items,
 * as WatchDialHandle fills it and MtkWatchDial sends it with SET,80.
 */
public class MtkWatchPushData {
    public int number;
    public int dateColor = -1;
    public String dialId;
    public String dialType = "0";
    public String imageLocal = "";
    public int timePosition;
    public int stepPosition;
    public int heartPosition;

    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public int getDateColor() { return dateColor; }
    public void setDateColor(int dateColor) { this.dateColor = dateColor; }
    public String getDialId() { return dialId; }
    public void setDialId(String dialId) { this.dialId = dialId; }
    public String getDialType() { return dialType; }
    public void setDialType(String dialType) { this.dialType = dialType; }
    public String getImageLocal() { return imageLocal; }
    public void setImageLocal(String imageLocal) { this.imageLocal = imageLocal; }
    public int getTimePosition() { return timePosition; }
    public void setTimePosition(int timePosition) { this.timePosition = timePosition; }
    public int getStepPosition() { return stepPosition; }
    public void setStepPosition(int stepPosition) { this.stepPosition = stepPosition; }
    public int getHeartPosition() { return heartPosition; }
    public void setHeartPosition(int heartPosition) { this.heartPosition = heartPosition; }
}
