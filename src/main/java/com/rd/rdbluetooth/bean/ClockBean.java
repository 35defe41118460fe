/*
 * Holds a list of entries of the nested class clock, each with hours, minutes, an int weeks value,
 * an int label and an on/off flag.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;

public class ClockBean {
    /**
     * Empty by default, and getClocks returns this same list. Entries added through it belong to
     * this bean until setClocks replaces the reference.
     */
    private ArrayList<clock> clocks = new ArrayList<>();

    public ArrayList<clock> getClocks() {
        return clocks;
    }

    public void setClocks(ArrayList<clock> clocks) {
        this.clocks = clocks;
    }

    public static class clock {
        private int hours;
        private int minutes;
        /**
         * weeks is a single int that is stored and returned unchanged, with no range check, like
         * hours and minutes.
         */
        private int weeks;
        private int clockLabel;
        private boolean clockCheck;

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public int getWeeks() {
            return weeks;
        }

        public void setWeeks(int weeks) {
            this.weeks = weeks;
        }

        public int getClockLabel() {
            return clockLabel;
        }

        public void setClockLabel(int clockLabel) {
            this.clockLabel = clockLabel;
        }

        public boolean isClockCheck() {
            return clockCheck;
        }

        public void setClockCheck(boolean clockCheck) {
            this.clockCheck = clockCheck;
        }
    }
}
