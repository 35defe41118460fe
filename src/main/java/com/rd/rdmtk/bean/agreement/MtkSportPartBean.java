/*
 * Parses one sport segment from string fields at fixed positions: index 5 is the id, index 6 a
 * '|'-separated start time, 7 the type, 8 and 9 distance and energy, 10 a pace in seconds, 12
 * heart rate and 15 steps. Fields from index 5 up to an 'end' marker are also joined into extra.
 * The constructor never sets lapCount, maxPace, avgPace, minPace, maxHeartRate, calories, duration
 * or strokes, so they keep their initial values.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;

import java.util.Arrays;
import java.util.Locale;

public class MtkSportPartBean extends MtkBean {
    public int sportId;
    public long startTime;
    public int sportType;
    public float distance;
    public float energy;
    public int lapCount = 0;
    public String pace = "0'00''";
    public String maxPace = "0'00''";
    public String avgPace = "0'00''";
    public String minPace = "0'00''";
    public int maxHeartRate = 0;
    public int steps = 0;
    public int calories = 0;
    public int duration = 0;
    public int heartRate = 0;
    public int strokes = 0;
    public String extra;

    public MtkSportPartBean(String[] params) {
        super(MtkBeanEnum.SportPart);
        LogUtils.info("SportPart:" + Arrays.toString(params));
        // The fixed indexes need params to have at least 16 elements and index 6 to have at least
        // six '|' parts; otherwise an array index exception ends construction.
        sportId = StringUtils.toInt(params[5]);
        String[] time = params[6].split("\\|");
        // The six parts a|b|c|d|e|f are rebuilt as 'a-b-c d:e:f' before DateUtils.toTimestamp
        // converts them.
        startTime = DateUtils.toTimestamp(String.format(Locale.ENGLISH, "%s-%s-%s %s:%s:%s", time[0], time[1], time[2], time[3], time[4], time[5]));
        sportType = StringUtils.toInt(params[7]);
        distance = StringUtils.toFloat(params[8]);
        energy = StringUtils.toFloat(params[9]);
        int seconds = StringUtils.toInt(params[10]);
        pace = SportUtils.formatPace(seconds);
        heartRate = StringUtils.toInt(params[12]);
        steps = StringUtils.toInt(params[15]);
        StringBuilder extraString = new StringBuilder();
        // Without an 'end' field, every field from index 5 to the end is included; trim removes
        // the space left by the last append.
        for (int i = 5; i < params.length; i++) {
            if (params[i].equals("end")) {
                break;
            } else {
                extraString.append(params[i]).append(" ");
            }
        }
        extra = extraString.toString().trim();
    }

    public int getSportId() {
        return sportId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSportType() {
        return sportType;
    }

    public float getDistance() {
        return distance;
    }

    public float getEnergy() {
        return energy;
    }

    public String getPace() {
        return pace;
    }

    public String getMaxPace() {
        return maxPace;
    }

    public String getAvgPace() {
        return avgPace;
    }

    public String getMinPace() {
        return minPace;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getSteps() {
        return steps;
    }

    public int getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getLapCount() {
        return lapCount;
    }

    public int getStrokes() {
        return strokes;
    }

    public String getExtra() {
        return extra;
    }

}
