package com.rd.rdutils;

import android.content.Context;
import android.nfc.NfcAdapter;

/** Whether the phone has NFC and it is switched on. */
public class NfcUtils {
    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
