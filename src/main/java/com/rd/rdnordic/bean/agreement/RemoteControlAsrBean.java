/*
 * Pulls an ASCII key out of a frame. Byte 2 gives its length and the text follows from byte 3.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;

public class RemoteControlAsrBean extends NordicBean {
    private static final String TAG = "RemoteControlAsrBean";
    public RemoteControlAsrBean(byte[] array) {
        super(NordicBeanEnum.RemoteControlAsr);
        LogUtils.logDebug("RemoteControlAsrBean");
        if (array.length < 3) return;
        int asrLength = array[2] & 0xFF;
        LogUtils.logDebug("RemoteControlAsrBean asrLength:"+ asrLength);
        // A zero length, or a frame shorter than 3 + asrLength, returns early and leaves asrKey as
        // its empty-string initializer.
        if(asrLength == 0) return;
        if(array.length < 3 + asrLength) return;
        byte[] asrByte = new byte[asrLength];
        System.arraycopy(array,3,asrByte,0,asrLength);

        this.asrKey = new String(asrByte, StandardCharsets.US_ASCII);
        LogUtils.logDebug("RemoteControlAsrBean asrKey:"+ asrKey);
    }
    public String asrKey = "";
    public String getAsrKey() {
        return asrKey;
    }
}
