/*
 * Checks whether the GPS provider is on and, if it is off, shows a dialog that can open the system
 * location settings.
 */
package com.rd.rdutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.rd.rdlanguage.R;

public class GpsTool {
    public static boolean isGpsEnabled(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns false as soon as the dialog is shown, without waiting for the user. Back presses and
     * outside taps cannot dismiss the dialog. The settings screen is started for a result with
     * request code 1, so the activity must check GPS again in onActivityResult.
     */
    public static boolean checkGpsOrPrompt(Activity activity) {
        if (!isGpsEnabled(activity)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                    .setPositiveButton(R.string.goto_settings, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, 1);
                    })
                    .setCancelable(false)
                    .show();
            return false; // GPS未开启
        }
        return true; // GPS已开启
    }
}
