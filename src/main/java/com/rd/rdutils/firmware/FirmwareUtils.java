/*
 * Parses firmware names into FirmwareInfoBean and orders two beans by release. parse splits the
 * name on "_" and reads fields from the end: the last segment is the version date, the third from
 * last is the version name, and in the Rd180 layout the fourth from last is the resource type.
 * Everything before those forms the firmware type. isNewer compares version date, then numeric
 * version, and on firmware platform "6" also the resource type; pickNewer builds on isNewer, and
 * isSameVersion on the same date and version fields. No method here reads the second-to-last
 * segment.
 */
package com.rd.rdutils.firmware;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.mmkv.RdSpUtils;

public class FirmwareUtils {

    /**
     * 解析固件版本信息
     *
     * @param firmwareVersionInfo 固件全名，以 "_" 分隔
     * @param isRd180             true 时倒数第四段为资源类型
     * @return 解析结果，分段不足时返回 null
     */
    public static FirmwareInfoBean parse(String firmwareVersionInfo, boolean isRd180) {
        FirmwareInfoBean info = new FirmwareInfoBean();
        // null, the text "null" and "" give an empty bean rather than null. Only a name that
        // contains "_" but has three or fewer segments returns null.
        if (firmwareVersionInfo == null || firmwareVersionInfo.equals("null") || firmwareVersionInfo.equals("")) {
            return info;
        }
        if (isRd180) {
            if (TextUtils.isEmpty(firmwareVersionInfo) || !firmwareVersionInfo.contains("_")) {
                return info;
            }

            // Example: "ABC_DEF_R2_V1.2.3_X_1015" splits into 6 segments. Type is "ABC_DEF"
            // (indexes below 2), resource is "R2" at index 2, name is "V1.2.3" at index 3, and
            // date is "1015" at index 5.
            String[] versionInfoSplit = firmwareVersionInfo.split("_");
            int len = versionInfoSplit.length;
            // String.split drops trailing empty strings, so "A_B_C_" counts as 3 segments and is
            // rejected here.
            if (len <= 3) {
                LogUtils.logErrorMessage("FirmwareUtils 格式错误！ len<=3。");
                return null;
            }
            String firmwareType = "";
            // With exactly four segments the loop takes only segment 0, which is then also read as
            // the resource type.
            for (int i = 0; i < len; i++) {
                // 如果是第一个元素
                if (i == 0) {
                    firmwareType = versionInfoSplit[i];
                } else if (i > 0 && i < len - 4) { // 中间，因为有头有尾
                    firmwareType += "_" + versionInfoSplit[i];
                }
            }
            String versionName = versionInfoSplit[len - 3];
            // Lowercasing first means every "r" or "R" anywhere in the segment is removed, so "R2"
            // becomes "2".
            String resourceType = versionInfoSplit[len - 4].toLowerCase().replace("r", "");
            String verDate = versionInfoSplit[len - 1];

            String versionBytes = versionName
                    .replace(".", "")
                    .replace("V", "").replace("v", "");
            info.setFirmwareVersionInfo(firmwareVersionInfo.trim());
            info.setFirmwareType(firmwareType);
            info.setResourceType(resourceType);
            info.setVerNameAndDate(versionName + "_" + verDate);
            // The date segment is kept as text in verNameAndDate and also as a number via
            // StringUtils.parseIntOrZero; isNewer and isSameVersion use only the number.
            info.setVerDate(StringUtils.parseIntOrZero(versionInfoSplit[len - 1]));
            info.setVersionName(versionName);
            info.setVersion(StringUtils.parseIntOrZero(versionBytes));
            if (versionBytes.length() < 4) {
                versionBytes = "0" + versionBytes;
            }
            info.setVersionBytes(versionBytes);

        } else {
            // Example: "ABC_DEF_V1.2.3_X_1015" splits into 5 segments. Type is "ABC_DEF" (indexes
            // below 2), name is "V1.2.3", date is 1015, version is 123, and versionBytes is
            // "0123". resourceType stays empty in this layout.
            if (!TextUtils.isEmpty(firmwareVersionInfo) && firmwareVersionInfo.contains("_")) {
                String[] versionInfoSplit = firmwareVersionInfo.split("_");
                int len = versionInfoSplit.length;
                if (len <= 3) {
                    LogUtils.logErrorMessage("FirmwareUtils 格式错误！ len<=3。");
                    return null;
                }
                String firmwareType = "";
                for (int i = 0; i < len; i++) {
                    if (i == 0) {
                        firmwareType = versionInfoSplit[i];
                    } else if (i > 0 && i < len - 3) {
                        firmwareType += "_" + versionInfoSplit[i];
                    }
                }
                String versionName = versionInfoSplit[len - 3];
                String verDate = versionInfoSplit[len - 1];
                String versionBytes = versionName
                        .replace(".", "")
                        .replace("V", "").replace("v", "");

                info.setFirmwareVersionInfo(firmwareVersionInfo.trim());
                info.setFirmwareType(firmwareType);
                info.setVerNameAndDate(versionName + "_" + verDate);
                info.setVerDate(StringUtils.parseIntOrZero(versionInfoSplit[len - 1]));
                info.setVersionName(versionName);
                info.setVersion(StringUtils.parseIntOrZero(versionBytes));
                if (versionBytes.length() < 4) {
                    versionBytes = "0" + versionBytes;
                }
                info.setVersionBytes(versionBytes);
            } else {
                return info;
            }
        }
        return info;
    }

