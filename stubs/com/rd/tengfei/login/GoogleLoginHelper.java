package com.rd.tengfei.login;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.rd.rdhttp.bean.other.OtherLoginBackData;

/**
 * Stand-in for Google Sign-In behind the login screen's Google button (a sign-in service is not
 * rebuilt). The device has no Google account unless a test puts one in {@link #account}: signIn
 * hands that account's id, name and picture to the callback, or reports failure.
 */
public class GoogleLoginHelper {
    public static OtherLoginBackData account;

    public GoogleLoginHelper(Activity activity, int appNameRes) {
    }

    public void signIn(ActivityResultLauncher<Intent> launcher, LoginCallback callback) {
        if (account == null) {
            callback.onThirdLoginFailed();
        } else {
            callback.onThirdLoginSuccess(account);
        }
    }

    /** Nothing is launched, so no result comes back. */
    public void handleResult(int resultCode, Intent data) {
    }
}
