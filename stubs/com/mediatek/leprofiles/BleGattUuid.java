// Stand-in for com.mediatek.leprofiles.BleGattUuid of the MediaTek SmartDevice (wearable) SDK, which no
// registry serves: the GATT service/characteristic/descriptor UUIDs the in-tree leprofiles use.
// Bluetooth SIG 16-bit UUIDs; TIME_FORMAT and FIND_ME_LEVEL are MediaTek's own (values assumed).
package com.mediatek.leprofiles;

import java.util.UUID;

public final class BleGattUuid {
    private BleGattUuid() {
    }

    static UUID sig(String hex) {
        return UUID.fromString("0000" + hex + "-0000-1000-8000-00805f9b34fb");
    }

    public static final class Service {
        public static final UUID IMMEDIATE_ALERT = sig("1802");
        public static final UUID LINK_LOST = sig("1803");
        public static final UUID TX_POWER = sig("1804");
        public static final UUID CURRENT_TIME = sig("1805");
        public static final UUID ALERT_NOTIFICATION = sig("1811");
        public static final UUID BATTERY_SERVICE = sig("180f");
        public static final UUID TIME_FORMAT = sig("ff10");
    }

    public static final class Char {
        public static final UUID ALERT_LEVEL = sig("2a06");
        public static final UUID TX_POWER_LEVEL = sig("2a07");
        public static final UUID BATTERY_LEVEL = sig("2a19");
        public static final UUID CURRENT_TIME = sig("2a2b");
        public static final UUID LOCAL_TIME_INFO = sig("2a0f");
        public static final UUID REFERENCE_TIME_INFO = sig("2a14");
        public static final UUID NEW_ALERT = sig("2a46");
        public static final UUID SUPPORTED_NEW_ALERT_CATEGORY = sig("2a47");
        public static final UUID SUPPORTED_UNREAD_ALERT_CATEGORY = sig("2a48");
        public static final UUID UNREAD_ALERT_STATUS = sig("2a45");
        public static final UUID ALERT_NOTIFICATION_CONTROL_POINT = sig("2a44");
        public static final UUID TIME_FORMAT = sig("ff11");
        public static final UUID FIND_ME_LEVEL = sig("ff12");
    }

    public static final class Desc {
        public static final UUID CLIENT_CHARACTERISTIC_CONFIG = sig("2902");
    }
}
