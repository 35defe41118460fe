/*
 * Mirrors the track layout's JSON shape: the top-level ver, width and height, one WorkoutData
 * object with the workout's start time and figures, and a list of Widgets. Each widget gives a
 * type, a res value and a rectangle. Every value is a plain mutable int stored unchecked. Both
 * nested members start non-null, so a new instance already has an all-zero workout and no widgets.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport-track dial layout written as JSON for the watch's workout builder: version, size,
 * the workout's figures and the widgets (the track image).
 */
public class CustomDialTrackLayoutBean {
    private int ver;
    private int width;
    private int height;
    /**
     * Starts as a new all-zero WorkoutData, so callers can fill it through getWorkoutData without
     * creating one. setWorkoutData replaces it with whatever reference it is given, null included.
     */
    private WorkoutData workoutData = new WorkoutData();
    /**
     * Starts empty, and the list is returned and stored by reference, so entries are added in
     * place.
     */
    private List<Widgets> widgets = new ArrayList<>();

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public WorkoutData getWorkoutData() {
        return workoutData;
    }

    public void setWorkoutData(WorkoutData workoutData) {
        this.workoutData = workoutData;
    }

    public List<Widgets> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<Widgets> widgets) {
        this.widgets = widgets;
    }

    /**
     * The workout's start moment is split into separate year, month, day, hour, minute and second
     * ints rather than a single timestamp. Nothing here checks the ranges or whether the day
     * exists in that month.
     */
    public static class WorkoutData {
        /**
         * mode is a raw int, and no mapping is applied here.
         */
        private int mode;
        private int year;
        private int month;
        private int day;
        private int hour;
        private int minute;
        private int second;
        /**
         * movement_time, distance, calorie, step, speed and step_freq are each stored as given,
         * with no unit conversion. None is computed from another; for example, speed is not
         * derived from distance and movement_time.
         */
        private int movement_time;
        private int distance;
        private int calorie;
        private int step;
        private int speed;
        private int step_freq;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getMovement_time() {
            return movement_time;
        }

        public void setMovement_time(int movement_time) {
            this.movement_time = movement_time;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getStep_freq() {
            return step_freq;
        }

        public void setStep_freq(int step_freq) {
            this.step_freq = step_freq;
        }
    }

    /**
     * Has the same fields as the AI preview layout's widget but is a separate class, so a change
     * to one does not carry over to the other.
     */
    public static class Widgets {
        private int type;
        private int res;
        /**
         * x, y, width and height give the widget's rectangle as plain ints. A widget filling a 240
         * by 240 layout would be 0, 0, 240, 240, and nothing checks it against the layout's own
         * width and height.
         */
        private int x;
        private int y;
        private int width;
        private int height;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
