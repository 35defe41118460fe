/*
 * Parses the split reply to GET,0 into firmware details, the feature flag string, pending record
 * counts, battery state, the user settings and the automatic heart-rate settings. Each group is
 * read through part(), which yields an empty array for a missing field, and is taken only when it
 * has enough pieces, so a short or truncated reply leaves that group at its default. The feature
 * string is kept as sent, and each is...Supported getter looks up one character of it every time
 * it is called.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdmtk.bean.send.MtkAutoHeartBean;
import com.rd.rdmtk.bean.send.MtkUserBean;
import com.rd.rdutils.StringUtils;

/**
 * 手表信息: the reply to GET,0. Its comma fields after "GET,0" are
 * [2] "firmwareVersion|platform|dualBond",
 * [3] the feature flags, one '0'/'1' character each, in the order step, sport, sleep, heart, bp,
 * bo, autoHeart, ecg, temp, weather, alarmClock, camera, dial, qrCode, bleBond,
 * [4] "sleepCount|heartCount|bpCount|boCount" (records waiting on the watch),
 * [5] "battery|level|charge" (percent, as every BatteryEvent reader takes it; level 0-4; charging state),
 * [6] the user as in SET,20 "stepGoal|sex|height|weight",
 * [7] the automatic heart rate as in SET,29 "check|startH|startM|endH|endM|interval".
 * Missing fields keep their defaults.
 */
public class MtkWatchInfoBean extends MtkBean {
    /**
     * These are character positions in the feature string; position 0 is the first character after
     * trimming.
     */
    private static final int STEP = 0, SPORT = 1, SLEEP = 2, HEART = 3, BP = 4, BO = 5, AUTO_HEART = 6,
            ECG = 7, TEMP = 8, WEATHER = 9, ALARM_CLOCK = 10, CAMERA = 11, DIAL = 12, QR_CODE = 13,
            BLE_BOND = 14;

    public String firmwareVersion = "";
    public int firmwarePlatform = -1;
    public boolean dualBond;
    public String features = "";
    public int sleepCount, heartCount, bpCount, boCount;
    public int battery, batteryLevel, batteryState;
    public MtkUserBean userBean = new MtkUserBean();
    public MtkAutoHeartBean autoHeart = new MtkAutoHeartBean();

    public MtkWatchInfoBean(String[] params) {
        super(MtkBeanEnum.WatchInfo);
        // These three are taken piece by piece, so "2.1|3" sets the version and platform and
        // leaves dualBond false.
        String[] p = part(params, 2);
        if (p.length > 0) firmwareVersion = p[0];
        if (p.length > 1) firmwarePlatform = StringUtils.toInt(p[1]);
        // Only a value of exactly 1 counts as dual bond; any other value gives false.
        if (p.length > 2) dualBond = StringUtils.toInt(p[2]) == 1;
        // Trimming matters here: a leading space would otherwise shift every flag one position
        // later.
        if (params.length > 3) features = params[3].trim();
        p = part(params, 4);
        // The four counts are taken together or not at all; three pieces leave every count at 0.
        if (p.length >= 4) {
            sleepCount = StringUtils.toInt(p[0]);
            heartCount = StringUtils.toInt(p[1]);
            bpCount = StringUtils.toInt(p[2]);
            boCount = StringUtils.toInt(p[3]);
        }
        p = part(params, 5);
        if (p.length >= 3) {
            battery = StringUtils.toInt(p[0]);
            batteryLevel = StringUtils.toInt(p[1]);
            batteryState = StringUtils.toInt(p[2]);
        }
        p = part(params, 6);
        if (p.length >= 4) {
            userBean = new MtkUserBean(StringUtils.toInt(p[0]), StringUtils.toInt(p[1]),
                    StringUtils.toInt(p[2]), StringUtils.toInt(p[3]));
        }
        p = part(params, 7);
        if (p.length >= 6) {
            autoHeart = new MtkAutoHeartBean(StringUtils.toInt(p[0]) == 1, StringUtils.toInt(p[1]),
                    StringUtils.toInt(p[2]), StringUtils.toInt(p[3]), StringUtils.toInt(p[4]),
                    StringUtils.toInt(p[5]));
        }
    }

    private static String[] part(String[] params, int index) {
        // A missing field gives an empty array, which fails every length check above. A present
        // but empty field splits to one empty piece, so the only value set from it is the firmware
        // version, as "".
        return params.length > index ? params[index].trim().split("\\|") : new String[0];
    }

    private boolean has(int feature) {
        // A flag is on only when its character is '1'. With features "1011", has(SLEEP) is true
        // and has(SPORT) is false; has(ECG) is also false, because position 7 is past the end.
        return features.length() > feature && features.charAt(feature) == '1';
    }

    public String firmwareVersion() { return firmwareVersion; }
    public int firmwarePlatform() { return firmwarePlatform; }
    public boolean dualBond() { return dualBond; }
    public int battery() { return battery; }
    public int batteryLevel() { return batteryLevel; }
    public int batteryState() { return batteryState; }
    /** Level 0 is the lowest of 0-4. */
    public boolean lowPower() { return batteryLevel == 0; }
    public MtkUserBean getUserBean() { return userBean; }
    public MtkAutoHeartBean autoHeart() { return autoHeart; }
    public int getSleepCount() { return sleepCount; }
    public int getHeartCount() { return heartCount; }
    public int getBpCount() { return bpCount; }
    public int getBoCount() { return boCount; }
    public boolean isStepSupported() { return has(STEP); }
    public boolean isSportSupported() { return has(SPORT); }
    public boolean isSleepSupported() { return has(SLEEP); }
    public boolean isHeartSupported() { return has(HEART); }
    public boolean isBpSupported() { return has(BP); }
    public boolean isBoSupported() { return has(BO); }
    public boolean isAutoHeartSupported() { return has(AUTO_HEART); }
    public boolean isEcgSupported() { return has(ECG); }
    public boolean isTempSupported() { return has(TEMP); }
    public boolean isWeatherSupported() { return has(WEATHER); }
    public boolean isAlarmClockSupported() { return has(ALARM_CLOCK); }
    public boolean isCameraSupported() { return has(CAMERA); }
    public boolean isDialSupported() { return has(DIAL); }
    public boolean isQrCodeSupported() { return has(QR_CODE); }
    public boolean isBleBondSupported() { return has(BLE_BOND); }
}
