/*
 * Reads which notification apps the watch supports as a four-byte array, keeping a built-in
 * default when the packet is short.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/*支持的通知*/

/**
 * 支持的通知
 *
 */
public class NordicNotificationAppBean extends NordicBean {
    /**
     * 支持的APP状态
     */
    public byte[] notificationApp = {(byte) 0x80, 0x00, (byte) 0xff, (byte) 0xff};

    public NordicNotificationAppBean(byte[] byteData) {
        super(NordicBeanEnum.SupportNotificationApp);
        if (byteData.length < 3) return;
        if (byteData.length < 10) return;
        // Needs ten bytes; bytes 6 to 9 overwrite the default array in place, and the getter
        // returns that same array.
        System.arraycopy(byteData, 6, notificationApp, 0, 4);
    }

    public byte[] getNotificationApp() {
        return notificationApp;
    }
}
