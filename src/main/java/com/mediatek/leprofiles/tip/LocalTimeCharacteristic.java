/*
 * Encodes a local time zone offset and a DST offset, both held in milliseconds, into a two-byte
 * characteristic value: a signed byte of quarter hours at offset 0 and an unsigned byte of quarter
 * hours at offset 1. write converts each field through its range-checked helper before calling
 * setValue. read does no decoding and returns false.
 */
package com.mediatek.leprofiles.tip;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

/**
 * LocalTimeCharacteristic
 */
class LocalTimeCharacteristic extends TipCharacteristic {
    private static final String TAG              = "LocalTimeInformation";
    private static final boolean  ENABLED          = true ;

    private static final int    ZERO_OFFSET      = 0x00;
    private static final int    ZERO_BASE        = 0x00;

    private static final int    MIN_UTC_OFFSET   = -128;
    private static final int    UNKNOWN_DST_OFFSET = 255;
    private static final int    SINT8_FORMAT     = BluetoothGattCharacteristic.FORMAT_SINT8;
    private static final int    UINT8_FORMAT     = BluetoothGattCharacteristic.FORMAT_UINT8;
    /**
     * The DST byte offset is the size in FORMAT_SINT8's low nibble, 1, so it follows the one-byte
     * zone offset.
     */
    private static final int    LOCAL_TIME_OFFSET = TipCharacteristic.lowNibble(SINT8_FORMAT);
    private static final int    LOCAL_TIME_OFFSET_ALIAS = LOCAL_TIME_OFFSET;

    /* 2 Bytes */
    /**
     * The local time zone offset from UTC, sint8
     **/
    public int                 utcOffset   = Integer.MIN_VALUE;
    /**
     * Both fields start at Integer.MIN_VALUE. Writing before setting them therefore sends -128 for
     * the zone and 255 for DST, the out-of-range results of the converters.
     */
    public int                 dstOffset   = Integer.MIN_VALUE;


    /**
     * Default constructor.
     */
    public LocalTimeCharacteristic() {
    }

    @Override
    public boolean read(final BluetoothGattCharacteristic characteristic) {
        return false;
    }

    @Override
    public boolean write(BluetoothGattCharacteristic characteristic) {
        // DST at offset 1 is written before the zone at offset 0, so an empty value is first
        // allocated two bytes long. Only the zone write's result is returned.
        writeDstOffset(characteristic, dstOffset);
        return writeLocalTimeOffset(characteristic, utcOffset);
    }

    /**
     * The setters take milliseconds, since write passes the stored numbers straight to the
     * converters. Both always return true.
     */
    public boolean setUtcOffset(int writeLocalUTCOffset) {
        this.utcOffset = writeLocalUTCOffset;
        return true;
    }

    public boolean setDstOffset(int writeDstOffset) {
        this.dstOffset = writeDstOffset;
        return true;
    }

    /**
     * Converts a time zone offset in milliseconds to 15-minute steps,
     * or -128 if it is outside -48..56.
     */
    public final int toQuarterHourOffset(int timeZoneMillis) {
        // Integer division truncates toward zero at each step. 19800000 ms is 19800 s, then 330
        // min, then 22 steps; -12600000 ms gives -14; an offset of 20 minutes drops to 1 step.
        final int timeZoneSecond = timeZoneMillis / 1000;
        final int timeZoneMinute = timeZoneSecond / 60;
        final int timeZoneSteps = timeZoneMinute / 15;
        final int minOffset = -48;
        final int maxOffset = 56;
        // The accepted -48..56 steps span -12:00 to +14:00. Anything else is logged and yields
        // -128.
        if (timeZoneSteps >= minOffset && timeZoneSteps <= maxOffset) {
            return timeZoneSteps;
        } else {
            Log.e(TAG, "Invalid time zone");
            return MIN_UTC_OFFSET;
        }
    }

    /**
     * Converts a DST offset in milliseconds to 15-minute steps,
     * or 255 if it is outside 0..8.
     */
    public final int toDstQuarterHours(int dstOffsetMillis) {
        // The same truncation applies here: 3600000 ms becomes 4 steps and 1800000 ms becomes 2.
        // Negative offsets under 15 minutes truncate to 0 and pass, while larger ones give 255.
        final int dstOffsetSeconds = dstOffsetMillis / 1000;
        final int dstOffsetMinute = dstOffsetSeconds / 60;
        final int dstOffsetSteps = dstOffsetMinute / 15;
        final int minOffset = 0;
        final int maxOffset = 8;
        if (dstOffsetSteps >= minOffset && dstOffsetSteps <= maxOffset) {
            return dstOffsetSteps;
        } else {
            Log.e(TAG, "Invalid DST offset");
            return UNKNOWN_DST_OFFSET;
        }
    }

    public int getUtcOffset() {
        return utcOffset;
    }

    public int getDstOffset() {
        return dstOffset;
    }

    public final boolean writeLocalTimeOffset(final BluetoothGattCharacteristic characteristic, int writeTimeZone) {
        final int quarterOffset = toQuarterHourOffset(writeTimeZone);
        return characteristic.setValue(quarterOffset, SINT8_FORMAT, ZERO_OFFSET);
    }

    public final boolean writeDstOffset(final BluetoothGattCharacteristic characteristic, int dstOffset) {
        final int quarterHours = toDstQuarterHours(dstOffset);
        // Byte 1 is unsigned, which lets 255 mark an unknown DST offset.
        return characteristic.setValue(quarterHours, UINT8_FORMAT, LOCAL_TIME_OFFSET_ALIAS);
    }
}
