package com.rd.tengfei.login;

import android.app.Activity;
import android.content.Intent;

import com.rd.rdhttp.bean.other.OtherLoginBackData;

/**
 * Stand-in for the second third-party sign-in (Facebook Login, the login screen's Facebook
 * button; a sign-in service is not rebuilt). No account unless a test puts one in
 * {@link #account}: login hands it to the screen, or reports failure.
 */
public class ThirdPartyLoginHelper {
    public static OtherLoginBackData account;
    private final LoginCallback callback;

    public ThirdPartyLoginHelper(Activity activity) {
        callback = (LoginCallback) activity;
    }

    public void login(Activity activity) {
        if (account == null) {
            callback.onThirdLoginFailed();
        } else {
            callback.onThirdLoginSuccess(account);
        }
    }

    /** Nothing is launched, so no result comes back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
