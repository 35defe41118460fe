/*
 * Stores the agreement version reported through AgreementVerListener in one shared instance and
 * answers whether that version reaches a four-byte key. getInstance supplies the instance,
 * onAgreementVerChange records the version, and the isVer0Supported to isVer4Supported methods
 * each compare it with one fixed key.
 */
package com.rd.rdnordic.utils;

import com.rd.rdnordic.listener.AgreementVerListener;
import com.rd.rdutils.ByteUtils;

/**
 * This is the management class for the protocol version of the firmware code
 * 这是固件代码协议版本的管理类
 *
 */
public class RDAgVerUtils implements AgreementVerListener {
    public volatile static RDAgVerUtils instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * concurrent first calls create only one instance.
     */
    public static RDAgVerUtils getInstance() {
        if (instance == null) {
            synchronized (RDAgVerUtils.class) {
                if (instance == null) {
                    instance = new RDAgVerUtils();
                }
            }
        }
        return instance;
    }

    //默认获取到的版本为0
    //by default it is 0
    public long agreementVer = 0;
    public final byte[] ver0Key = new byte[]{0x02, 0x00, 0x00, 0x00};
    public final byte[] ver1Key = new byte[]{0x02, 0x00, 0x00, 0x01};
    public final byte[] ver2Key = new byte[]{0x02, 0x00, 0x00, 0x02};
    public final byte[] ver3Key = new byte[]{0x02, 0x00, 0x00, 0x03};
    public final byte[] ver4Key = new byte[]{0x02, 0x00, 0x00, 0x04};

    @Override
    public void onAgreementVerChange(long l) {
        this.agreementVer = l;
    }

    /**
     * A key shorter than four bytes gives false. Otherwise the key is converted by
     * ByteUtils.bytesToUnsignedIntBE and compared inclusively, so a version equal to the key
     * passes. Until onAgreementVerChange runs, agreementVer is 0, so only a key that converts to 0
     * passes.
     */
    public final boolean isAgreementVerAtLeast(byte[] targetVerKey) {
        if (targetVerKey.length < 4) {
            return false;
        }
        long targetVerValue = ByteUtils.bytesToUnsignedIntBE(targetVerKey);
        return agreementVer >= targetVerValue;
    }

    public boolean isVer0Supported() {
        return isAgreementVerAtLeast(ver0Key);
    }

    public boolean isVer1Supported() {
        return isAgreementVerAtLeast(ver1Key);
    }

    public boolean isVer2Supported() {
        return isAgreementVerAtLeast(ver2Key);
    }
    public boolean isVer3Supported() {
        return isAgreementVerAtLeast(ver3Key);
    }
    public boolean isVer4Supported() {
        return isAgreementVerAtLeast(ver4Key);
    }
}
