package com.rd.rdutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cutting lists and byte arrays into consecutive chunks, e.g. for BLE frames and batch saves.
 */
public class RDUtils {
    /** The list in chunks of size; the last one may be shorter; empty for an empty list. */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> out = new ArrayList<>();
        if (list == null || size <= 0) return out;
        for (int i = 0; i < list.size(); i += size) {
            out.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return out;
    }

    /** The bytes in chunks of size; the last one may be shorter; empty for no bytes. */
    public static List<byte[]> splitBytes(byte[] bytes, int size) {
        List<byte[]> out = new ArrayList<>();
        if (bytes == null || size <= 0) return out;
        for (int i = 0; i < bytes.length; i += size) {
            out.add(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + size)));
        }
        return out;
    }

    public static List<byte[]> splitByteArray(byte[] bytes, int size) {
        return splitBytes(bytes, size);
    }
}
