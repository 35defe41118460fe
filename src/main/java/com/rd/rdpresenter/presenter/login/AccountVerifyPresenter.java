/*
 * Wraps the account requests of the verification flow: sending a code, checking it, asking whether
 * a user name is registered, and cancelling the account. Each method builds its request object and
 * sends it through a new UserImpl. Unless the view has detached, it then reports the server code
 * to a view callback, and a null response is reported with the NetworkError code instead. Every
 * network failure goes through handleFailure, so onVerifyFail is the single error path for all
 * four requests.
 */
package com.rd.rdpresenter.presenter.login;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterRes;
import com.rd.rdhttp.bean.http.user.VerifyCodeVerificationReq;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.login.AccountVerifyView;

public class AccountVerifyPresenter extends BasePresenter<AccountVerifyView, AccountVerifyPresenter> {
    public AccountVerifyPresenter(AccountVerifyView view) {
        super(view);
    }

    /**
     * 发送账号验证码
     */
    public void sendVerifyCode(String userName) {
        // The user name is sent as given; it is not checked for emptiness before the request.
        SendVerifyCodeReq req = new SendVerifyCodeReq();
        req.setUserName(userName);
        new UserImpl().resendVerifyCode(req, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }

                handleFailure(failBean);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) {
                    return;
                }

                if (response == null) {
                    view.onCodeSent(ErrorCode.NetworkError.getCode());
                    return;
                }
                view.onCodeSent(response.getCode());
            }
        });
    }

    public void verifyCode(String userName, String code) {
        VerifyCodeVerificationReq req = new VerifyCodeVerificationReq();
        req.setUserName(userName);
        req.setCode(code);
        new UserImpl().verifyCode(req, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }

                handleFailure(failBean);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) {
                    return;
                }

                if (response == null) {
                    // The check result goes to onCountdown, not onCodeSent, so the view tells the
                    // two requests apart by which callback fires.
                    view.onCountdown(ErrorCode.NetworkError.getCode());
                    return;
                }
                view.onCountdown(response.getCode());
            }
        });
    }

    /**
     * Replaces a null failure with a FailBean carrying NetworkError, then calls onVerifyFail. It
     * does not check for a detached view, so callers do that first.
     */
    public final void handleFailure(FailBean failBean) {
        if (failBean == null) {
            failBean = new FailBean();
            failBean.setErrorCode(ErrorCode.NetworkError);
        }
        view.onVerifyFail(failBean);
    }

    public void queryRegister(String userName) {
        UserQueryRegisterReq req = new UserQueryRegisterReq();
        req.setUserName(userName);
        new UserImpl().queryRegister(req, new NetworkCallback<Response<Boolean>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }

                handleFailure(failBean);
            }

            @Override
            public void onSuccess(Response<Boolean> response) {
                if (isViewDetached()) {
                    return;
                }

                UserQueryRegisterRes res = new UserQueryRegisterRes();
                // On a null response only the NetworkError code is set, and the registered flag is
                // left unset.
                if (response == null) {
                    res.setCode(ErrorCode.NetworkError.getCode());
                    view.onRegisterQueried(res);
                    return;
                }

                res.setCode(response.getCode());
                // Unboxes the reply data into the registered flag, alongside the server code.
                res.setRegister(response.getData().booleanValue());
                view.onRegisterQueried(res);
            }
        });
    }

    public void cancelAccount() {
        // Unlike AccountSecurityPresenter, this method makes no null check on the preferences or
        // the user before reading the id.
        UserBean bean = view.getBleSpUtils().getUser();

        AccountCancellationReq req = new AccountCancellationReq();
        req.setUserId(bean.getUserId());
        new UserImpl().confirmCancelAccount(req, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }

                handleFailure(failBean);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) {
                    return;
                }

                AccountCancellationRes res = new AccountCancellationRes();
                // Both a null and a real response go to onAccountCancelled; only the code tells
                // them apart.
                if (response == null) {
                    res.setCode(ErrorCode.NetworkError.getCode());
                    view.onAccountCancelled(res);
                    return;
                }

                res.setCode(response.getCode());
                res.setData(response.getData());
                view.onAccountCancelled(res);
            }
        });

    }


    @Override
    public void onDestroy() {

    }
}
