/*
 * Drives account cancellation from the security screen. finishAccountPage only asks the view to
 * show its confirmation. cancelAccount takes the stored user id, sends the cancellation request,
 * and reports the outcome through onCancelFail or onCancelSuccess. Any reply that arrives after
 * the view has detached is dropped.
 */
package com.rd.rdpresenter.presenter.login;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.login.AccountSecurityView;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView, AccountSecurityPresenter> {


    public AccountSecurityPresenter(AccountSecurityView view) {
        super(view);
    }

    public void finishAccountPage() {
        view.showCancelConfirm();
    }

    public void cancelAccount() {
        BleSpUtils bleSpUtils = view.getBleSpUtils();
        // Missing preferences or a missing stored user fail at once with an empty FailBean, before
        // any request is sent.
        if (bleSpUtils == null) {
            view.onCancelFail(new FailBean());
            return;
        }
        UserBean bean = bleSpUtils.getUser();
        if (bean == null) {
            view.onCancelFail(new FailBean());
            return;
        }

        AccountCancellationReq req = new AccountCancellationReq();
        req.setUserId(bean.getUserId());
        new UserImpl().confirmCancelAccount(req, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }

                // A null failure is replaced by one carrying NetworkError, so the view is never
                // handed null.
                if (failBean == null) {
                    failBean = new FailBean();
                    failBean.setErrorCode(ErrorCode.NetworkError);
                }
                view.onCancelFail(failBean);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) {
                    return;
                }

                AccountCancellationRes res = new AccountCancellationRes();
                // A null response still goes to onCancelSuccess, with the NetworkError code in
                // place of a server code, so the view must check the code, not just which callback
                // fired.
                if (response == null) {
                    res.setCode(ErrorCode.NetworkError.getCode());
                    view.onCancelSuccess(res);
                    return;
                }

                res.setCode(response.getCode());
                res.setData(response.getData());
                view.onCancelSuccess(res);
            }
        });

    }

    @Override
    public void onDestroy() {

    }
}
