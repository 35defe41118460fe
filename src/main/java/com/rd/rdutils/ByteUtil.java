package com.rd.rdutils;

/**
 * Big-endian (high byte first) encodings of numbers for watch protocol fields.
 */
public class ByteUtil {
    private static byte[] bigEndian(long value, int size) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) out[size - 1 - i] = (byte) (value >> (8 * i));
        return out;
    }

    public static byte[] longToBytes(long value) {
        return bigEndian(value, 8);
    }

    /** The low four bytes of value. */
    public static byte[] intToBytes(long value) {
        return bigEndian(value, 4);
    }

    public static byte[] shortToBytes(int value) {
        return bigEndian(value, 2);
    }
}
