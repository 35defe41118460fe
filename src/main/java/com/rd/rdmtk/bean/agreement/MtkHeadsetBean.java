/*
 * Parses a headset status message: connected is true only when field 2 equals "1", and data must
 * have at least three entries.
 */
package com.rd.rdmtk.bean.agreement;

public class MtkHeadsetBean extends MtkBean {
    public boolean connected; // 耳机连接

    public MtkHeadsetBean(String[] data) {
        super(MtkBeanEnum.Headset);
        setConnected(data[2].equals("1"));
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
