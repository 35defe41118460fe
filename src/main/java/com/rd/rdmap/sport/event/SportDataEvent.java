/*
 * A plain holder for one snapshot of a phone sport session's live figures, set field by field
 * through its setters and read back through its getters; it does no computing or checking of its
 * own. SportEvent carries one of these and writes it into a Parcel as Gson JSON, so every field
 * here, under its current name and type, is what survives that round trip to the live map screen.
 */
package com.rd.rdmap.sport.event;

/**
 * The live figures of a phone sport session, as the sensor listener computes them: distance in
 * metres, calories in kcal, paces as m'ss'' text, cadences in steps per minute.
 */
public class SportDataEvent {
    private float speedGps;
    private double altitude;
    private int mile;
    private double calorie;
    /**
     * The four pace texts start as "0'00''" rather than null, so a screen that reads them before
     * the first update shows a zero pace; only a setter given null can make them null.
     */
    private String currentSpeed = "0'00''";
    private String maxCurrentSpeed = "0'00''";
    private String aveCurrentSpeed = "0'00''";
    private String minCurrentSpeed = "0'00''";
    private int step;
    /**
     * The three Bp figures start at 0, and nothing here keeps max above ave above min; whoever
     * fills the event has to keep that order.
     */
    private int maxBp;
    private int aveBp;
    private int minBp;

    public float getSpeedGps() {
        return speedGps;
    }

    public void setSpeedGps(float speedGps) {
        this.speedGps = speedGps;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public int getMile() {
        return mile;
    }

    public void setMile(int mile) {
        this.mile = mile;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public String getMaxCurrentSpeed() {
        return maxCurrentSpeed;
    }

    public void setMaxCurrentSpeed(String maxCurrentSpeed) {
        this.maxCurrentSpeed = maxCurrentSpeed;
    }

    public String getAveCurrentSpeed() {
        return aveCurrentSpeed;
    }

    public void setAveCurrentSpeed(String aveCurrentSpeed) {
        this.aveCurrentSpeed = aveCurrentSpeed;
    }

    public String getMinCurrentSpeed() {
        return minCurrentSpeed;
    }

    public void setMinCurrentSpeed(String minCurrentSpeed) {
        this.minCurrentSpeed = minCurrentSpeed;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getMaxBp() {
        return maxBp;
    }

    public void setMaxBp(int maxBp) {
        this.maxBp = maxBp;
    }

    public int getAveBp() {
        return aveBp;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }

    public int getMinBp() {
        return minBp;
    }

    public void setMinBp(int minBp) {
        this.minBp = minBp;
    }
}
