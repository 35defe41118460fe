/*
 * Shared integer codes for the time profile: time source values, accuracy markers and DST values,
 * all plain constants with no behavior.
 */
package com.mediatek.leprofiles.tip;

/**
 * Definition constants for Time Profile.
 */
class TipConstants {

    /**
     * Time source codes each fit one unsigned byte. ReferenceTimeCharacteristic starts from
     * TIME_SOURCE_UNKNOWN.
     */
    public static final int TIME_SOURCE_UNKNOWN     = 0x00;
    public static final int TIME_SOURCE_MANUAL      = 0x01;
    public static final int TIME_SOURCE_NTP         = 0x02;
    public static final int TIME_SOURCE_GPS         = 0x03;
    public static final int TIME_SOURCE_RADIO       = 0x04;
    public static final int TIME_SOURCE_ATOMIC_CLOCK= 0x05;
    public static final int TIME_SOURCE_CELLULAR    = 0x06;
    public static final int TIME_SOURCE_RESERVED    = 0xFE;
    public static final int TIME_SOURCE_INVALID     = 0xFF;

    public static final int ACCURACY_NONE           = 0;
    /**
     * 255 is the starting value for accuracy and for days and hours since update in
     * ReferenceTimeCharacteristic.
     */
    public static final int ACCURACY_INVALID        = 255;
    
    public static final int DST_STANDARD            = 0;
    public static final int DST_HALF_HOUR           = 1;
    public static final int DST_DAYLIGHT            = 2;
    public static final int DST_DOUBLE_SUMMER       = 4;
    public static final int DST_SUMMER              = 8;

    public static final int DST_NONE                = 0;
    public static final int DST_ZERO                = 0;

    public TipConstants() {
    }
}
