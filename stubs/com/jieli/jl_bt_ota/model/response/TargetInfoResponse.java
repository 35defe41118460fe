/*
 * Stand-in for the JieLi Bluetooth OTA SDK (jl_bt_ota vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.jl_bt_ota.model.response;

public class TargetInfoResponse {
    private int versionCode;
    private String versionName;
    private int uid;
    private int pid;
    private int vid;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }
}
