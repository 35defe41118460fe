/*
 * Pairs a mac string with a legal flag, where the field comment gives 0 as not legal and 1 as
 * legal; legal defaults to 0.
 */
package com.rd.rdhttp.bean.other;

public class AlipayMacBean {
    private int legal;//0不合法 1合法

    private String mac;

    public int getLegal() {
        return legal;
    }

    public void setLegal(int legal) {
        this.legal = legal;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
