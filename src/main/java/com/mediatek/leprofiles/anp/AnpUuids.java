/*
 * Constants for the alert notification service: single-bit flags, small values, and the service,
 * characteristic and configuration-descriptor UUIDs, plus a helper that joins two byte arrays.
 */
package com.mediatek.leprofiles.anp;

import java.util.UUID;

class AnpUuids {
    /**
     * FLAG_1 to FLAG_512 are ten single-bit masks covering bits 0 to 9.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    /**
     * Each UUID is a 16-bit Bluetooth assigned number placed in the standard Bluetooth base UUID.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("00001811-0000-1000-8000-00805f9b34fb");
    public static final UUID CONTROL_POINT_UUID = UUID.fromString("00002a44-0000-1000-8000-00805f9b34fb");
    public static final UUID NEW_ALERT_UUID = UUID.fromString("00002a45-0000-1000-8000-00805f9b34fb");
    public static final UUID UNREAD_ALERT_UUID = UUID.fromString("00002a46-0000-1000-8000-00805f9b34fb");
    public static final UUID SUPPORTED_NEW_ALERT_UUID = UUID.fromString("00002a47-0000-1000-8000-00805f9b34fb");
    public static final UUID SUPPORTED_UNREAD_ALERT_UUID = UUID.fromString("00002a48-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Returns a new array with the header bytes first, then the body: {1, 2} and {3} give {1, 2,
     * 3}; either array may be empty.
     */
    public static byte[] concatBytes(byte[] header, byte[] body) {

        byte[] dest = new byte[header.length + body.length];

        System.arraycopy(header, 0, dest, 0, header.length);
        System.arraycopy(body, 0, dest, header.length, body.length);

        return dest;
    }
}
