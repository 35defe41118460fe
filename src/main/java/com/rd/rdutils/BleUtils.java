/*
 * Walks a BLE advertising payload one length-type-value structure at a time and collects the
 * service UUIDs from the 16-, 32- and 128-bit list types in payload order, skipping every other
 * type. A null payload gives an empty list.
 */
package com.rd.rdutils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Reads the service UUIDs a watch advertises from the raw scan record (the advertising data's
 * length-type-value structures: 16-, 32- and 128-bit service UUID lists).
 */
public final class BleUtils {
    /**
     * A short UUID becomes a full one by putting eight hex digits before this tail: bytes 0x34
     * 0x12 give 00001234-0000-1000-8000-00805f9b34fb.
     */
    private static final String BASE_UUID = "-0000-1000-8000-00805f9b34fb";

    private BleUtils() {
    }

    public static List<UUID> parseUuids(byte[] scanRecord) {
        List<UUID> uuids = new ArrayList<>();
        if (scanRecord == null) {
            return uuids;
        }
        int offset = 0;
        // Each structure is a length byte followed by that many bytes of type and data. A zero
        // length, or a structure running past the array, ends parsing and keeps what was found so
        // far.
        while (offset < scanRecord.length - 1) {
            int length = scanRecord[offset++] & 0xFF;
            if (length == 0 || offset + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[offset] & 0xFF;
            int start = offset + 1;
            // end is exclusive and is the index of the next length byte. Trailing bytes too few
            // for a whole UUID are left out by the loop bounds.
            int end = offset + length;
            switch (type) {
                case 0x02:
                case 0x03:
                    for (int i = start; i + 1 < end; i += 2) {
                        int value = (scanRecord[i] & 0xFF) | ((scanRecord[i + 1] & 0xFF) << 8);
                        uuids.add(UUID.fromString(String.format(Locale.ENGLISH, "%08x", value) + BASE_UUID));
                    }
                    break;
                case 0x04:
                case 0x05:
                    for (int i = start; i + 3 < end; i += 4) {
                        long value = ByteBuffer.wrap(scanRecord, i, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
                        uuids.add(UUID.fromString(String.format(Locale.ENGLISH, "%08x", value) + BASE_UUID));
                    }
                    break;
                case 0x06:
                case 0x07:
                    for (int i = start; i + 15 < end; i += 16) {
                        ByteBuffer buffer = ByteBuffer.wrap(scanRecord, i, 16).order(ByteOrder.LITTLE_ENDIAN);
                        // The 128-bit form is stored least significant byte first, so the first
                        // little-endian long is the low half.
                        long least = buffer.getLong();
                        long most = buffer.getLong();
                        uuids.add(new UUID(most, least));
                    }
                    break;
                default:
                    break;
            }
            offset = end;
        }
        return uuids;
    }
}
