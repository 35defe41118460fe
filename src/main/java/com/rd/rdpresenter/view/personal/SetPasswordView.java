/*
 * Reports a password-setting failure with a FailBean, returns the saved or checked password
 * string, and delivers UserLoginData after a successful login.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdpresenter.base.BaseView;

public interface SetPasswordView extends BaseView {

    void onSetPasswordFail(FailBean failBean);

    void onPasswordSaved(String pwd);

    void onPasswordChecked(String pwd);

    void onLoginSuccess(UserLoginData userLoginData);
}
