// The phone-side Find Me alerter of MTK watches: alert level 1 or 2 vibrates the phone, 0 stops it.
package com.rd.rdmtk.utils;

import android.content.Context;
import android.os.Vibrator;

import com.mediatek.leprofiles.proximity.FmpServerAlerter;

public class RDDefaultAlerter implements FmpServerAlerter {
    private final Context context;

    public RDDefaultAlerter(Context context) {
        this.context = context;
    }

    @Override
    public boolean triggerAlert(int alertLevel) {
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return false;
        }
        if (alertLevel <= 0) {
            vibrator.cancel();
        } else {
            vibrator.vibrate(new long[] {0, 500, 500}, 0);
        }
        return true;
    }
}
