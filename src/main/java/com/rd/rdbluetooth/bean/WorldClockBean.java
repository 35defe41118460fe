/*
 * Pairs a device's world-clock capacity with a list of clock entries. Each entry holds an id, an
 * offset from zero time zone in minutes and a location name. Every field is final and set only by
 * the constructors.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;

public class WorldClockBean {
    /**
     * 设备最大支持存储多少个世界时钟
     */
    private final int maxLen;
    private final ArrayList<WorldClock> worldClocks;

    /**
     * Keeps the given list reference, so getWorldClocks() returns that same list object and any
     * later changes to it show through.
     */
    public WorldClockBean(int maxLen, ArrayList<WorldClock> worldClocks) {
        this.maxLen = maxLen;
        this.worldClocks = worldClocks;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public ArrayList<WorldClock> getWorldClocks() {
        return worldClocks;
    }

    public static class WorldClock {
        /**
         * ID
         */
        private final long geoNameId;
        /**
         * 时区（距离零时区时间Minute）
         */
        private final int gmtOffsetMinute;
        /**
         * city
         */
        private final String locationName;

        public WorldClock(long geoNameId, int gmtOffsetMinute, String locationName) {
            this.geoNameId = geoNameId;
            this.gmtOffsetMinute = gmtOffsetMinute;
            this.locationName = locationName;
        }

        public long getGeoNameId() {
            return geoNameId;
        }

        public int getGmtOffsetMinute() {
            return gmtOffsetMinute;
        }

        public String getLocationName() {
            return locationName;
        }
    }
}
