/*
 * Holds the string codes of the text protocol exchanged with the watch. DataAnalysisUtils
 * dispatches incoming messages on a command type (SET, GET, SEND, RET) and a numeric code. The
 * same number can mean different things under different types: 17 is ECG info under SET but the
 * sport index under GET, and 24 is the camera under SET but heart segments under GET. The PHONE_
 * strings are complete outgoing commands, and getHeaderPrefix builds a prefix whose layout matches
 * what the parser expects ahead of a command type.
 */
package com.rd.rdmtk.main;

import com.rd.rdmtk.MtkBase;

public class MtkAgreement {


    /**
     * SET
     */
    public static final String SET = "SET";
    public static final String SET_FindPhone = "50";
    public static final String SET_Unit = "45";
    public static final String SET_Ecg = "18";
    public static final String SET_Ecg_Info = "17";
    public static final String SET_Camera = "24";
    public static final String SET_MUSIC = "43";

    /**
     * Matched against field 2 of a SET 43 message after StringUtils.toInt; values outside 2 to 8
     * trigger no music action.
     */
    public static final int MUSIC_STOP = 2;
    public static final int MUSIC_OPEN = 3;
    public static final int MUSIC_SUSPEND = 4;
    public static final int MUSIC_VOLUME_UP = 5;
    public static final int MUSIC_VOLUME_DOWN = 6;
    /**
     * 上一曲 7 下一曲 8
     */
    public static final int MUSIC_PREVIOUS_PIECE = 7;
    public static final int MUSIC_NEXT_TRACK = 8;
    /**
     * GET
     */
    public static final String GET = "GET";
    public static final String GET_Alarm_Clock = "15";
    public static final String GET_WatchInfo = "0";
    public static final String GET_WatchDial = "80";
    //步数
    public static final String GET_Step = "20";
    public static final String GET_Step_Part = "21";
    public static final String GET_Heart_Part = "24";
    public static final String GET_Qr_AppList = "85";
    //睡眠
    public static final String GET_Sleep = "23";
    public static final String GET_Sport = "17";
    public static final String GET_Sport_Part = "18";
    public static final String GET_Ecg = "30";
    //血压
    public static final String GET_SEND_BP = "51";
    //血氧
    public static final String GET_SEND_BO = "52";
    //体温
    public static final String GET_SEND_Temp = "53";
    /**
     * SEND
     */
    //手环上传过来的数据
    public static final String SEND = "SEND";
    public static final String SEND_Ecg = "13";
    public static final String SEND_Step = "20";
    public static final String SEND_Heart = "22";
    public static final String SEND_Battery = "23";
    public static final String SEND_Headset = "84";
    //血压
    public static final String SEND_Bp = "51";
    //血氧
    public static final String SEND_Bo = "52";
    //体温
    public static final String SEND_Temp = "53";
    public static final String RET = "RET";
    /**
     * Matched against field 2 of a RET message; the numbers equal the codes of the SET,80, SET,81
     * and SET,82 dial commands below.
     */
    public static final String RET_SET_WatchDial_80 = "80";
    public static final String RET_SET_WatchDial_81 = "81";
    public static final String RET_SET_WatchDial_82 = "82";
    /**
     * PHONE
     */
    public static final String PHONE_SET_USER = "SET,20,";
    public static final String PHONE_SET_TIME_DATA = "SET,55,";
    public static final String PHONE_SET_AUTO_HEART = "SET,29,";
    public static final String PHONE_SET_ECG = "SET,26,";
    public static final String PHONE_SET_Running = "SET,25,";
    public static final String PHONE_SET_Language = "SET,44,";
    public static final String PHONE_SET_UNIT = "SET,45,";
    public static final String PHONE_SET_CLOSE_CAMERA = "SET,24,0";
    public static final String PHONE_SET_ALARM_CLOCK = "SET,13,";
    public static final String PHONE_SET_DIAL_INFO = "SET,80,";
    public static final String PHONE_SET_DIAL_DATA = "SET,81,";
    public static final String PHONE_SET_DIAL_FINISH = "SET,82,";

    public static final String PHONE_QR_CODE = "SET,85,";

    /**
     * Ends in a semicolon, unlike the comma-based commands.
     */
    public static final String PHONE_Weather = "WEATHER;";
    public static final String PHONE_GET_WATCH_DATA = "GET,0";
    public static final String PHONE_GET_DIAL_INFO = "GET,80";
    public static final String PHONE_GET_SPORT = "GET,18,";
    public static final String PHONE_GET_SPORT_INDEX = "GET,17";
    public static final String PHONE_GET_STEP_PART = "GET,21";
    public static final String PHONE_GET_SLEEP = "GET,23";
    public static final String PHONE_GET_Heart_Rate = "GET,24";
    public static final String PHONE_GET_ECG = "GET,30";
    public static final String PHONE_GET_DAY_STEP = "GET,20";
    public static final String PHONE_GET_BP = "GET,51";
    public static final String PHONE_GET_BO = "GET,52";
    public static final String PHONE_GET_BS = "GET,100";
    public static final String PHONE_GET_TEMP = "GET,53";
    public static final String PHONE_GET_MET = "GET,101";
    public static final String PHONE_GET_QR_LIST = "GET,85";

    /**
     * Example: this prefix plus "GET,0" gives a first comma field "<head> 0 0 GET", whose last
     * space token is where parseReceivedData reads the command type.
     */
    public static String getHeaderPrefix() {
        return MtkBase.getHead() + " 0 0 ";
    }

}
