/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.model;

public class DeviceInfo {
    private final String edrAddr;

    public DeviceInfo(String edrAddr) {
        this.edrAddr = edrAddr;
    }

    public String getEdrAddr() {
        return edrAddr;
    }
}
