package com.rd.rdpresenter.view.login;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterRes;
import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 账户验证界面View
 */
public interface AccountVerifyView extends BaseView {
    /***
     * 发送验证码成功界面展示
     */
    void onCodeSent(int requestVerifyCodeType);

    /***
     * 发送验证码UI计时
     */
    void onCountdown(int leftSecond);

    /***
     * 注销账号，跳转登录
     */
    void onAccountCancelled(AccountCancellationRes accountCancellationRes);

    /***
     * 验证失败
     */
    void onVerifyFail(FailBean failBean);

    /***
     * 先关联，再快速登录，或游客登录
     */
    void onRegisterQueried(UserQueryRegisterRes userQueryRegisterRes);
}
