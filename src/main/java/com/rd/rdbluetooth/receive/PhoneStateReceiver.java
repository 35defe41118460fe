/*
 * Logs phone call state changes. On each PHONE_STATE broadcast it reads the current call state
 * from TelephonyManager and logs ringing with the incoming number extra, off-hook or idle. It
 * posts no event and calls no listener. Register and unregister share registered and
 * receiverContext as the other receivers do.
 */
package com.rd.rdbluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.rd.rdutils.LogUtils;

public class PhoneStateReceiver extends BroadcastReceiver {
    public final String tag = "PhoneStateReceiver";
    public boolean registered = false;
    public Context receiverContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager tm;
        String action = intent.getAction();
        LogUtils.logDebug(tag + " PhoneStateReceiver action: " + action);
        if (action.equals("android.intent.action.PHONE_STATE")) {

            // If, the phone is "Ringing" get the incoming number.

            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // The call state is taken from TelephonyManager when the broadcast is handled, not
            // from the intent. Any state other than the three cases is not logged.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // getStringExtra returns null when the extra is absent, and the log then shows
                    // null.
                    String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

                    LogUtils.logWarn(tag + " RINGING :" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtils.logWarn(tag + " CALL_STATE_OFFHOOK");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtils.logWarn(tag + " CALL_STATE_IDLE");
                    break;
            }
        }
    }

    public void unregisterReceiver() {
        if (registered && receiverContext != null) {
            receiverContext.unregisterReceiver(this);
            registered = false;
        }
    }

    /**
     * Registers on every call without checking registered, and needs a non-null context.
     */
    public void registerReceiver(Context context) {
        this.receiverContext = context;

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this,  filter);
        }
        registered = true;
    }
}
