/*
 * Collects the string keys and code values shared across the app, so the code that stores a value
 * and the code that reads it use one spelling; each constant's value, not its name, is what gets
 * matched.
 */
package com.rd.rdpresenter.utils;

public class GlobalConstants {

    // 编辑
    public static final String EDIT_KEY = "EDIT_KEY";
    // 位置
    public static final String POSITION_KEY = "POSITION_KEY";

    /**
     * The value is lowercase, unlike the keys around it, which repeat their own name.
     */
    public static final String APP_TOKEN = "token";

    //二维码类型
    public static final String QR_TYPE_KEY = "QR_TYPE_KEY";

    public static final String QR_CONTENT_KEY = "QR_CONTENT_KEY";

    public static final String SCAN_TEXT_KEY = "SCAN_TEXT_KEY";

    //二维码类型： 无
    public final static String QR_TYPE_NONE = "0";
    //二维码类型： 名片
    public final static String QR_TYPE_CARD = "1";
    //二维码类型： 收款
    public final static String QR_TYPE_PAY = "2";

    /**
     * The value is "KEY_DATA", not the constant's name; code that compares raw strings must use
     * that value.
     */
    public static final String KEY_DATE = "KEY_DATA";

    public static final String APP_TYPE_KEY = "APP_TYPE_KEY";


    /**
     * These values must stay distinct from every other key here, since matching is by string
     * value.
     */
    public static final String SPORT_DATE_EVENT_KEY = "SPORT_DATE_EVENT_KEY";

    public static final String SPORT_MODEL_EVENT_KEY = "SPORT_MODEL_EVENT_KEY";
    public static final String SPORT_DATA_EVENT_KEY = "SPORT_DATA_EVENT_KEY";

    /**
     * A statistics-type key followed by its week, month and year values; the MET group below
     * follows the same pattern.
     */
    public static final String BLOOD_SUGAR_TYPE = "bs_statistics_type";
    public static final String BLOOD_SUGAR_TYPE_WEEK = "bs_statistics_type_week";
    public static final String BLOOD_SUGAR_TYPE_MONTH = "bs_statistics_type_month";
    public static final String BLOOD_SUGAR_TYPE_YEAR = "bs_statistics_type_year";
    public static final String MET_TYPE = "met_statistics_type";
    public static final String MET_TYPE_WEEK = "met_statistics_type_week";
    public static final String MET_TYPE_MONTH = "met_statistics_type_month";
    public static final String MET_TYPE_YEAR = "met_statistics_type_year";

    public static final String NUMBER_NAME = "NUMBER_NAME";


    public static final String OLD_FIRMWARE_VER_KEY="OLD_FIRMWARE_VER_KEY";
    public static final String NEW_FIRMWARE_VER_KEY="NEW_FIRMWARE_VER_KEY";


    public static final String EXTRA_WATCH_DIAL_DATA = "EXTRA_WATCH_DIAL_DATA";

    public static final String EXTRA_DIAL_DATA = "EXTRA_DIAL_DATA";

    public static final String EXTRA_WATCH_DIAL_REPLACE = "EXTRA_WATCH_DIAL_REPLACE";





    public static final String FM_DOWNLOAD_PATH="FM_DOWNLOAD_PATH";



}
