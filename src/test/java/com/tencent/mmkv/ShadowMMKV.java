/*
 * Keeps each MMKV handle's values in its own HashMap, made on first use and cleared by the
 * Robolectric resetter between tests. Every encode goes through put, and every decode goes through
 * get, which casts the stored object back to the caller's type or returns the caller's default.
 * getDefaultMMKV always answers handle 1, so all users of the default instance share one map.
 */
package com.tencent.mmkv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV's native library is built for Android only and can't load under Robolectric. This shadow
 * stands in for its JNI half with an in-memory store per instance handle, so MMKV's own Java code
 * (initialize, defaultMMKV, encode/decode, contains, remove) runs as on a phone.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * The map is static, so its contents outlive shadow instances and are shared by every MMKV
     * object with the same handle until reset.
     */
    private static final Map<Long, Map<String, Object>> stores = new HashMap<>();

    @Resetter
    public static void reset() {
        stores.clear();
    }

    private static Map<String, Object> store(long handle) {
        return stores.computeIfAbsent(handle, h -> new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        // A key written with a different encode method holds a different boxed type, and the
        // caller's cast then fails with ClassCastException. An absent key gives defaultValue.
        Object value = store(handle).get(key);
        return value == null ? defaultValue : (T) value;
    }

    /** A null value removes the key, as MMKV does. */
    private static boolean put(long handle, String key, Object value) {
        if (value == null) {
            store(handle).remove(key);
        } else {
            store(handle).put(key, value);
        }
        // Writes to memory can't fail, so the result is always true.
        return true;
    }

    /**
     * There is nothing native to set up, so initialisation does nothing.
     */
    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int level, boolean wantLogReDirecting, boolean hasCallback, long nameSpace) {
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey, long expectedCapacity, boolean aes256, int expiredInSeconds,
                                         int recover, boolean compareBeforeSet, int itemSizeLimit, int enableKeyExpire) {
        // The same handle comes back for any mode, key or capacity, so encryption and capacity
        // settings have no effect here.
        return 1L;
    }

    /**
     * The process mode is reported as acceptable for every handle.
     */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    /**
     * Primitives are boxed on put and unboxed by the typed return on get; the int, long, float and
     * double pairs below work the same way.
     */
    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        // The bytes are copied on the way in, so changes to the caller's array after encoding
        // don't reach the store.
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] value = get(handle, key, null);
        // They are copied on the way out too, and an absent key returns null rather than a
        // default.
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        // The array is copied when it is stored.
        return put(handle, key, value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        // Returns the stored array, or null for an absent key.
        return get(handle, key, null);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        // Returns a snapshot of the keys in HashMap order, which is not defined; later writes
        // don't change the returned array.
        return store(handle).keySet().toArray(new String[0]);
    }
}
