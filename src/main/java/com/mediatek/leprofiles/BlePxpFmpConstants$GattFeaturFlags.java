/*
 * Single-bit feature flags, each a distinct power of two, so several can be OR-ed into one int;
 * LocalBluetoothLEManager.startServers tests these same bit values to choose which profile servers
 * and clients to create.
 */
package com.mediatek.leprofiles;

public class BlePxpFmpConstants$GattFeaturFlags {

    public final BlePxpFmpConstants constants;

    public BlePxpFmpConstants$GattFeaturFlags(
            BlePxpFmpConstants constants) {
        this.constants = constants;
    }

    public static final int FLAG_SUPPORT_ANP_SERVER = 32;
    public static final int FLAG_SUPPORT_BAS_CLIENT = 8;
    public static final int FLAG_SUPPORT_FMP_CLIENT = 1;
    public static final int FLAG_SUPPORT_FMP_SERVER = 2;
    public static final int FLAG_SUPPORT_HR_CLIENT = 128;
    public static final int FLAG_SUPPORT_PDMS_CLIENT = 64;
    public static final int FLAG_SUPPORT_PXP_CLIENT = 4;
    public static final int FLAG_SUPPORT_TIME_FORMAT_SERVER = 256;
    public static final int FLAG_SUPPORT_TIP_SERVER = 16;

}
