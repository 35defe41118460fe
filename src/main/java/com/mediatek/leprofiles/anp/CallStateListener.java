/*
 * Turns telephony call-state callbacks into updates on the owning IncomingCallAlertDetector. A
 * ringing call sets the owner's count to 1 and passes the caller's name and a value of 1. Going
 * off-hook resets the count and passes a null label.
 */
package com.mediatek.leprofiles.anp;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    public final IncomingCallAlertDetector owner;

    public CallStateListener(
            IncomingCallAlertDetector incomingCallAlertDetector) {
        this.owner = incomingCallAlertDetector;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if(this.owner.telephonyManager != null) {
            // The callback's state argument is replaced by a fresh query of the owner's manager,
            // which is only non-null after startListening has run.
            state = this.owner.telephonyManager.getCallState();
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // A null or empty number skips the contacts lookup and is passed through unchanged
                // as the label.
                boolean hasNumber = incomingNumber != null
                        && !incomingNumber.isEmpty();
                String name = hasNumber ? ContactsUtil.lookupContactName(
                        this.owner.context, incomingNumber) : incomingNumber;
                this.owner.countOne = 1;
                this.owner.notifyLabel(name);
                this.owner.notifyValue(null, 1);
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                this.owner.countOne = 0;
                this.owner.notifyLabel(null);
            }
        }
    }
}
