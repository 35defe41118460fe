package com.rd.rdnordic.utils;

/**
 * CRC-32 (IEEE 802.3, the zip polynomial) of a byte range, as the watch checks a pushed file or
 * dial: the header of the first frame carries it big-endian.
 */
public final class CRC32 {
    private CRC32() {
    }

    public static long update(byte[] data, int offset, int length) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(data, offset, length);
        return crc.getValue();
    }
}
