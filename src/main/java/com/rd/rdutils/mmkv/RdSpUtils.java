/*
 * Gives the app typed, named accessors over the shared MMKVUtils store, with a setter and a getter
 * or is-method for each key string. Every call resolves MMKVUtils.getInstance() anew, so
 * MMKVUtils.init must already have run. A string list and AreaBean objects are stored as JSON text
 * made by the single Gson instance and parsed back on read. When a key is absent, getters fall
 * back to defaults: an empty string, 0, -1, false, an empty list or a new AreaBean. Some setters
 * return the boolean from put and others drop it.
 */
package com.rd.rdutils.mmkv;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.view.dlsidebar.AreaBean;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 共享参数工具类
 */
public class RdSpUtils {

    /**
     * volatile for the same double-checked locking in getInstance as MMKVUtils uses.
     */
    public volatile static RdSpUtils instance = null;

    //-------------------------- String --------------------------//

    // keys
    public final String countryRegionKey = "SP_CountryRegion";
    /**
     * These are instance fields rather than static constants, so they are reached through an
     * instance. Changing a string leaves any value saved under the old key unreachable through
     * these accessors.
     */
    public final String testServerPathTypeKey = "key_TestServerPathType";
    public final String agreeAgreementKey = "key_IsAgreeAgreement";
    public final String permissionTimeKey = "key_PermissionTime";
    public final String mapTypeKey = "key_MapType";
    public final String chatGptTokenKey = "key_ChatGPT_Token";
    public final String chatGptClientIdKey = "key_ChatGPT_ClientId";
    public final String baiduAsrTokenKey = "key_BaiduAsr_Token";
    public final String bdAigcSignKey = "key_BDAIGC_Sign";
    public final String bdAigcClientIdKey = "key_BDAIGC_ClientId";
    public final String bdAigcImageSignKey = "key_BDAIGC_ImageSign";
    public final String chatGptDeviceIdKey = "key_ChatGPT_DeviceId";
    public final String phoneDeviceIdKey = "key_Phone_DeviceId";
    public final String validateAiMacKey = "key_Validate_AiMac";
    public final String aiPlatformKey = "key_AI_Platform";
    public final String aiSupportLanguagesKey = "key_AI_Support_Languages";
    public final String repeatSettingTakeMedicineKey = "key_Repeat_Setting_TakeMedicine";
    public final String adCountryCodeKey = "key_Ad_Country_code";
    public final String firmwarePlatformKey = "key_FirmwarePlatform";
    public final String firmwareVersionKey = "key_FirmwareVersion";
    public final String jlFirmwareMoreFileUpdateKey = "key_JlFirmwareMoreFileUpdate";
    public final String pushPayDataKey = "key_PUSHPayData";
    public final String recordTypeKey = "key_RecordType";
    public final String jlSdkInitKey = "key_JLSdkInit";
    public final String syncDataKey = "key_SyncData";
    public final String clickUnBindKey = "key_ClickUnBind";
    public final String clickSyncDataKey = "key_ClickSyncData";

    /**
     * Keys for the scan/connect flag and the firmware updating and finished flags, read and
     * written only through their set and is pairs below.
     */
    private static final String SP_JLSCANANDCONNETCTING = "SP_JLSCANANDCONNETCTING";
    private static final String SP_JLFirmwareIsUpdateing = "SP_JLFirmwareIsUpdateing";
    private static final String SP_JLFirmwareIsUpdateFinish = "SP_JLFirmwareIsUpdateFinish";
    public static final String SP_isQrCode = "SP_isQrCode";
    /**
     * Map type codes. setMapType accepts any int without checking it against these, and getMapType
     * returns 0, TYPE_MAP_GAODE, when nothing is stored.
     */
    public static final int TYPE_MAP_GAODE = 0;
    public static final int TYPE_MAP_GOOGLE = 1;

