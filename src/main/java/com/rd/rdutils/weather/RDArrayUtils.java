package com.rd.rdutils.weather;

/** Joining byte arrays for watch packets. */
public class RDArrayUtils {
    /** first followed by second; a null part counts as empty. */
    public static byte[] arrayCombine(byte[] first, byte[] second) {
        if (first == null) first = new byte[0];
        if (second == null) second = new byte[0];
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
