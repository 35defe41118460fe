/*
 * Maps a ten-byte current-time value held in a BluetoothGattCharacteristic to and from a Joda
 * DateTime plus three integer fields. read decodes every field through the per-field readers into
 * the public fields. write encodes those fields back through the per-field writers, highest byte
 * offset first. Each field sits at a fixed offset built from the byte sizes of the Android format
 * constants: year as a little-endian uint16 at bytes 0-1, then one byte each for month, day, hour,
 * minute, second, adjust reason, fractions and day of week at bytes 2 through 9. dateTime starts
 * null and must be set before write.
 */
package com.mediatek.leprofiles.tip;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.Objects;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * CurrentTimeCharacteristic
 */
class CurrentTimeCharacteristic extends TipCharacteristic {
    private static final String TAG        = "CurrentTime";
    private static final boolean  ENABLED = true ;
    /**
     * ZERO_OFFSET is the byte offset of the year, the start of the value.
     */
    static final int    ZERO_OFFSET            = 0x00;
    static final int    NONE_OFFSET            = 0x00;

    /** The year is a uint16 at bytes 0-1. **/
    static final int    UINT16_FORMAT          = BluetoothGattCharacteristic.FORMAT_UINT16;
    static final int    UINT8_FORMAT_BASE      = BluetoothGattCharacteristic.FORMAT_UINT8;
    /**
     * Offsets chain from the byte size held in each format's low nibble. UINT16 gives 2, so month
     * sits at 2, and every UINT8 step adds 1, giving day 3, hour 4, minute 5 and second 6.
     */
    static final int    MONTH_OFFSET           = (TipCharacteristic.lowNibble(UINT16_FORMAT));
    static final int    UINT8_FORMAT_SECONDARY = UINT8_FORMAT_BASE;
    static final int    DAY_OFFSET             = MONTH_OFFSET + TipCharacteristic.lowNibble(UINT8_FORMAT_SECONDARY);
    static final int    UINT8_FORMAT_THIRD     = UINT8_FORMAT_BASE;
    static final int    HOUR_OFFSET            = DAY_OFFSET + TipCharacteristic.lowNibble(UINT8_FORMAT_THIRD);
    static final int    UINT8_FORMAT_FOURTH    = UINT8_FORMAT_BASE;
    static final int    MINUTE_OFFSET          = HOUR_OFFSET + TipCharacteristic.lowNibble(UINT8_FORMAT_FOURTH);
    static final int    UINT8_FORMAT_FIFTH     = UINT8_FORMAT_BASE;
    static final int    UINT8_FORMAT_ALT       = UINT8_FORMAT_BASE;
    static final int    SECOND_OFFSET          = MINUTE_OFFSET + TipCharacteristic.lowNibble(UINT8_FORMAT_FIFTH);
    static final int    UINT8_FORMAT_SIXTH     = UINT8_FORMAT_BASE;
    /**
     * SECOND_OFFSET_ALIAS is the byte after the second, 7, and becomes the adjust-reason offset.
     * Fractions then sit at 8 and day of week at 9, so a full value spans ten bytes.
     */
    static final int    SECOND_OFFSET_ALIAS    = SECOND_OFFSET + TipCharacteristic.lowNibble(UINT8_FORMAT_SIXTH);
    static final int    ADJUST_REASON_OFFSET   = SECOND_OFFSET_ALIAS;
    static final int    ADJUST_REASON_NEXT_OFFSET = ADJUST_REASON_OFFSET + TipCharacteristic.lowNibble(UINT8_FORMAT_ALT);
    static final int    FRACTIONS_OFFSET          = ADJUST_REASON_NEXT_OFFSET;
    static final int    FRACTIONS_NEXT_OFFSET = FRACTIONS_OFFSET + TipCharacteristic.lowNibble(UINT8_FORMAT_BASE);
    static final int    DAY_OF_WEEK_OFFSET = FRACTIONS_NEXT_OFFSET;
    

