/*
 * Encodes four one-byte unsigned fields into a reference-time characteristic value: time source at
 * offset 0, accuracy at 1, days since update at 2 and hours since update at 3. Setters store the
 * values, and write encodes them from the highest offset down. read does no decoding and returns
 * false. timeSource defaults to TIME_SOURCE_UNKNOWN and the other three fields default to 255.
 */
package com.mediatek.leprofiles.tip;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * ReferenceTimeCharacteristic
 */
class ReferenceTimeCharacteristic extends TipCharacteristic {

    private static final String TAG                     = "ReferenceTimeInformation";
    private static final boolean ENABLED                = true ;

    private static final int    ZERO_OFFSET             = 0x00;
    private static final int    SOURCE_OFFSET           = 0x00;

    private static final int    ACCURACY_OFFSET         = 0x11;
    private static final int    UINT8_FORMAT            = BluetoothGattCharacteristic.FORMAT_UINT8;
    private static final int    UINT8_FORMAT_BASE       = UINT8_FORMAT;
    /**
     * Holds 1, the size in UINT8's low nibble, and serves as the byte offset that writeAccuracy
     * uses.
     */
    private static final int    DAYS_SINCE_UPDATE_FORMAT= (TipCharacteristic.lowNibble(UINT8_FORMAT));
    private static final int    ACCURACY_OFFSET_ALIAS   = (DAYS_SINCE_UPDATE_FORMAT);
    /**
     * Each further field adds one byte: days since update at 2, and hours since update at 3
     * through HOURS_SINCE_UPDATE_FORMAT.
     */
    private static final int    DAYS_SINCE_UPDATE_OFFSET= ACCURACY_OFFSET_ALIAS + TipCharacteristic.lowNibble(UINT8_FORMAT_BASE);
    private static final int    DAYS_SINCE_UPDATE_OFFSET_ALIAS = DAYS_SINCE_UPDATE_OFFSET;
    private static final int    UINT8_FORMAT_ALT        = UINT8_FORMAT_BASE;
    private static final int    HOURS_SINCE_UPDATE_FORMAT=DAYS_SINCE_UPDATE_OFFSET_ALIAS + TipCharacteristic.lowNibble(UINT8_FORMAT_ALT);
    private static final int    HOURS_SINCE_UPDATE_OFFSET=HOURS_SINCE_UPDATE_FORMAT;

    /** The source of time, uint8 **/
    public int                 timeSource          = TipConstants.TIME_SOURCE_UNKNOWN;
    /** The accurracy of time, uint8 **/
    public int                 accuracy            = TipConstants.ACCURACY_INVALID;
    /** The days since last update, uint8 **/
    public int                 daysSinceUpdate     = TipConstants.ACCURACY_INVALID;
    /** The hours since last update, uint8 **/
    public int                 hoursSinceUpdate    = TipConstants.ACCURACY_INVALID;

    /**
     * Default constructor.
     */
    public ReferenceTimeCharacteristic() {
    }

    @Override
    public boolean read(final BluetoothGattCharacteristic characteristic) {
        return false;
    }

    @Override
    public boolean write(BluetoothGattCharacteristic characteristic) {
        // Writing hours at offset 3 first lets an empty value be allocated four bytes long before
        // the lower offsets are written. Only the time source write's result is returned.
        writeHoursSinceUpdate(characteristic, hoursSinceUpdate);
        writeDaysSinceUpdate(characteristic,  daysSinceUpdate);
        writeAccuracy(characteristic, accuracy);
        return writeTimeSource(characteristic, timeSource);
    }

    /**
     * Setters store the value without range checks and always return true. Values above 255 lose
     * their upper bits when written, so 256 goes out as 0.
     */
    public boolean setTimeSource(int writeTimeSource) {
        this.timeSource = writeTimeSource;
        return ENABLED;
    }

    public boolean setAccuracy(int writeAccuracy) {
        this.accuracy = writeAccuracy;
        return ENABLED;
    }

    public boolean setDaysSinceUpdate(int writeDaysSinceUpdate) {
        this.daysSinceUpdate = writeDaysSinceUpdate;
        return ENABLED;
    }

    public boolean setHoursSinceUpdate(int writeHoursSinceUpdate) {
        this.hoursSinceUpdate = writeHoursSinceUpdate;
        return ENABLED;
    }

    public int getTimeSource() {
        return timeSource;
   }

    public int getDaysSinceUpdate() {
        return daysSinceUpdate;
   }

    public int getHoursSinceUpdate() {
        return hoursSinceUpdate;
   }

   public int getAccuracy() {
       return accuracy;
   }

    /**
     * The time source codes in TipConstants, 0x00 to 0x06 plus 0xFE and 0xFF, each fit the single
     * byte at offset 0.
     */
    public final boolean writeTimeSource(final BluetoothGattCharacteristic characteristic, int writeTimeSource) {
        return characteristic.setValue(writeTimeSource, UINT8_FORMAT_BASE, SOURCE_OFFSET);
    }

    public final boolean writeAccuracy(final BluetoothGattCharacteristic characteristic, int writeAccuracy) {
        // Accuracy goes at offset 1, right after the time source.
        return characteristic.setValue(writeAccuracy, UINT8_FORMAT_BASE, DAYS_SINCE_UPDATE_FORMAT);
    }

    public final boolean writeDaysSinceUpdate(final BluetoothGattCharacteristic characteristic, int writeDays) {
        return characteristic.setValue(writeDays, UINT8_FORMAT_BASE, DAYS_SINCE_UPDATE_OFFSET_ALIAS);
    }

    public final boolean writeHoursSinceUpdate(final BluetoothGattCharacteristic characteristic, int writeHours) {
        // Hours use UINT8_FORMAT, the same format as UINT8_FORMAT_BASE, at offset 3.
        return characteristic.setValue(writeHours, UINT8_FORMAT, HOURS_SINCE_UPDATE_OFFSET);
    }

}
