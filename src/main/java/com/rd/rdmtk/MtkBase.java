/*
 * Static helpers for Bluetooth scan results. updateHead picks a header string from a device's
 * advertised service UUIDs, and matchesFilter tests UUIDs against a caller-supplied filter list.
 * head and uuidFilters are shared static state. The default filter list is empty, so matchesFilter
 * returns false until setUuidFilters has been called.
 */
package com.rd.rdmtk;

import com.rd.rdutils.LogUtils;

import java.util.List;
import java.util.UUID;

public class MtkBase {
    public static final String HEAD_RDFit = "RD_PEDOMETER rd_pedometer";
    public static final String HEAD_TiBand = "TI_BAND ti_band";
    private static final String FILTER_UUID_RDFit = "00002222-0000-1000-8000-00805f9b34fb";
    private static final String FILTER_UUID_TiBand = "00004444-0000-1000-8000-00805f9b34fb";

    public static String[] uuidFilters = new String[]{};

    public static String head = "";

    public static String getHead() {
        return head;
    }

    public static void updateHead(List<UUID> serviceUuids) {
        // Null or empty input clears head.
        if (serviceUuids == null) {
            MtkBase.head = "";
            LogUtils.info("MTK HEAD Null");
            return;
        }
        if (serviceUuids.isEmpty()) {
            MtkBase.head = "";
            LogUtils.info("MTK HEAD Null");
            return;
        }
        // The TiBand check runs second, so it wins when both UUIDs are present. If neither is
        // present, head keeps its previous value and is not cleared.
        if (serviceUuids.contains(UUID.fromString(FILTER_UUID_RDFit))) {
            MtkBase.head = HEAD_RDFit;
        }
        if (serviceUuids.contains(UUID.fromString(FILTER_UUID_TiBand))) {
            MtkBase.head = HEAD_TiBand;
        }
        LogUtils.info("MTK HEAD:" + MtkBase.head);
    }

    public static void setUuidFilters(String[] uuidFiltersParams) {
        uuidFilters = uuidFiltersParams;
    }

    public static boolean matchesFilter(List<UUID> uuidList) {
        if (uuidList == null) return false;
        if (uuidList.isEmpty()) return false;
        // Each filter string is parsed with UUID.fromString, which throws IllegalArgumentException
        // on a malformed entry.
        for (int i = 0; i < uuidFilters.length; i++) {
            if (uuidList.contains(UUID.fromString(uuidFilters[i]))) {
                return true;
            }
        }
        return false;
    }
}
