/*
 * Holds the disconnect codes as public int constants in two series, 1000 to 1004 and 2000 to 2004,
 * each constant's value matching the number in its name.
 */
package com.rd.rdbluetooth.utils;

/**
 * Description：跟蓝牙相关一些常量
 */
public class BConstants {
    public static final int DISCONNECT_CODE_1000 = 1000;
    public static final int DISCONNECT_CODE_1001 = 1001;

    public static final int DISCONNECT_CODE_1002 = 1002;

    public static final int DISCONNECT_CODE_1003 = 1003;

    public static final int DISCONNECT_CODE_1004 = 1004;

    public static final int DISCONNECT_CODE_2000 = 2000;

    public static final int DISCONNECT_CODE_2001 = 2001;

    public static final int DISCONNECT_CODE_2002 = 2002;

    public static final int DISCONNECT_CODE_2003 = 2003;

    public static final int DISCONNECT_CODE_2004 = 2004;
}
