/*
 * Plain holder for IMSI, MCC and MNC strings, a module factory code, a module version string and a
 * VoLTE version, each set and read through accessors, with two checks that compare the factory
 * code against fixed values.
 */
package com.rd.rdbluetooth.bean;

public class ImsiInfoBean {
    private static final String TAG = "ImsiInfoBean";
    private String imsi;
    private String mcc;
    private String mnc;
    private int moduleFactory;
    private String moduleVersion;


    /**
     * These are the only codes that moduleFactory is matched against. Any other value, including
     * the default 0, makes both isYiYuanModule and isZhanRuiMoudle return false.
     */
    private static final int YIYUAN = 1;
    private static final int ZHANRUI = 2;

    private int volteVersion;

    public String getImsi() {
        return imsi;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public int getModuleFactory() {
        return moduleFactory;
    }


    public String getModuleVersion() {
        return moduleVersion;
    }

    public int getVolteVersion() {
        return volteVersion;
    }



    public boolean isYiYuanModule() {
        return moduleFactory == YIYUAN;
    }

    public boolean isZhanRuiMoudle() {
        return moduleFactory == ZHANRUI;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setModuleFactory(int moduleFactory) {
        this.moduleFactory = moduleFactory;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public void setVolteVersion(int volteVersion) {
        this.volteVersion = volteVersion;
    }
}