    /**
     * Server path codes. getTestServerPathType returns 0, TYPE_SERVER_PATH_INSIDE_TEST, when
     * nothing is stored.
     */
    public static final int TYPE_SERVER_PATH_INSIDE_TEST = 0;
    public static final int TYPE_SERVER_PATH_REMOTE_TEST = 1;
    public static final int TYPE_SERVER_PATH_OFFICIAL = 2;

    /**
     * Shared by the JSON-backed setters and getters for the language list and the country region.
     */
    public final Gson gson;

    public RdSpUtils() {
        gson = new Gson();
    }

    public static RdSpUtils getInstance() {
        if (instance == null) {
            synchronized (RdSpUtils.class) {
                if (instance == null) {
                    instance = new RdSpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on each call instead of being cached, so it always reaches the current MMKVUtils
     * singleton and its mmkv field.
     */
    public final MMKVUtils getMmkvUtils() {
        return MMKVUtils.getInstance();
    }

    /** Wipes every stored value of the app's default MMKV store, which RdSpUtils keeps its data in. */
    public void clear() {
        getMmkvUtils().mmkv.clearAll();
    }

    // ------------------------ 设置MMKV数据 ------------------------

    public boolean setAiPlatform(int aiPlatform) {
        // The int boxes to Integer, so put takes its Integer branch and returns true.
        return getMmkvUtils().put(aiPlatformKey, aiPlatform);
    }

    public boolean setAiSupportLanguages(ArrayList<String> aiSupportLanguages) {
        // Gson turns a null list into the text null. getAiSupportLanguages parses that back to
        // null and then returns an empty list.
        return getMmkvUtils().put(aiSupportLanguagesKey, gson.toJson(aiSupportLanguages));
    }

    public boolean setAdCountryCode(String adCountryCode) {
        // A null string makes put return false and leaves the previous value under the key.
        return getMmkvUtils().put(adCountryCodeKey, adCountryCode);
    }

    public boolean setBdAigcClientId(String bdAigcClientId) {
        return getMmkvUtils().put(bdAigcClientIdKey, bdAigcClientId);
    }

    public boolean setBdAigcImageSign(String bdAigcImageSign) {
        return getMmkvUtils().put(bdAigcImageSignKey, bdAigcImageSign);
    }

    public boolean setBdAigcSign(String bdAigcSign) {
        return getMmkvUtils().put(bdAigcSignKey, bdAigcSign);
    }

    public boolean setBaiduAsrToken(String baiduAsrToken) {
        return getMmkvUtils().put(baiduAsrTokenKey, baiduAsrToken);
    }

    public boolean setChatGptClientId(String chatGptClientId) {
        return getMmkvUtils().put(chatGptClientIdKey, chatGptClientId);
    }

    public boolean setChatGptDeviceId(String chatGptDeviceId) {
        return getMmkvUtils().put(chatGptDeviceIdKey, chatGptDeviceId);
    }

    public boolean setChatGptToken(String chatGptToken) {
        return getMmkvUtils().put(chatGptTokenKey, chatGptToken);
    }

    public void setClickSyncData(boolean clickSyncData) {
        // The boolean boxes to a non-null Boolean, so put always succeeds here and its result is
        // dropped.
        getMmkvUtils().put(clickSyncDataKey, clickSyncData);
    }

    public void setClickUnBind(boolean clickUnBind) {
        getMmkvUtils().put(clickUnBindKey, clickUnBind);
    }

    public boolean setCountryRegion(AreaBean countryRegion) {
        // A null AreaBean is stored as the text null, which getCountryRegion later turns into a
        // new AreaBean.
        return getMmkvUtils().put(countryRegionKey, gson.toJson(countryRegion));
    }

    public boolean setFirmwarePlatform(String firmwarePlatform) {
        return getMmkvUtils().put(firmwarePlatformKey, firmwarePlatform);
    }

    public boolean setFirmwareVersion(String firmwareVersion) {
        return getMmkvUtils().put(firmwareVersionKey, firmwareVersion);
    }

    public void setFirmwareUpdateFinished(boolean firmwareUpdateFinish) {
        getMmkvUtils().put(SP_JLFirmwareIsUpdateFinish, firmwareUpdateFinish);
    }

    public void setFirmwareUpdating(boolean JLIsUpdateing) {
        getMmkvUtils().put(SP_JLFirmwareIsUpdateing, JLIsUpdateing);
    }

    public void setJlFirmwareMoreFileUpdate(boolean jlFirmwareMoreFileUpdate) {
        getMmkvUtils().put(jlFirmwareMoreFileUpdateKey, jlFirmwareMoreFileUpdate);
    }

    public void setJlSdkInit(boolean JLSdkInit) {
        getMmkvUtils().put(jlSdkInitKey, JLSdkInit);
    }

    public void agreeToAgreement() {
        // This only ever writes true; no setter in this class writes false back to this key.
        getMmkvUtils().put(agreeAgreementKey, true);
    }

    public void resetSettings() {
        // Only the repeat-take-medicine flag goes back to false; every other key keeps its value.
        resetRepeatSettingTakeMedicine();
    }

    public void resetRepeatSettingTakeMedicine() {
        getMmkvUtils().put(repeatSettingTakeMedicineKey, false);
    }

    public boolean setMapType(int mapType) {
        return getMmkvUtils().put(mapTypeKey, mapType);
    }

    public void setPermissionTime(long currentTimeMillis) {
        // Stored as a Long, which matches the 0L default in getPermissionTime, so both sides use
        // the long encode and decode.
        getMmkvUtils().put(permissionTimeKey, currentTimeMillis);
    }

    public void setPushPayData(boolean pushPayData) {
        getMmkvUtils().put(pushPayDataKey, pushPayData);
    }

    public void setQrCode(boolean isQrCode) {
        getMmkvUtils().put(SP_isQrCode, isQrCode);
    }

    public boolean setRecordType(int recordType) {
        return getMmkvUtils().put(recordTypeKey, recordType);
    }

    public void setRepeatSettingTakeMedicine(boolean value) {
        getMmkvUtils().put(repeatSettingTakeMedicineKey, value);
    }

    public boolean setTestServerPathType(int type) {
        return getMmkvUtils().put(testServerPathTypeKey, type);
    }

    public void setScanAndConnecting(boolean connecting) {
        getMmkvUtils().put(SP_JLSCANANDCONNETCTING, connecting);
    }

    public void setSyncData(boolean syncData) {
        getMmkvUtils().put(syncDataKey, syncData);
    }

    public boolean setValidateAiMac(String validateAiMac) {
        return getMmkvUtils().put(validateAiMacKey, validateAiMac);
    }

    // ------------------------ get ------------------------

    public int getAiPlatform() {
        // The int default boxes to Integer, which selects decodeInt in MMKVUtils.get, and the
        // result unboxes back to int.
        return getMmkvUtils().get(aiPlatformKey, 0);
    }

    public ArrayList<String> getAiSupportLanguages() {
        String string = getMmkvUtils().get(aiSupportLanguagesKey, "");
        // An empty string means the key was never set or was set to an empty string, so an empty
        // list is returned without parsing.
        if (StringUtils.isEmptyOrNull(string)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type for Gson.
        // Stored text of null parses to null, which the next line handles.
        ArrayList<String> strings = gson.fromJson(string, new TypeToken<ArrayList<String>>() {
        }.getType());
        return (strings == null) ? new ArrayList<>() : strings;
    }

    public String getAdCountryCode() {
        return getMmkvUtils().get(adCountryCodeKey, "");
    }

    public String getBdAigcClientId() {
        return getMmkvUtils().get(bdAigcClientIdKey, "");
    }

    public String getBdAigcImageSign() {
        return getMmkvUtils().get(bdAigcImageSignKey, "");
    }

    public String getBdAigcSign() {
        return getMmkvUtils().get(bdAigcSignKey, "");
    }

    public String getBaiduAsrToken() {
        return getMmkvUtils().get(baiduAsrTokenKey, "");
    }

    public String getChatGptClientId() {
        return getMmkvUtils().get(chatGptClientIdKey, "");
    }

    public String getChatGptDeviceId() {
        return getMmkvUtils().get(chatGptDeviceIdKey, "");
    }

    public String getChatGptToken() {
        return getMmkvUtils().get(chatGptTokenKey, "");
    }

    public AreaBean getCountryRegion() {
        String string = getMmkvUtils().get(countryRegionKey, "");
        // An absent key gives an empty string, which Gson parses to null. The next line replaces
        // that null with a new AreaBean.
        AreaBean areaBean = gson.fromJson(string, AreaBean.class);
        return (areaBean == null) ? new AreaBean() : areaBean;
    }

    public String getFirmwarePlatform() {
        return getMmkvUtils().get(firmwarePlatformKey, "");
    }

    public String getFirmwareVersion() {
        return getMmkvUtils().get(firmwareVersionKey, "");
    }

    public int getMapType() {
        return getMmkvUtils().get(mapTypeKey, 0);
    }

    public long getPermissionTime() {
        return getMmkvUtils().get(permissionTimeKey, 0L);
    }

    public String getPhoneDeviceId() {
        MMKVUtils mmkvUtils = getMmkvUtils();
        // On the first call no id is stored, so a random UUID is generated and saved. Later calls
        // return that same id until clear or remove erases it.
        String deviceId = mmkvUtils.get(phoneDeviceIdKey, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            mmkvUtils.put(phoneDeviceIdKey, deviceId);
        }
        return deviceId;
    }

    public int getRecordType() {
        // Returns -1 when no record type has been stored, which keeps it apart from a saved value
        // of 0.
        return getMmkvUtils().get(recordTypeKey, -1);
    }

    public int getTestServerPathType() {
        return getMmkvUtils().get(testServerPathTypeKey, 0);
    }

    public String getValidateAiMac() {
        return getMmkvUtils().get(validateAiMacKey, "");
    }

    public boolean isRepeatSettingTakeMedicine() {
        return getMmkvUtils().get(repeatSettingTakeMedicineKey, false);
    }

    // ------------------------ is ------------------------

    public boolean isAgreeToAgreement() {
        // Stays false until agreeToAgreement has stored true.
        return getMmkvUtils().get(agreeAgreementKey, false);
    }

    public boolean isClickUnBind() {
        return getMmkvUtils().get(clickUnBindKey, false);
    }

    public boolean isFirmwareUpdating() {
        // All of these is-methods read false for a key that has never been set, including after
        // clear.
        return getMmkvUtils().get(SP_JLFirmwareIsUpdateing, false);
    }

    public boolean isScanAndConnecting() {
        return getMmkvUtils().get(SP_JLSCANANDCONNETCTING, false);
    }

    public boolean isJlSdkInit() {
        return getMmkvUtils().get(jlSdkInitKey, false);
    }

    public boolean isFirmwareUpdateFinished() {
        return getMmkvUtils().get(SP_JLFirmwareIsUpdateFinish, false);
    }

    public boolean isJlFirmwareMoreFileUpdate() {
        return getMmkvUtils().get(jlFirmwareMoreFileUpdateKey, false);
    }

    public boolean isPushPayData() {
        return getMmkvUtils().get(pushPayDataKey, false);
    }

    public boolean isQrCode() {
        return getMmkvUtils().get(SP_isQrCode, false);
    }

    public boolean isSyncData() {
        return getMmkvUtils().get(syncDataKey, false);
    }

    public boolean isClickSyncData() {
        return getMmkvUtils().get(clickSyncDataKey, false);
    }
}
