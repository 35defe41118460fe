/*
 * Parses a device packet holding an ASCII IMSI, its MCC and MNC split lengths, a VoLTE version
 * byte, a module factory byte and a length-prefixed ASCII module version string. The constructor
 * reads the fields in packet order and stops early when the packet is too short. An early stop can
 * leave the lengths filled in while the strings stay null.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;

public class ImsiInfoRespBean extends NordicBean {
    public int mccLength;
    public int mncLength;
    public int imsiLength;
    public String mcc;
    public String mnc;
    public String imsi;
    public int volteVersion;
    public int moduleFactory;
    public int moduleVersionLength;
    public String moduleVersion;
    private static final String TAG = "ImsiInfoRespBean";

    public ImsiInfoRespBean(byte[] ints) {
        super(NordicBeanEnum.ImsiInfoResp);
        // Layout: byte 2 is the MCC length, byte 3 the MNC length, byte 4 the IMSI length, and the
        // IMSI starts at byte 5.
        if (ints.length < 5) return;
        LogUtils.logDebug(TAG + " ImsiInfoResp");
        mccLength = ints[2] & 0xFF;
        mncLength = ints[3] & 0xFF;
        // A zero MNC length is treated as two digits, so the MNC is always taken from the IMSI.
        if (mncLength == 0) mncLength = 2;
        imsiLength = ints[4] & 0xFF;
        // Needs the 5 header bytes, the IMSI and 3 more bytes (VoLTE, factory, version length);
        // for example, a 15-byte IMSI needs at least 23 bytes. The second test keeps the
        // substrings below inside the IMSI.
        if (ints.length < 8 + imsiLength || mccLength + mncLength > imsiLength) return;
        byte[] imsiCs = new byte[imsiLength];
        System.arraycopy(ints, 5, imsiCs, 0, imsiLength);
        imsi = new String(imsiCs, StandardCharsets.US_ASCII);
        // MCC and MNC are prefixes of the IMSI; with lengths 3 and 2, the MCC is characters 0 to 2
        // and the MNC is characters 3 and 4.
        mcc = imsi.substring(0, mccLength);
        mnc = imsi.substring(mccLength, mccLength + mncLength);
        // With a 15-byte IMSI, the VoLTE version is byte 20, the factory is byte 21, the version
        // length is byte 22, and the version text starts at byte 23.
        volteVersion = ints[5 + imsiLength] & 0xFF;

        moduleFactory = ints[6 + imsiLength] & 0xFF;
        moduleVersionLength = ints[7 + imsiLength] & 0xFF;
        // If the version text is cut short, moduleVersion stays null and the final log line is
        // skipped.
        if (ints.length < 8 + imsiLength + moduleVersionLength) return;
        byte[] moduleVersionCs = new byte[moduleVersionLength];
        System.arraycopy(ints, 8 + imsiLength, moduleVersionCs, 0, moduleVersionLength);
        moduleVersion = new String(moduleVersionCs, StandardCharsets.US_ASCII);
        LogUtils.logDebug(TAG + " mccLength:" + mccLength + " mncLength:" + mncLength + " imsi:" + imsi + " mcc:" + mcc
                + " mnc:" + mnc + " volteVersion:" + volteVersion + " moduleFactory:" + moduleFactory
                + " moduleVersion:" + moduleVersion);
    }

    public String getImsi() {
        return imsi;
    }

    public int getImsiLength() {
        return imsiLength;
    }

    public String getMcc() {
        return mcc;
    }

    public int getMccLength() {
        return mccLength;
    }

    public String getMnc() {
        return mnc;
    }

    public int getMncLength() {
        return mncLength;
    }

    public int getModuleFactory() {
        return moduleFactory;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public int getModuleVersionLength() {
        return moduleVersionLength;
    }

    public int getVolteVersion() {
        return volteVersion;
    }
}