    /**
     * These are the values read fills and write encodes. dateTime must be non-null before write,
     * since writeDateTime dereferences it.
     */
    public DateTime    dateTime      = null;
    public int         adjustReason  = 0;
    public int         fractions256  = 0;
    public int         dayOfWeek     = 0;
    /**
     * Default constructor.
     */
    public CurrentTimeCharacteristic() {
    }

    @Override
    public boolean read(final BluetoothGattCharacteristic characteristic) {
        // ENABLED is a constant true, so every field is decoded and true is returned. A field that
        // cannot be read comes back as 0.
        if (ENABLED) {
            dateTime = readDateTime(characteristic);
            adjustReason = readAdjustReason(characteristic);
            fractions256 = readFractions256(characteristic);
            dayOfWeek = readDayOfWeek(characteristic);
        }
        return ENABLED;
    }

    @Override
    public boolean write(BluetoothGattCharacteristic characteristic) {
        // Fields are written from the highest offset down. On a characteristic with no value yet,
        // the first setValue therefore allocates all ten bytes and the later writes fit. Only the
        // year write's result is returned, so earlier failures are dropped.
        writeDayOfWeek(characteristic, dayOfWeek);
        writeFractions256(characteristic, fractions256);
        writeAdjustReason(characteristic, adjustReason);
        return writeDateTime(characteristic, dateTime);
    }

    /**
     * Stores the DateTime for the next write without any check and returns true.
     */
    public boolean setDateTime(DateTime writeDateTime) {
        Objects.toString(writeDateTime);
        this.dateTime = writeDateTime;
        return ENABLED;
    }

    /**
     * Each setter below only stores its value for the next write and returns true. UINT8 fields
     * keep just the low eight bits when written, so 300 goes out as 44.
     */
    public boolean setAdjustReason(int writeAdjustReason) {
        this.adjustReason = writeAdjustReason;
        return ENABLED;
    }

    public boolean setFractions256(int writeFractions256) {
        this.fractions256 = writeFractions256;
        return ENABLED;
    }

    public boolean setDayOfWeek(int writeDayOfWeek) {
        this.dayOfWeek = writeDayOfWeek;
        return ENABLED;
    }

    public DateTime getDateTime() {
        Objects.toString(dateTime);
        return dateTime;
    }

    public int getAdjustReason() {
        return adjustReason;
    }

