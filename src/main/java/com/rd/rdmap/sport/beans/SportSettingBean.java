/*
 * Mutable settings for a sport session: vibration, screen brightness and auto-pause toggles, a
 * zero count defaulting to 3, the map style, the current mode, and one target number per mode.
 * Setters store values as given; getTarget fills in a per-mode default when the stored value is
 * missing or not positive.
 */
package com.rd.rdmap.sport.beans;

import java.util.HashMap;
import java.util.Map;

import com.rd.rdmap.sport.enums.MapEnum;
import com.rd.rdmap.sport.enums.TargetEnum;

/**
 * Sport session settings. Targets are kept per TargetEnum in a map, so each mode remembers its
 * own.
 */
public class SportSettingBean {
    private boolean isVibrator = true;
    private boolean isScreenBright = true;
    private boolean isAutoPause = false;
    private int zeroCount = 3;
    private MapEnum mapSetting = MapEnum.GeneralMap;
    private TargetEnum model = TargetEnum.FreeRunning;
    /**
     * Keyed by mode; setTarget overwrites the entry for that mode only.
     */
    private Map<TargetEnum, Float> targetMap = new HashMap<>();

    public MapEnum getMapSetting() {
        return mapSetting;
    }

    public TargetEnum getModel() {
        return model;
    }

    /**
     * 目标数值，为数字还是距离都是float,按模式区分
     */
    public float getTarget(TargetEnum sportModel) {
        Float target = targetMap.get(sportModel);
        // Checked before comparing, since unboxing a missing entry would throw.
        if (target == null) {
            target = 0.0f;
        }
        // E.g. nothing stored for DistanceTarget reads as 0 and returns 0.5; a stored -2 for
        // TimeTarget returns 5.0; FreeRunning and unlisted modes keep the value, so -1 stays -1.
        if (target <= 0) {
            switch (sportModel) {
                case FreeRunning:
                    break;
                case TimeTarget:
                    target = 5.0f;
                    break;
                case DistanceTarget:
                    target = 0.5f;
                    break;
                case CalorieTarget:
                    target = 50.0f;
                    break;
                default:
                    break;
            }
        }
        return target;
    }

    public int getZeroCount() {
        return zeroCount;
    }

    public boolean isAutoPause() {
        return isAutoPause;
    }

    public boolean isScreenBright() {
        return isScreenBright;
    }

    public boolean isVibrator() {
        return isVibrator;
    }

    public void setAutoPause(boolean autoPause) {
        this.isAutoPause = autoPause;
    }

    public void setMapSetting(MapEnum mapSetting) {
        this.mapSetting = mapSetting;
    }

    public void setModel(TargetEnum model) {
        this.model = model;
    }

    public void setScreenBright(boolean screenBright) {
        this.isScreenBright = screenBright;
    }

    public void setTarget(TargetEnum sportModel, float target) {
        // No range check here; zero or negative values read back as defaults.
        targetMap.put(sportModel, target);
    }

    public void setVibrator(boolean vibrator) {
        this.isVibrator = vibrator;
    }

    public void setZeroCount(int zeroCount) {
        this.zeroCount = zeroCount;
    }

}
