/*
 * Holds process-wide static settings and helpers for recognising JieLi devices: the JieLi service
 * and characteristic UUIDs, a configurable list of advertised UUIDs, a support flag, a scan-record
 * marker check, and the translation from BLE connection codes to the codes the OTA manager uses.
 * The static fields are shared by every caller in the process.
 */
package com.rd.rdnordic.platform.jieli;

import java.util.List;
import java.util.UUID;

public class RDJieLiBase {

    public final static UUID SERVICE_UUID_JL = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public final static UUID WRITE_CHAR_UUID_JL = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public final static UUID NOTIFY_CHAR_UUID_JL = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    /**
     * Empty by default, so isJieLiDevice returns false until setUuidStrList supplies strings.
     */
    public static String[] uuidStrList = new String[0];

    /**
     * Only stored and read here; nothing in this class acts on it.
     */
    public static boolean supportJl = false;

    public static final String SCAN_JL_OTA = "JLOTA";
    public static final String SCAN_JL_OTA_REVERSE = "ATOLJ";// JLOTA 的逆字符串，全大写

    // 将BLE连接状态转换为OTA管理器使用的连接状态
    public static int changeConnectStatus(int connectStatus) {
        // Mapping: -1 and 0 become 0, 1 and 2 become 3, 3 becomes 1, and any other value becomes
        // 0; for example, 3 returns 1.
        switch (connectStatus) {
            case -1:
            case 0:
                connectStatus = 0;
                break;
            case 1:
            case 2:
                connectStatus = 3;
                break;
            case 3:
                connectStatus = 1;
                break;
            default:
                connectStatus = 0;
                break;
        }

        return connectStatus;
    }

    /**
     * Null or empty input returns false at once; otherwise each configured string is parsed on
     * every call, and a malformed one makes UUID.fromString throw IllegalArgumentException.
     */
    public static boolean isJieLiDevice(List<UUID> uuidList) {
        if (uuidList == null) {
            return false;
        }
        if (uuidList.isEmpty()) {
            return false;
        }
        for (String s : uuidStrList) {
            UUID uuid = UUID.fromString(s);
            if (uuidList.contains(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断广播包第4至8字节是否为 "ATOLJ" 标记。
     */
    public static boolean isJieLiOtaInterruptDevice(byte[] scanRecord) {
        // A record shorter than 16 bytes is rejected even though the marker only needs indexes 4
        // to 8.
        return scanRecord != null
                && scanRecord.length >= 16
                && scanRecord[4] == 'A' && scanRecord[5] == 'T'
                && scanRecord[6] == 'O' && scanRecord[7] == 'L'
                && scanRecord[8] == 'J';
    }

    public static boolean isSupportJl() {
        return supportJl;
    }

    public static void setSupportJl(boolean supportJl) {
        RDJieLiBase.supportJl = supportJl;
    }

    public static void setUuidStrList(String[] uuidStrList) {
        RDJieLiBase.uuidStrList = uuidStrList;
    }
}