    public int getFractions256() {
        return fractions256;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * The year goes out as two little-endian bytes at 0-1, so a year of 0x07D0 is written as 0xD0
     * then 0x07.
     */
    public final boolean writeYear(BluetoothGattCharacteristic characteristic, int writeYear) {
        return characteristic.setValue(writeYear, UINT16_FORMAT, ZERO_OFFSET);
    }

    public final boolean writeMonth(BluetoothGattCharacteristic characteristic, int writeMonth) {
        return characteristic.setValue(writeMonth, UINT8_FORMAT_BASE, MONTH_OFFSET);
    }

    public final boolean writeDay(BluetoothGattCharacteristic characteristic, int writeDay) {
        return characteristic.setValue(writeDay, UINT8_FORMAT_SECONDARY, DAY_OFFSET);
    }

    public final boolean writeHour(BluetoothGattCharacteristic characteristic, int writeHour) {
        return characteristic.setValue(writeHour, UINT8_FORMAT_THIRD, HOUR_OFFSET);
    }

    public final boolean writeMinute(BluetoothGattCharacteristic characteristic, int writeMinute) {
        return characteristic.setValue(writeMinute, UINT8_FORMAT_FOURTH, MINUTE_OFFSET);
    }

    public final boolean writeSecond(BluetoothGattCharacteristic characteristic, int writeSecond) {
        return characteristic.setValue(writeSecond, UINT8_FORMAT_FIFTH, SECOND_OFFSET);
    }

    /**
     * Writes the date and time fields; the result is that of the year write.
     */
    public final boolean writeDateTime(BluetoothGattCharacteristic characteristic, DateTime time) {
        // Fields go out from second (offset 6) down to year (offset 0), each taken in the
        // DateTime's own zone. The month is Joda's 1-12 value.
        writeSecond(characteristic, time.getSecondOfMinute());
        writeMinute(characteristic, time.getMinuteOfHour());
        writeHour(characteristic, time.getHourOfDay());
        writeDay(characteristic, time.getDayOfMonth());
        writeMonth(characteristic, time.getMonthOfYear());
        return writeYear(characteristic, time.getYear());
    }

    public final DateTime readDateTime(final BluetoothGattCharacteristic characteristic) {
        // Bytes are interpreted in the device's default time zone, so the same bytes give
        // different instants on devices set to different zones.
        DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        // Each reader returns 0 for a null characteristic or for a value too short for its offset.
        // A month or day of 0 then makes the DateTime constructor throw
        // IllegalFieldValueException, as does an hour over 23 or a minute or second over 59.
        int writeSecond = readSecond(characteristic);
        int writeMinute = readMinute(characteristic);
        int writeHour = readHour(characteristic);
        int writeDay = readDay(characteristic);
        int writeMonth = readMonth(characteristic);
        int writeYear = readYear (characteristic);
        // The DateTime holds whole seconds only. fractions256 is kept in its own field and is not
        // folded in.
        DateTime dateTime = new DateTime(writeYear,
            writeMonth, writeDay,
            writeHour, writeMinute, writeSecond,
            dateTimeZone);
        return dateTime;
    }

    /**
     * Adjust reason is one byte at offset 7, directly after the second.
     */
    public final boolean writeAdjustReason(final BluetoothGattCharacteristic characteristic, int adjustReason) {
        return characteristic.setValue(adjustReason, UINT8_FORMAT_BASE, ADJUST_REASON_OFFSET);
    }

    /**
     * Fractions go at offset 8 and day of week at offset 9. Neither is range-checked before
     * writing.
     */
    public final boolean writeFractions256(final BluetoothGattCharacteristic characteristic, int fractions256) {
        return characteristic.setValue(fractions256, UINT8_FORMAT_BASE, FRACTIONS_OFFSET);
    }

    public final boolean writeDayOfWeek(final BluetoothGattCharacteristic characteristic, int dayOfWeek) {
        return characteristic.setValue(dayOfWeek, UINT8_FORMAT_BASE, DAY_OF_WEEK_OFFSET);
    }

    /**
     * Every reader below follows this pattern. getIntValue yields null when the offset plus the
     * field size exceeds the stored value; that case is logged and mapped to 0, as is a null
     * characteristic. As a result, 0 cannot be told apart from a real zero.
     */
    public final int readSecond(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            // The second is read with UINT8_FORMAT_SIXTH, the same one-byte unsigned format, at
            // offset 6.
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_SIXTH, SECOND_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readMinute(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_FOURTH, MINUTE_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readHour(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_THIRD, HOUR_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readDay(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_SECONDARY, DAY_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readMonth(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_BASE, MONTH_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readYear(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            // The year is the only two-byte field, so bytes 0xD0, 0x07 at 0-1 read back as 0x07D0.
            final Integer intValue = characteristic.getIntValue(UINT16_FORMAT, ZERO_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readAdjustReason(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_BASE, ADJUST_REASON_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readFractions256(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_BASE, FRACTIONS_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }

    public final int readDayOfWeek(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            // Day of week is the last byte, offset 9. A value shorter than ten bytes returns 0
            // here even when the date fields read.
            final Integer intValue = characteristic.getIntValue(UINT8_FORMAT_BASE, DAY_OF_WEEK_OFFSET);
            if (intValue != null) {
                return intValue.intValue();
            } else {
                Log.e(TAG, "intValue is null");
            }
        } else {
            Log.e(TAG, "characteristic is null");
        }
        return 0;
    }
}
