package com.mediatek.leprofiles.tip;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * TimeProfileCharacteristic
 */
class TipCharacteristic {

    private static final String TAG         = "TipCharacteristic";

    public TipCharacteristic() {
    }

    /**
     * Read value from characteristic.
     * @param characteristic the GATT characteristic.
     * @return true if success, otherwise false.
     */
    public boolean read(final BluetoothGattCharacteristic characteristic) {
        // The base class neither reads nor writes anything; subclasses override both methods.
        return false;
    }

    /**
     * Write value to characteristic.
     * @param characteristic the GATT characteristic.
     * @return true if success, otherwise false.
     */
    public boolean write(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    /**
     * Helper function to retrieve the size in bytes held in the low nibble of a GATT format type.
     * @param formatType the GATT format type.
     * @return the low nibble of the format type.
     */
    public static int lowNibble(int formatType) {
        // Android formats hold their byte size in the low nibble: FORMAT_UINT8 0x11 and
        // FORMAT_SINT8 0x21 give 1, and FORMAT_UINT16 0x12 gives 2. Any format type is accepted.
        return formatType & 0x0F;
    }
}
