/*
 * Returns the first non-empty country code among the SIM's, the network's and the default locale's
 * region.
 */
package com.rd.rdutils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** The phone's country: SIM, then network, then the locale's region (ISO 3166 code). */
public class PhoneUtils {
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            if (!StringUtils.isEmptyOrNull(tm.getSimCountryIso())) return tm.getSimCountryIso();
            if (!StringUtils.isEmptyOrNull(tm.getNetworkCountryIso())) return tm.getNetworkCountryIso();
        }
        // The SIM and network codes come lower-case ("us"), while this one is upper-case ("US")
        // and can be empty.
        return Locale.getDefault().getCountry();
    }
}
