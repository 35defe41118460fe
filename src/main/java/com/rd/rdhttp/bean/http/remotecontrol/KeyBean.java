/*
 * Wraps one infrared key code as the irdata string, with no parsing or validation.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * 红外按键码
 */
public class KeyBean {

    private String irdata;

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