    /**
     * 比较两个版本，返回最新的版本
     *
     * @param currentVersion 当前版本
     * @param newVersion     新版本
     * @return 最新的版本
     */
    public static FirmwareInfoBean pickNewer(@NonNull FirmwareInfoBean currentVersion,
                                             @NonNull FirmwareInfoBean newVersion) {
        // Despite the @NonNull annotation, a null newVersion returns currentVersion.
        if (newVersion == null) {
            return currentVersion;
        }
        // currentVersion is returned only when it is strictly newer. On a tie, for example equal
        // date 1015 and version 123, newVersion is returned.
        if (isNewer(currentVersion, newVersion)) {
            return currentVersion;
        }
        return newVersion;
    }

    /**
     * 检查是否为相同版本，版本日期和版本号是唯一的
     *
     * @param firmwareInfo1 固件信息1
     * @param firmwareInfo2 固件信息2
     * @return true：相同版本
     */
    public static boolean isSameVersion(@NonNull FirmwareInfoBean firmwareInfo1,
                                        @NonNull FirmwareInfoBean firmwareInfo2) {
        // Resource type and names are ignored, so two beans that differ only in resource type
        // count as the same.
        return firmwareInfo1.getVerDate() == firmwareInfo2.getVerDate() && firmwareInfo1.getVersion() == firmwareInfo2.getVersion();
    }

    /**
     * 当前版本是否大于旧版本
     *
     * @param currentVersionInfo 当前版本信息
     * @param oldVersionInfo     旧版本信息
     * @return true ，表示当前版本是新的,也就是升级
     */
    public static boolean isNewer(@NonNull FirmwareInfoBean currentVersionInfo,
                                  @NonNull FirmwareInfoBean oldVersionInfo) {
        boolean bIsNew = false;
        try {
            // 固件平台为 "6" 时，日期和版本号相同还要比较资源类型
            String firmwarePlatform = RdSpUtils.getInstance().getFirmwarePlatform();
            // Only on platform "6" (case-insensitive): equal dates with an equal version
            // fall back to resource type compared as integers.
            if (firmwarePlatform.equalsIgnoreCase("6")) {
                //判断版本日期
                int currentVerdate = currentVersionInfo.getVerDate();
                int oldVerdate = oldVersionInfo.getVerDate();
                // Ordering is date first, then version: a later date wins even with a lower
                // version, so date 1016 with version 100 beats date 1015 with version 123.
                if (currentVerdate > oldVerdate) {
                    bIsNew = true;
                } else if (currentVerdate == oldVerdate) {
                    int newVersion = currentVersionInfo.getVersion();
                    int oldVersion = oldVersionInfo.getVersion();
                    if (newVersion > oldVersion) {
                        bIsNew = true;
                    } else if (newVersion == oldVersion) {
                        //判断版本类型
                        try {
                            // Resource types are compared as integers, so "10" beats "9". An empty
                            // or non-numeric value, such as the empty one the non-Rd180 layout
                            // leaves, throws here and the result stays false.
                            int currentVertype = Integer.parseInt(currentVersionInfo.getResourceType());
                            int oldVertype = Integer.parseInt(oldVersionInfo.getResourceType());
                            if (currentVertype > oldVertype) {
                                bIsNew = true;
                            }
                        } catch (NumberFormatException e) {
                            LogUtils.logErrorMessage("e = " + e.toString());
                        }

                    }
                }
            } else {

                //判断版本日期
                int currentVerdate = currentVersionInfo.getVerDate();
                int oldVerdate = oldVersionInfo.getVerDate();
                if (currentVerdate > oldVerdate) {
                    bIsNew = true;
                } else if (currentVerdate == oldVerdate) {
                    int newVersion = currentVersionInfo.getVersion();
                    int oldVersion = oldVersionInfo.getVersion();
                    if (newVersion > oldVersion) {
                        bIsNew = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception, for example from a null platform value in equalsIgnoreCase, is
            // printed, and the method returns false.
            e.printStackTrace();
        }

        return bIsNew;
    }
}
