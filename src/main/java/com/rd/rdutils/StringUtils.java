/*
 * Static helpers that share no state: lenient parsing that falls back to 0, half-up rounding
 * through BigDecimal, distance text, bit tests, fixed-width UTF-8 fields and MAC arithmetic,
 * version comparison, and asset reading. Several methods only forward to another, such as
 * parseInt, toFloat, round and formatDistance, so a change to the base method changes each of
 * them. The version check and format get their context from AppProvider, while the asset readers
 * take it as an argument.
 */
package com.rd.rdutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * String, number and text helpers. The parse methods give 0 for null or unparsable text.
 */
public class StringUtils {
    /** Bytes of each name or number field sent to the watch by toFixedBytes. */
    public static final int FIXED_FIELD_LENGTH = 32;
    private static final float METERS_PER_MILE = 1609.344f;

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null, empty, blank, or the text "null" that JSON and string joins leave behind. */
    public static boolean isEmptyOrNull(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0 || "null".equalsIgnoreCase(text.toString().trim());
    }

    // ---- parsing ----
    public static int parseIntOrZero(String text) {
        if (text == null) return 0;
        try {
            // Only surrounding whitespace is tolerated; "12.5" or "1,000" throw and fall through
            // to 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String text) {
        return parseIntOrZero(text);
    }

    /** Like parseIntOrZero, but also takes a decimal ("12.0" gives 12). */
    public static int toInt(String text) {
        int value = parseIntOrZero(text);
        // A 0 from the integer parse is ambiguous, so the text is parsed again as a double and
        // truncated toward zero: "12.7" gives 12, "-3.9" gives -3, and "0" still gives 0.
        return value != 0 ? value : (int) parseDouble(text);
    }

    public static double parseDouble(String text) {
        if (text == null) return 0;
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String text) {
        return (float) parseDouble(text);
    }

    public static float toFloat(String text) {
        return parseFloat(text);
    }

    public static String digitsOnly(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    // ---- rounding ----
    /** Rounds half up to the given number of decimals. */
    public static double roundDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        // Going through Double.toString uses the shortest decimal text of the value, so 2.675
        // rounds to 2.68, where a BigDecimal built from the raw double would see 2.67499... and
        // give 2.67. NaN and infinities are returned unchanged because BigDecimal cannot hold
        // them.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float roundFloat(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static double round(double value, int scale) {
        return roundDouble(value, scale);
    }

    public static float round(float value, int scale) {
        return roundFloat(value, scale);
    }

    public static String formatDecimal(float value, int scale) {
        return String.format(Locale.ENGLISH, "%." + scale + "f", value);
    }

    // ---- distances (meters in) ----
    /** Meters as kilometres, or miles when imperial, rounded to two decimals. */
    public static float mmToRoundedMeters(float meters, boolean imperial) {
        // For example 5000 m gives 5.0 in kilometres, or 5000 / 1609.344 = 3.1069, rounded to
        // 3.11, in miles.
        return roundFloat(imperial ? meters / METERS_PER_MILE : meters / 1000f, 2);
    }

    public static String mmToMetersText(float meters, boolean imperial) {
        return String.format(Locale.ENGLISH, "%.2f", mmToRoundedMeters(meters, imperial));
    }

    public static String formatDistance(float meters, boolean imperial) {
        return mmToMetersText(meters, imperial);
    }

    // ---- bits and bytes ----
    public static boolean isBitSet(int value, int bit) {
        // Java takes an int shift distance modulo 32, so bit 33 tests bit 1.
        return ((value >> bit) & 1) == 1;
    }

    public static boolean isLongBitSet(long value, int bit) {
        return ((value >> bit) & 1L) == 1L;
    }

    /** UTF-8 text in a zero-padded field of FIXED_FIELD_LENGTH bytes, cut at a whole character. */
    public static byte[] toFixedBytes(String text) {
        byte[] out = new byte[FIXED_FIELD_LENGTH];
        if (text == null) return out;
        int used = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
            // Stops at the first character that no longer fits, so a multi-byte character is never
            // split: 31 ASCII letters followed by é (2 bytes) leave byte 31 as zero and drop the é
            // and everything after it.
            if (used + b.length > FIXED_FIELD_LENGTH) break;
            System.arraycopy(b, 0, out, used, b.length);
            used += b.length;
            i += Character.charCount(cp);
        }
        return out;
    }

    /** The MAC address plus one ("..:0F" gives "..:10", carrying into the bytes before). */
    public static String incrementMac(String mac) {
        if (mac == null) return null;
        String[] parts = mac.split(":");
        int carry = 1;
        for (int i = parts.length - 1; i >= 0 && carry > 0; i--) {
            // Each part is read as hex; a part that is not hex throws NumberFormatException to the
            // caller.
            int v = Integer.parseInt(parts[i], 16) + carry;
            // Bits above the low byte become the carry: 0xFF + 1 = 0x100 gives carry 1 and a byte
            // of 00. When every byte is FF, all of them become 00 and the last carry is dropped.
            carry = v >> 8;
            parts[i] = String.format(Locale.ENGLISH, "%02X", v & 0xff);
        }
        // Bytes the carry changed come out as two upper-case digits, while bytes it never reached
        // keep their input text.
        return TextUtils.join(":", parts);
    }

    /** Index of the last character that is neither a letter, a digit nor a space; -1 if none. */
    public static int lastNonAlnumIndex(String text) {
        if (text == null) return -1;
        for (int i = text.length() - 1; i >= 0; i--) {
            char c = text.charAt(i);
            // Letters and digits of any script count as alphanumeric, so "héllo!" gives 5 and "日本"
            // gives -1.
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) return i;
        }
        return -1;
    }

    // ---- versions ----
    /** True when version (dotted numbers, optional leading "v") is above the app's version name. */
    public static boolean isNewerVersion(String version) {
        if (isEmptyOrNull(version)) return false;
        String current;
        try {
            Context context = AppProvider.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null, which compareVersion reads as an empty version, so any
            // positive part in version makes it newer.
            current = info.versionName;
        } catch (Exception e) {
            return false;
        }
        return compareVersion(version, current) > 0;
    }

    public static int compareVersion(String a, String b) {
        String[] x = (a == null ? "" : a.replaceAll("^[vV]", "")).split("\\.");
        String[] y = (b == null ? "" : b.replaceAll("^[vV]", "")).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts count as 0 and non-digits are stripped, so "1.2" equals "1.2.0",
            // "1.10" is above "1.9", and "2.0b" compares as 2.0.
            int p = i < x.length ? parseIntOrZero(digitsOnly(x[i])) : 0;
            int q = i < y.length ? parseIntOrZero(digitsOnly(y[i])) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }

    // ---- resources ----
    public static String format(int resId, Object... args) {
        return AppProvider.getContext().getString(resId, args);
    }

    public static String readAssetText(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // Decoding once at the end, not per buffer, keeps a multi-byte UTF-8 character that
            // spans two reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            android.util.Log.e("StringUtils", "readAssetText " + fileName, e);
            // A missing or unreadable asset gives "", which readAssetJson then fails to parse and
            // turns into an empty array.
            return "";
        }
    }

    public static JSONArray readAssetJson(String fileName, Context context) {
        try {
            return new JSONArray(readAssetText(fileName, context));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
