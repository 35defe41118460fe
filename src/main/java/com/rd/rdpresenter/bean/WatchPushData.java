/*
 * Carries the settings for pushing one dial to the watch. The constructor copies the dial's id,
 * name, type, file path, size, md5 and screen type from a DialData. The remaining fields are
 * placement, appearance and state values that callers fill in through setters or directly. The
 * fields are public and also reachable through accessors, so both routes touch the same storage.
 * Two nested holders, HealthFunctionPosition and DateTimePosition, group integer positions; they
 * are attached by reference and stay null until set.
 */
package com.rd.rdpresenter.bean;

import androidx.annotation.ColorInt;

import com.rd.rdhttp.bean.other.DialData;

/**
 * 手表推送的数据
 */
public class WatchPushData {
    public int style;
    public String title;
    /**
     * The setters change current, limit and target one at a time, so nothing here keeps current
     * within limit; only resetValues moves all three together.
     */
    public int current;  // 当前值
    public int limit;    // 限制值
    public String filePath;
    public String dialId;
    @ColorInt
    public int color = -1;
    /**
     * Starts as an empty string, unlike extra, which starts null, so getExtraId returns non-null
     * unless setExtraId is given null.
     */
    public String extraId = ""; // 额外ID
    public String dialName;
    public String md5;
    public int fileSize;

    public String screenType;
    /**
     * Set from the constructor's isShowAll argument; setActive can change it later.
     */
    public boolean active;

    public int offsetX;
    public int offsetY;
    public int rotation;
    /**
     * Defaults to 0.0f, not 1.0f, so a push that never calls setScale carries a scale of zero.
     */
    public float scale;
    public int alpha;
    /**
     * Starts at 65535 rather than 0, so a push that never calls setMaskColor carries that value.
     */
    public int maskColor = 65535;
    /**
     * The three flags default to false and are read through getChecked, getLocked and getVisible
     * rather than isX-style getters.
     */
    public boolean checked;
    public boolean locked;
    public boolean visible;
    public int target;
    public int index;
    public String extra;
    public boolean highlighted;
    /**
     * Null until setHealthPosition is called; the constructor creates neither this nor
     * dateTimePosition.
     */
    public HealthFunctionPosition healthPosition;
    public DateTimePosition dateTimePosition;
    /**
     * setImageNames keeps the caller's array itself, so later changes to that array show up here.
     */
    public String[] imageNames;
    /**
     * The initializer never survives construction: the only constructor overwrites dialType with
     * data.getDialType(), even when that returns null.
     */
    public String dialType = "0";
    /** Replace a dial that is already on the watch rather than only marking it as existing. */
    public boolean overwrite;
    /** 5 for dials of format 2 (DialUtils.startWatchPush); travels in the push screen's JSON, read by no push path. */
    public int pushType;

    /**
     * Int constants 0 and 1; nothing in this class reads them, so the field they are compared
     * against is up to the caller.
     */
    public static final int TYPE_DIGIT = 0;
    public static final int TYPE_POINTER = 1;

    /**
     * Copies seven values out of data and sets active from isShowAll; every other field keeps its
     * initializer or Java default. A null data throws NullPointerException at the first getter
     * call.
     */
    public WatchPushData(DialData data, boolean isShowAll) {
        active = isShowAll;
        this.dialId = data.getDialId();
        // filePath, md5 and fileSize all come from the same DialData here; setFilePath later
        // changes only the path and leaves md5 and fileSize describing the old file.
        this.filePath = data.getFilePath();
        this.dialType = data.getDialType();
        this.md5 = data.getMd5();
        this.screenType = data.getScreenType();
        this.dialName = data.getDialName();
        this.fileSize = data.getFileSize();
    }

    /**
     * overwrite has a getter but no setter, so it is set by assigning the public field directly.
     */
    public boolean isOverwrite() {
        return overwrite;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Sets current to value and copies it into target and limit; for example, resetValues(5)
     * leaves current, target and limit all at 5.
     */
    public void resetValues(int value) {
        current = value;
        target = current;
        limit = current;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDateTimePosition(DateTimePosition dateTimePosition) {
        this.dateTimePosition = dateTimePosition;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHealthPosition(HealthFunctionPosition healthPosition) {
        this.healthPosition = healthPosition;
    }

    public void setImageNames(String[] imageNames) {
        this.imageNames = imageNames;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }


    public int getAlpha() {
        return alpha;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public float getScale() {
        return scale;
    }

    public void setTarget(int target) {
        this.target = target;
    }


    public int getMaskColor() {
        return maskColor;
    }


    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public DateTimePosition getDateTimePosition() {
        return dateTimePosition;
    }


    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDialId() {
        return dialId;
    }


    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getDialName() {
        return dialName;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getDialType() {
        return dialType;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getFilePath() {
        return filePath;
    }

    public HealthFunctionPosition getHealthPosition() {
        return healthPosition;
    }

    public String[] getImageNames() {
        return imageNames;
    }

    public int getLimit() {
        return limit;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getMd5() {
        return md5;
    }

    public int getIndex() {
        return index;
    }


    public String getExtra() {
        return extra;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getTarget() {
        return target;
    }


    public int getColor() {
        return color;
    }

    public int getCurrent() {
        return current;
    }

    public int getRotation() {
        return rotation;
    }

    public int getStyle() {
        return style;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Four integer positions with no range checks; each is 0 until its setter is called.
     */
    public static class HealthFunctionPosition {
        public int heartRate; //心率
        public int bloodPressure; // 血压
        public int bloodOxygen; // 血氧
        public int stepCount; // 步数

        public int getHeartRate() {
            return heartRate;
        }

        public int getBloodPressure() {
            return bloodPressure;
        }

        public int getBloodOxygen() {
            return bloodOxygen;
        }

        public int getStepCount() {
            return stepCount;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setBloodPressure(int bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public void setBloodOxygen(int bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public void setStepCount(int stepCount) {
            this.stepCount = stepCount;
        }
    }

    /**
     * One integer per date and time element (hour to year, plus week and AM/PM), filled in through
     * the setters.
     */
    public static class DateTimePosition {


        public int hour;

        public int minute;
        public int second;

        public int day;
        public int month;
        public int year;

        public int week;
        public int amPm;

        /**
         * The explicit zeros match Java's defaults, so a new instance has every element at 0.
         */
        public DateTimePosition() {
            hour = 0;
            minute = 0;
            second = 0;
            day = 0;
            month = 0;
            year = 0;
            week = 0;
            amPm = 0;
        }

        public int getWeek() {
            return week;
        }

        public int getAmPm() {
            return amPm;
        }

        public int getSecond() {
            return second;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setAmPm(int amPm) {
            this.amPm = amPm;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

    }
}
