/*
 * Decodes the watch-face capability reply from an int array. Ints 2 to 5 hold the big-endian width
 * and height, int 6 the shape, and int 7 a flag byte. Ints 8 and 9 optionally hold the version and
 * screen angle type. Ints 10 to 13 form a 32-bit mask, followed by 2-byte face IDs. Each set mask
 * bit sends the matching ID to customWatchIds, and each clear bit sends it to systemWatchIds.
 * Parsing stops early at several points and keeps the zero or empty defaults for every field not
 * yet reached.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘信息
 */
public class NordicWatchDialBean extends NordicBean {

    private static final String TAG = "NordicWatchDialBean";

    public int width; //显示区域的宽度
    public int height; //显示区域的高度
    public int shape;
    public int version;
    /**
     * Both lists are filled only by the constructor; callers receive the live lists from the
     * getters.
     */
    public final List<Integer> systemWatchIds;
    public final List<Integer> customWatchIds;
    public int screenAngleType;
    public int watchDialNum;
    public boolean supportDeleteSort;

    public NordicWatchDialBean(int[] data) {
        super(NordicBeanEnum.WatchDial);
        width = 0x00;
        height = 0x00;
        shape = 0x00;
        version = 0x00;
        screenAngleType = 0;
        watchDialNum = 0;
        supportDeleteSort = false;
        systemWatchIds = new ArrayList<>();
        customWatchIds = new ArrayList<>();

        // Fewer than 8 ints means the flag byte at index 7 is missing, so every field keeps its
        // default.
        if (data.length < 8) {
            LogUtils.logErrorMessage(TAG + "---oo- 表盘信息错误！");
            return;
        }

        width = ((data[2] << 8) & 0xFF00) | (data[3] & 0xff);
        height = ((data[4] << 8) & 0xFF00) | (data[5] & 0xff);
        LogUtils.logDebug(TAG + " width: " + width + " height: " + height);
        shape = data[6] & 0xff;
        LogUtils.logDebug(TAG + " shape:" + shape);
        int oldAgreement = data[7] & 0xff;
        LogUtils.logDebug(TAG + " oldAgreement:" + oldAgreement);

        // A flag byte of zero ends parsing after width, height and shape. Version, angle type and
        // all IDs stay unset.
        if (oldAgreement == 0) {
            return;
        }

        // For any flag byte other than 0xFF, the low five bits give the face count and bit 0x40
        // gives delete/sort support. For example, 0x45 gives watchDialNum 5 and supportDeleteSort
        // true.
        if (oldAgreement != 0xFF) {
            watchDialNum = data[7] & 0x1F;

            supportDeleteSort = (data[7] & 0x40) == 0x40;
            LogUtils.logErrorMessage(TAG + "---watchDialNum---" + watchDialNum);
        }

        if (data.length >= 9) {
            version = data[8] & 0xff;
        }
        if (data.length >= 10) {
            screenAngleType = data[9] & 0xff;
        }
        LogUtils.logDebug(TAG +" screenAngleType:" + screenAngleType);


        // The 4-byte mask at ints 10 to 13 is needed before any ID can be classified.
        if (data.length < 14) {
            LogUtils.logErrorMessage(TAG + "---oo- 无表盘ID信息！");
            return;
        }
        long temId = ByteUtils.readUnsignedIntFromInts(data, 10, 4);
        // An all-zero mask ends parsing with both ID lists empty, even if IDs follow.
        if (temId == 0) {
            LogUtils.logErrorMessage(TAG + "---oo- 无自定义表盘ID信息，旧设备！");
            return;
        }
        //表盘ID从第14个字节开始，每个占2字节
        int idLen = data.length - 14;
        // IDs are 2 ints each, so an odd remainder after index 14 discards every ID rather than
        // reading a partial one.
        if (idLen % 2 != 0) {
            LogUtils.logErrorMessage(TAG + "---oo- 表盘ID信息错误！");
            return;
        }
        int len = idLen / 2;
        for (int i = 0; i < len; i++) {

            // The ID at position i is read big-endian from ints 14+2i and 15+2i.
            int id = ((data[14 + (i * 2)] << 8) & 0xFF00) | ((data[14 + (i * 2) + 1]) & 0xff);
            // Mask bits are tested from the top down: ID 0 checks bit 31 and ID 1 checks bit 30,
            // so only the first 32 IDs can have a matching bit.
            if (StringUtils.isLongBitSet(temId, (31 - i))) {

                // With flag byte 0xFF, every flagged ID is kept, including 0xFFFF. Otherwise
                // 0xFFFF is skipped as an empty slot.
                if (oldAgreement == 0xFF) {
                    customWatchIds.add(id);
                } else {
                    if (id == 0xFFFF) {
                        continue;
                    }
                    customWatchIds.add(id);
                }
            } else {
                // System IDs of 0 or 0xFFFF are skipped; the masking above keeps id in the range
                // 0..0xFFFF.
                if (id <= 0) {
                    continue;
                }
                if (id == 0xFFFF) {
                    continue;
                }
                systemWatchIds.add(id);
            }


        }

    }

    public boolean isSupportDeleteSort() {
        return supportDeleteSort;
    }

    public int getWatchDialNum() {
        return watchDialNum;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getShape() {
        return shape;
    }

    public List<Integer> getSystemWatchIds() {
        return systemWatchIds;
    }

    public List<Integer> getCustomWatchIds() {
        return customWatchIds;
    }

    public int getVersion() {
        return version;
    }

    public int getScreenAngleType() {
        return screenAngleType;
    }
}
