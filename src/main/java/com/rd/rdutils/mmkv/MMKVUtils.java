/*
 * Wraps one MMKV store behind a lazily created singleton, so every caller shares the same mmkv
 * handle. init must run before the other methods, because it initializes MMKV and assigns the
 * default store to mmkv. Until then, any call that reaches mmkv throws NullPointerException. put
 * and get choose the matching MMKV encode or decode overload from the runtime type of the value or
 * default. migrateSharedPreferences moves the entries of a SharedPreferences file into this same
 * store.
 */
package com.rd.rdutils.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile MMKVUtils instance = null;

    /**
     * Null until init assigns the default store.
     */
    public MMKV mmkv;

    public static MMKVUtils getInstance() {
        if (instance == null) {
            synchronized (MMKVUtils.class) {
                if (instance == null) {
                    instance = new MMKVUtils();
                }
            }
        }
        return instance;
    }

    public boolean containsKey(String key) {
        return mmkv.contains(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // A null default has no type to dispatch on, so null comes back without reading the store,
        // even when the key holds a value.
        if (defaultValue == null) {
            return null;
        }
        if (defaultValue instanceof String) {
            return (T) mmkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(mmkv.decodeInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(mmkv.decodeFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(mmkv.decodeLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, (Double) defaultValue));
        } else if (defaultValue instanceof Parcelable) {
            Parcelable parcelable = (Parcelable) defaultValue;
            // The default only supplies the runtime class that MMKV rebuilds; this branch never
            // returns the default instance itself.
            return (T) mmkv.decodeParcelable(key, parcelable.getClass());
        } else {
            // Other default types, for example a List, yield null rather than the default.
            return (T) null;
        }
    }

    public void init(Context context) {
        MMKV.initialize(context);
        // Repeated init calls run MMKV.initialize again but keep the first store handle.
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
    }

    public <T> boolean put(String key, T value) {
        // A null value is reported with false and nothing is written; every other path stores
        // something and returns true.
        if (value == null) {
            return false;
        }
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else if (value instanceof Parcelable) {
            mmkv.encode(key, (Parcelable) value);
        } else {
            // Unsupported types are stored as their toString text, so reading one back needs a
            // String default in get.
            mmkv.encode(key, value.toString());
        }
        return true;
    }

    public void remove(String key) {
        mmkv.remove(key);
    }

    /**
     * 从其他 SharedPreferences 迁移数据到 MMKV
     *
     * @param context 传入上下文
     * @param name    SharedPreferences 的名称
     * @param mode    SharedPreferences mode
     */
    public void migrateSharedPreferences(Context context, String name, int mode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, mode);
        // Only a non-empty file is imported. It is then cleared with apply, which writes
        // asynchronously, leaving the data only in MMKV.
        if (sharedPreferences != null && !sharedPreferences.getAll().isEmpty()) {
            mmkv.importFromSharedPreferences(sharedPreferences);
            sharedPreferences.edit().clear().apply();
        }
    }
}
