package com.rd.rdpresenter.view.login;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 账户安全界面View
 */
public interface AccountSecurityView extends BaseView {
    /***
     * 跳转注销账户
     */
    void showCancelConfirm();

    /***
     * 注销账号成功
     */
    void onCancelSuccess(AccountCancellationRes accountCancellationRes);

    /***
     * 注销账号失败
     */
    void onCancelFail(FailBean failBean);
}
