/*
 * Holds fixed Bluetooth UUID lists, limits, feature flags and an app key in one shared object
 * reached through getInstance, which creates it on the first call and afterwards returns the same
 * one. Callers read everything through getters. Several getters return constants or other fields
 * instead of the field their name matches, so the getter, not the field, decides what callers see.
 */
package com.rd.rdpresenter.utils;

/**
 * 系统功能配置模块
 */
public class FunctionConfig {

    /**
     * Stays null until getInstance first runs; it is public, so code can also read or replace it
     * directly.
     */
    public static FunctionConfig instance;

    // ===== 蓝牙相关配置 =====
    public final String[] serviceUuids ={"00002222-0000-1000-8000-00805f9b34fb","00004444-0000-1000-8000-00805f9b34fb"};
    /**
     * final fixes only the array reference; the getters hand out this same array, so a caller that
     * changes an element changes it for every later reader.
     */
    public final String[] uuidListA = {
            "00000101-0000-1000-8000-00805f9b34fb",
            "00000103-0000-1000-8000-00805f9b34fb",
            "00000113-0000-1000-8000-00805f9b34fb",
            "00000117-0000-1000-8000-00805f9b34fb",
            "00000123-0000-1000-8000-00805f9b34fb",
            "00000106-0000-1000-8000-00805f9b34fb"
    };
    public final String[] uuidListB = {
            "00000201-0000-1000-8000-00805f9b34fb",
            "00000213-0000-1000-8000-00805f9b34fb",
            "00000217-0000-1000-8000-00805f9b34fb",
            "00000223-0000-1000-8000-00805f9b34fb",
            "00000206-0000-1000-8000-00805f9b34fb"
    };

    // ===== 限制配置 =====
    public final int firstLimit = 5;
    public final int secondLimit = 10;

    public final int maxSize = 50;

    public final boolean debugMode = false;
    public final boolean logEnabled = false;

    // ===== 其他 =====
    public final boolean testMode = false;
    public final boolean legacyMode = false;
    public final boolean forceUpdate = true;
    public final boolean autoConnect = true;
    public final boolean cacheEnabled = true;
    public final boolean notifyEnabled = true;


    public final int  timeoutSeconds=18;

    // ===== 密钥 =====
    public final String appKey ="your_app_key";

    public FunctionConfig() {
    }

    /**
     * The first call builds the object and stores it in instance; each later call returns that
     * same object.
     */
    public static FunctionConfig getInstance() {
        if (instance == null) {
            instance = new FunctionConfig();
        }
        return instance;
    }

    public int getFirstLimit() {
        return firstLimit;
    }

    public int getSecondLimit() {
        return secondLimit;
    }

    public String getAppKey() {
        return appKey;
    }

    public String[] getUuidListB() {
        return uuidListB;
    }

    public String[] getServiceUuids() {
        return serviceUuids;
    }

    public String[] getUuidListA() {
        return uuidListA;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Returns a fixed value without reading cacheEnabled; isNotifyEnabled and isLegacyMode below
     * likewise ignore their fields.
     */
    public boolean isCacheEnabled() {
        return true;
    }

    public boolean isNotifyEnabled() {
        return true;
    }

    public boolean isLegacyMode() {
        return false;
    }

    public boolean isSecureMode() {
        return true;
    }

    // ===== 平台与账户 (read by RDApplication and the start screens) =====
    public boolean isSupportRtk() {
        return true;
    }

    public boolean isSupportJl() {
        return true;
    }

    public boolean isSupportMtk() {
        return true;
    }

    /**
     * Each chip family's scan filter reuses one list: RTK gets uuidListA, JL gets uuidListB, and
     * MTK gets serviceUuids.
     */
    public String[] getRtkFilterUUID() {
        return uuidListA;
    }

    public String[] getJlFilterUUID() {
        return uuidListB;
    }

    /** MTK watches advertise the pedometer/band services of serviceUuids. */
    public String[] getMtkFilterUUID() {
        return serviceUuids;
    }

    /**
     * The crash-report app id is the same string as appKey, and crash upload follows logEnabled,
     * so with logEnabled false it is off.
     */
    public String getBuglyAppId() {
        return appKey;
    }

    public boolean isUploadCrashReport() {
        return logEnabled;
    }

    /** Accounts (login screen, user link on the Me tab) belong to the legacy mode. */
    public boolean isLoginEnabled() {
        // Both account switches follow isLegacyMode, which returns a fixed false, so login and
        // accounts are off.
        return isLegacyMode();
    }

    public boolean isAccountEnabled() {
        return isLegacyMode();
    }

    /** With accounts on, a user who is not logged in is sent to login in debug mode. */
    public boolean isLoginRequired() {
        // Reads debugMode, which is final and false, so login is never required as written.
        return debugMode;
    }
}
