/*
 * Detects incoming calls. Attaching registers a CallStateListener for call-state events with the
 * system TelephonyManager, and detaching unregisters that same listener with LISTEN_NONE. The
 * listener reads this detector's telephonyManager field, which startListening sets before
 * registering.
 */
package com.mediatek.leprofiles.anp;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class IncomingCallAlertDetector extends AlertDetector {
    private static final String TAG = "[BluetoothAns]IncommingCallAlertDetector";
    private static final boolean DEBUG = true;
    private static final boolean VERBOSE = true;
    /**
     * One listener per detector. The same instance goes to both listen calls, so LISTEN_NONE
     * cancels the registration made by startListening.
     */
    public PhoneStateListener phoneStateListener = new CallStateListener(this);
    public TelephonyManager telephonyManager;

    @Override
    public void onAttach() {
        startListening();
    }

    @Override
    public void onDetach() {
        stopListening();
    }

    public final void startListening() {
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    public final void stopListening() {
        // Fetched again here, so stopping works even if startListening never ran.
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager
                .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public IncomingCallAlertDetector(Context context) {
        super(context);
        // 3 is the same value as NotificationController2.CATEGORY_CALL.
        type = 3;
    }

}
