package com.rd.rdutils;

import android.util.Base64;

/** Standard Base64 (RFC 4648, padded) for text handed between app and server. */
public class Base64Util {
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
