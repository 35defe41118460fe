/*
 * Abstract base for state-change events: a state code chosen from the constants below plus a MAC
 * string, with an optional progress, index, result flag, JSON text and UserBean. Being abstract,
 * it is used through subclasses, which call one of its two constructors. The one-argument form
 * sets mac to an empty string instead of leaving it null. The extra fields are set only through
 * setters and default to 0, false or null. Codes are plain ints, so a caller can pass any value,
 * defined or not.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.EventBean;

public abstract class OtherEvent extends EventBean {
    public static final int STATE_CAMERA_OFF = 1011;
    /**
     * ON and TAKE are offsets from OFF, so CAMERA_OFF 1011 gives ON 1012 and TAKE 1013; changing
     * the base moves all three together.
     */
    public static final int STATE_CAMERA_ON = STATE_CAMERA_OFF + 1;
    public static final int STATE_CAMERA_TAKE = STATE_CAMERA_OFF + 2;

    public static final int STATE_FIND_PHONE_OFF = 1021;
    /**
     * Derived the same way: 1021 + 1 = 1022.
     */
    public static final int STATE_FIND_PHONE_ON = STATE_FIND_PHONE_OFF + 1;


    /**
     * The 1000-range codes fall in bands of ten (1001 to 1005, 1011, 1021, 1031, 1041, 1051,
     * 1061); 10086 sits apart from both ranges.
     */
    public static final int NotificationServiceRunning = 1001;
    public static final int NotificationServiceFailure = 1002;

    public static final int STATE_CHANGE_BLUETOOTH_OFF = 1003;
    public static final int STATE_CHANGE_BLUETOOTH_ON = 1004;
    public static final int STATE_KEEP_LIVE_DO_WORK = 1005;

    public static final int STATE_APP_NOTIFICATION_UP_DATA = 1041;

    public static final int STATE_HEADSET_OFF = 1031;
    /**
     * HEADSET_ON follows the same offset rule: 1031 + 1 = 1032.
     */
    public static final int STATE_HEADSET_ON = STATE_HEADSET_OFF + 1;

    public static final int STATE_FIRMWARE_NOT_COMPLETE = 1051;

    public static final int STATE_LOCALE_CHANGED = 1061;

    public static final int STATE_UPDATE_RECONNECT = 10086;


    /**
     * The 2000-range codes run 2001 to 2015, then jump to 2022 and continue one by one to 2047;
     * 2016 to 2021 are not used here, so a new code can take one of those or 2048.
     */
    public static final int STATE_START_SYNC = 2001;

    public static final int STATE_UNIT = 2002;

    public static final int STATE_TIME_CHANGED = 2003;
    public static final int STATE_GET_DIAL_SUCCESS = 2004;
    public static final int STATE_WATCH_SETTING_SYNC_CHANGE = 2005;
    public static final int STATE_WATCH_SETTING_CHANGE = 2006;
    public static final int STATE_ALARM_CLOCK_CHANGE = 2007;
    public static final int STATE_PUSH_ADDRESS_BOOK = 2008;
    public static final int STATE_PHONE_CALL_HANGUP = 2009;
    public static final int STATE_PHONE_CALL_ANSWER = 2010;
    public static final int STATE_PHONE_CALL_MUTE = 2011;
    public static final int STATE_QR_CODE_APP_LIST_CHANGE = 2012;
    public static final int STATE_BREATHE_INFO_CHANGE = 2013;
    public static final int STATE_BT_INFO_BACK = 2014;
    public static final int STATE_SET_BLE_INFO_BACK = 2015;
    public static final int STATE_BLE_BOND_BONDED = 2022;

    public static final int STATE_MENSTRUAL_CYCLE_CHANGE = 2023;
    public static final int STATE_TAKE_MEDICINE = 2024;
    public static final int STATE_ALTITUDE_PRESSURE_ON = 2025;
    public static final int STATE_ALTITUDE_PRESSURE_OFF = 2026;
    public static final int STATE_BS_MEASURE_ERROR = 2027;
    public static final int STATE_SINGLE_WATCH_DIAL = 2028;
    public static final int STATE_FIRM_VERSION = 2029;
    public static final int STATE_ALI_AGENT = 2030;
    public static final int STATE_SET_WEATHER_FINISHED = 2031;
    public static final int STATE_FIRMWARE_UPDATE_FINISHED = 2032;
    public static final int STATE_ALI_AGENT_CERT_STATE_RESP = 2033;
    public static final int STATE_SET_WEATHER_START = 2034;
    public static final int STATE_DUAL_DEVICE_RECONNECT = 2035;
    public static final int STATE_ACTIVITY_TARGET_CHANGE = 2036;
    public static final int STATE_SMS_SEND_SUCCESS = 2037;
    public static final int STATE_QUEST_SMS_PERMISSION = 2038;
    public static final int STATE_SEND_FAIL_DISCONNECT_RECONNECT = 2039;
    public static final int STATE_DEVICE_WEATHER_RESP = 2040;
    public static final int STATE_GET_BS_CALIBRATION = 2041;
    public static final int STATE_GET_ALI_AGENT_STATE_RESP = 2042;
    public static final int STATE_ALI_AGENT_CERT_READY = 2043;

    public static final int STATE_ENABLE_NOTIFICATION_FAIL = 2044;

    public static final int STATE_WEPAY_CERT_READY = 2045;

    public static final int STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN = 2046;
    public static final int STATE_WORLD_CLOCK_CHANGE = 2047;

    /**
     * Holds one of the codes above, but setState accepts any int.
     */
    private int state;

    /**
     * Empty, not null, after the one-argument constructor; the two-argument constructor stores
     * whatever it is given, including null.
     */
    private String mac;

    /**
     * Float with no range check, so the scale is set by the code that fills it.
     */
    private float progress;

    private int index;

    private boolean result;

    private String json;

    private UserBean userBean;


    /**
     * Both constructors go through setState and setMac, so a subclass overriding those setters has
     * its override run during construction, before its own fields are initialised.
     */
    public OtherEvent(int state) {
        setState(state);
        setMac("");
    }

    public OtherEvent(int state, String mac) {
        setState(state);
        setMac(mac);
    }

    public int getIndex() {
        return index;
    }

    public String getJson() {
        return json;
    }

    public String getMac() {
        return mac;
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public boolean isResult() {
        return result;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
