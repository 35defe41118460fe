/*
 * Holds one sport record: a long date value and six int totals, all zero until set, with direct
 * getters and setters and no unit conversion.
 */
package com.rd.rdbluetooth.bean;

public class PhoneSportBean {
    /**
     * A long, unlike the other fields, so it can hold values too large for an int.
     */
    private long sportDate;
    private int sportTime;
    private int sportDistance;
    private int sportCalorie;
    /**
     * sportPace and the other ints are stored exactly as given. Nothing here derives pace from
     * time and distance or keeps these fields consistent with each other.
     */
    private int sportPace;
    private int sportStep;
    private int aveBp;

    public long getSportDate() {
        return sportDate;
    }

    public void setSportDate(long sportDate) {
        this.sportDate = sportDate;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    public int getSportCalorie() {
        return sportCalorie;
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public int getSportPace() {
        return sportPace;
    }

    public void setSportPace(int sportPace) {
        this.sportPace = sportPace;
    }

    public int getSportStep() {
        return sportStep;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public int getAveBp() {
        return aveBp;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }
}
