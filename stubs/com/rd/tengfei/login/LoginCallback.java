package com.rd.tengfei.login;

import com.rd.rdhttp.bean.other.OtherLoginBackData;

/**
 * Part of the third-party sign-in stand-in (see {@link GoogleLoginHelper}): how a sign-in
 * service's result reaches the login screen.
 */
public interface LoginCallback {
    void onThirdLoginSuccess(OtherLoginBackData otherLoginBackData);

    void onThirdLoginFailed();
}
