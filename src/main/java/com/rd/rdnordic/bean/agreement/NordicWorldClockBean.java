/*
 * Turns a device frame into a list of world-clock entries, or holds entries that are passed in
 * directly. The byte constructor skips a two-byte header and reads a capacity byte and a count
 * byte. It then walks the records one after another. Each record is a 4-byte big-endian id, a
 * 2-byte big-endian offset in minutes, a one-byte name length and that many UTF-16LE name bytes.
 * Parsing stops at the first record that does not fit, so the list can hold fewer entries than len
 * reports.
 */
package com.rd.rdnordic.bean.agreement;

import androidx.annotation.NonNull;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class NordicWorldClockBean extends NordicBean {
    /**
     * Filled only by the constructors; getWorldClocks returns this same list object, so callers
     * that change it change the bean.
     */
    public final ArrayList<WorldClock> worldClocks = new ArrayList<>();
    public final int maxLen;
    public final int len;

    /**
     * len is stored as given and is not checked against clocks.size().
     */
    public NordicWorldClockBean(int maxLen, int len, ArrayList<WorldClock> clocks) {
        super(NordicBeanEnum.WorldClock);
        this.maxLen = maxLen;
        this.len = len;
        worldClocks.addAll(clocks);
    }

    public NordicWorldClockBean(byte[] array) {
        super(NordicBeanEnum.WorldClock);
        int index = 2;
        // Frames shorter than 4 bytes have no count bytes, so both counts stay 0 and the list
        // stays empty.
        if (array.length < index + 2) {
            maxLen = 0;
            len = 0;
            return;
        }
        maxLen = array[index++] & 0xFF;
        len = array[index++] & 0xFF;
        LogUtils.logDebug("NordicWorldClockBean maxLen=" + maxLen + ",len=" + len);
        for (int i = 0; i < len; i++) {
            // 7 is the fixed part of a record (4 id + 2 offset + 1 name length), checked before
            // any of it is read.
            if (index + 7 > array.length) {
                break;
            }
            long GEO_NAME_ID = ByteUtils.bytesToUnsignedIntBE(array, index, 4);
            index += 4;
            LogUtils.logDebug("NordicWorldClockBean GEO_NAME_ID=" + GEO_NAME_ID);
            int GMT_OFFSET_MINUTE = ByteUtils.bytesToIntBE(array, index, 2);
            index += 2;
            LogUtils.logDebug("NordicWorldClockBean GMT_OFFSET_MINUTE=" + GMT_OFFSET_MINUTE);
            int locLen = array[index++] & 0xFF;
            LogUtils.logDebug("NordicWorldClockBean LOCATION_NAME_LEN=" + locLen);
            // The name must fit in the frame as well, e.g. with index 10 and locLen 8 the array
            // needs at least 18 bytes.
            if (index + locLen > array.length) {
                break;
            }
            byte[] data = new byte[locLen];
            System.arraycopy(array, index, data, 0, locLen);
            // UTF-16LE takes two bytes per code unit, so locLen counts bytes, not characters: 8
            // bytes decode to 4 characters.
            String s = new String(data, StandardCharsets.UTF_16LE);
            LogUtils.logDebug("NordicWorldClockBean s=" + s);
            WorldClock worldClock = new WorldClock(GEO_NAME_ID, GMT_OFFSET_MINUTE, s);
            worldClocks.add(worldClock);
            index += locLen;
            if (index > array.length) {
                break;
            }
        }
    }

    public int getLen() {
        return len;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public ArrayList<WorldClock> getWorldClocks() {
        return worldClocks;
    }

    public static class WorldClock {
        public final long GEO_NAME_ID;
        public final int GMT_OFFSET_MINUTE;
        public final String LOCATION_NAME;

        public WorldClock(long GEO_NAME_ID, int GMT_OFFSET_MINUTE, String LOCATION_NAME) {
            this.GEO_NAME_ID = GEO_NAME_ID;
            this.GMT_OFFSET_MINUTE = GMT_OFFSET_MINUTE;
            this.LOCATION_NAME = LOCATION_NAME;
        }

        public long getGeoNameId() {
            return GEO_NAME_ID;
        }

        public int getGmtOffsetMinute() {
            return GMT_OFFSET_MINUTE;
        }

        public String getLocationName() {
            return LOCATION_NAME;
        }

        @NonNull
        @Override
        public String toString() {
            return "WorldClock{" +
                    "geoNameId=" + GEO_NAME_ID +
                    ", gmtOffsetMinute=" + GMT_OFFSET_MINUTE +
                    ", locationName='" + LOCATION_NAME + '\'' +
                    '}';
        }
    }
}
