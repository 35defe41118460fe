/*
 * Interprets the reply to a file-push start. The mode value at index 2 selects which fields are
 * filled: an AI watch-face preview size, a 3D navigation size, a preview size, or reverse and
 * compress flags. Fields that the chosen mode does not fill keep their defaults of false or 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

public class NordicFileStartBean extends NordicBean {

    public boolean reverse;
    public boolean compress;
    public boolean aiWatchDail;
    public int previewWidth;
    public int previewHeight;
    public int navi3DWidth;
    public int navi3DHeight;
    public int navi3DSize;
    public int previewSize;

    private static final String TAG = "NordicFileStartBean";

    public NordicFileStartBean(int[] data) {
        super(NordicBeanEnum.PushFileStart);
        reverse = false;
        compress = false;
        aiWatchDail = false;

        if (data.length > 2) {
            // In mode 0x02, width and height are single bytes at indexes 3 and 4, so each is
            // limited to 255.
            if ((data[2] & 0xff) == 0x02) {
                aiWatchDail = true;
                if (data.length > 4) {
                    previewWidth = data[3] & 0xff;
                    previewHeight = data[4] & 0xff;
                }
            } else if ((data[2] & 0xff) == 0x04) {
                // Modes 0x04 and 0x05 need 9 values, for three 16-bit fields at indexes 3 to 8. A
                // shorter array leaves them at 0.
                if (data.length > 8) {
                    // Each size is a big-endian pair, and masking with 0xFF00 keeps only the low
                    // byte of the high value. For example, 0x01 and 0x40 give 320.
                    navi3DWidth = (data[3] << 8) & 0xFF00 | (data[4] & 0xff);
                    navi3DHeight = (data[5] << 8) & 0xFF00 | (data[6] & 0xff);
                    navi3DSize = (data[7] << 8) & 0xFF00 | (data[8] & 0xff);
                    LogUtils.logDebug(TAG + " navi3DWidth:" + navi3DWidth + " navi3DHeight:" + navi3DHeight + " navi3DSize:" + navi3DSize);
                }
            } else if ((data[2] & 0xff) == 0x05) {
                if (data.length > 8) {
                    previewWidth = (data[3] << 8) & 0xFF00 | (data[4] & 0xff);
                    previewHeight = (data[5] << 8) & 0xFF00 | (data[6] & 0xff);
                    previewSize = (data[7] << 8) & 0xFF00 | (data[8] & 0xff);
                    LogUtils.logDebug(TAG + " previewWidth:" + previewWidth + " previewHeight:" + previewHeight + " previewSize:" + previewSize);
                }
            } else if ((data[2] & 0xff) == 0x00 || (data[2] & 0xff) == 0x01) {
                // Mode 0x01 sets reverse, and mode 0x00 leaves it false. The optional value at
                // index 3 sets compress only when it equals 1.
                reverse = (data[2] == 0x01);

                if (data.length > 3) {
                    compress = (data[3] == 0x01);
                }
            }
        }
    }

    public int getNavi3DHeight() {
        return navi3DHeight;
    }

    public int getNavi3DSize() {
        return navi3DSize;
    }

    public int getNavi3DWidth() {
        return navi3DWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewSize() {
        return previewSize;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public boolean isAIWatchDail() {
        return aiWatchDail;
    }

    public boolean isCompress() {
        return compress;
    }

    public boolean isReverse() {
        return reverse;
    }
}
