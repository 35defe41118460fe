/*
 * Reads payment certificate states from a frame: byte 2 goes into certState, and when a fourth
 * byte exists, byte 3 goes into wepayCertState and isWePayCert is set.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

public class PayCertStateBean extends NordicBean {
    private static final String TAG = "PayCertStateBean";
    public PayCertStateBean(byte[] array) {
        super(NordicBeanEnum.PayCertState);
        // Java runs the field initializers below before this body, so a short frame leaves
        // certState 1, wepayCertState 0 and isWePayCert false.
        if (array.length < 3) return;
        this.certState = (array[2] & 0xFF );
        if(array.length >= 4){
            this.isWePayCert = true;
            this.wepayCertState = ((array[3] & 0xFF ));
        }
        LogUtils.logDebug("PayCertStateBean certState:"+ certState+" isWePayCert:"+ isWePayCert+" wepayCertState:"+ wepayCertState);
    }
    public int certState = 1;
    public int wepayCertState = 0;
    public  boolean isWePayCert  = false;

    public int getCertState() {
        return certState;
    }

    public  int getWepayCertState() {
        return wepayCertState;
    }

    public boolean isWePayCert() {
        return isWePayCert;
    }
}
