package com.rd.rdutils;

import java.util.Locale;

/**
 * Pace and step rules of the sport screens. A pace is time per kilometre written M'SS'' (e.g.
 * 5'30''); "0'00''" means no pace yet.
 */
public class SportUtils {
    public static final String NO_PACE = "0'00''";
    /** Stride length as a share of body height, as the indoor distance uses it. */
    public static final float STRIDE_PER_HEIGHT = 0.45f;

    public static String formatPace(int seconds) {
        if (seconds <= 0) return NO_PACE;
        return String.format(Locale.ENGLISH, "%d'%02d''", seconds / 60, seconds % 60);
    }

    /** Seconds of an M'SS'' pace; 0 for text that isn't one. */
    public static int parsePace(String pace) {
        if (pace == null) return 0;
        String[] parts = pace.replace("''", "").replace("\"", "").split("'");
        if (parts.length < 2) return 0;
        return StringUtils.parseIntOrZero(parts[0]) * 60 + StringUtils.parseIntOrZero(parts[1]);
    }

    public static int paceToSeconds(String pace) {
        return parsePace(pace);
    }

    /** Pace per kilometre for the seconds taken over the meters. */
    public static String calculatePace(int seconds, double meters) {
        if (seconds <= 0 || meters <= 0) return NO_PACE;
        return formatPace((int) Math.round(seconds * 1000 / meters));
    }

    /** A per-kilometre pace turned into the pace per mile. */
    public static String toImperialPace(String pace) {
        return formatPace(Math.round(parsePace(pace) * UnitUtils.KM_PER_MILE));
    }

    public static String convertSpeedToImperial(String pace) {
        return toImperialPace(pace);
    }

    /** Steps for the distance at a stride of 0.45 × height (cm); 0 without a height. */
    public static int calculateSteps(int heightCm, double meters) {
        if (heightCm <= 0 || meters <= 0) return 0;
        return (int) (meters * 100 / (heightCm * STRIDE_PER_HEIGHT));
    }
}
