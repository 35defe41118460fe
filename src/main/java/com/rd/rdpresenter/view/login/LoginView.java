package com.rd.rdpresenter.view.login;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 登录View
 */
public interface LoginView extends BaseView {
    /***
     * 登录失败
     */
    void onLoginFail(FailBean failBean);

    /***
     * 登录结果
     */
    void onLoginResult(int result, UserLoginData userLoginDataRes);

    /***
     * 登录成功
     */
    void onLoginSuccess(int result, UserLoginData userLoginDataRes);
}
