/*
 * Checks whether a list of UUIDs contains any entry of a static, settable string table; the three
 * fixed UUIDs are exposed for callers and are not consulted by that check.
 */
package com.rd.rdnordic.platform.realtek;

import java.util.List;
import java.util.UUID;

public class RDRealTekBase {
    public static final UUID SERVICE_UUID_DEF = UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE_CHAR_UUID_DEF = UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY_CHAR_UUID_DEF = UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E");
    public static String[] uuidStrs = new String[0];

    public static boolean isRDRealTekBase(List<UUID> uuids) {
        if (uuids == null) {
            return false;
        }
        if (uuids.isEmpty()) {
            return false;
        }
        // The table starts empty, so the result stays false until setUuidStrList supplies strings;
        // a malformed string makes UUID.fromString throw IllegalArgumentException.
        for (String str : uuidStrs) {
            if (uuids.contains(UUID.fromString(str))) {
                return true;
            }
        }
        return false;
    }

    public static void setUuidStrList(String[] uuidStrList) {
        uuidStrs = uuidStrList;
    }
}
