package com.rd.tengfei.receiver;

import android.content.Context;

import com.rd.rdbluetooth.receive.LocationReceive;

/**
 * The app-wide locale receiver that RDApplication registers: the library's LocationReceive
 * (ACTION_LOCALE_CHANGED to STATE_LOCALE_CHANGED_Event), registered once on the application.
 */
public class LangReceiver extends LocationReceive {
    private static LangReceiver receiver;

    public static void register(Context context) {
        if (receiver == null) {
            receiver = new LangReceiver();
            receiver.registerReceiver(context.getApplicationContext());
        }
    }
}
