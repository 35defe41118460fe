/*
 * Builds account requests for registration, password reset and account binding, sends each through
 * a new UserImpl, and reports the outcome to the SetPasswordView. All three methods fill the same
 * four fields, with the password passed through MD5Utils.encrypt first. They differ in what counts
 * as success: registration needs a non-null payload, while reset and bind need the response code
 * to equal ErrorCode.Ok. Every failure, from transport or from a rejected response, goes through
 * showError, so the view has one error callback. Each callback drops its result once the view has
 * detached.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.ForgetPasswordReq;
import com.rd.rdhttp.bean.http.user.UserBindReq;
import com.rd.rdhttp.bean.http.user.UserRegisterReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.SetPasswordView;
import com.rd.rdutils.MD5Utils;

/**
 * 设置密码或则注册
 */
public class SetPasswordPresenter extends BasePresenter<SetPasswordView,SetPasswordPresenter> {

    public SetPasswordPresenter(SetPasswordView view) {
        super(view);
    }


    /**
     * Registers the account; on success the view receives the returned UserLoginData through
     * onLoginSuccess.
     */
    public void registerUser(boolean emailFlag, String countryCode, String userName, String password) {
        UserRegisterReq userRegisterReq = new UserRegisterReq();
        // Login type "0" is sent when emailFlag is true and "1" otherwise; resetPassword and
        // bindUser use the same mapping.
        userRegisterReq.setLoginType(emailFlag ? "0" : "1");
        userRegisterReq.setCountryCode(countryCode);
        userRegisterReq.setUserName(userName);
        userRegisterReq.setUserPwd(MD5Utils.encrypt(password));
        UserImpl userImpl = new UserImpl();
        userImpl.registerUser(userRegisterReq, new NetworkCallback<Response<UserLoginData>>() {
            @Override
            public void onFailure(FailBean fail) {
                // The request is asynchronous, so the view may be gone when the callback runs; it
                // is not touched then.
                if (isViewDetached()) {
                    return;
                }
                showError(fail);
            }

            @Override
            public void onSuccess(Response<UserLoginData> data) {
                if (isViewDetached()) {
                    return;
                }
                // Success is judged by the payload alone, not by the code, so a response with null
                // data is an error even when its code is Ok.
                if (data!=null && data.getData()!=null) {
                    view.onLoginSuccess(data.getData());
                } else {
                    FailBean fail = new FailBean();
                    // A null response maps to NetworkError; otherwise the server's numeric code is
                    // converted through ErrorCode.getErrorCode, so a non-null response without
                    // data reports whatever code it carried.
                    if (data == null) {
                        fail.setErrorCode(ErrorCode.NetworkError);
                    } else {
                        fail.setErrorCode(ErrorCode.getErrorCode(data.getCode()));
                    }
                    showError(fail);
                }
            }
        });


    }


    /**
     * Sends the new password for the account; on an Ok code the view receives the response's
     * string data through onPasswordChecked.
     */
    public void resetPassword(boolean emailFlag, String countryCode, String userName,  String password) {
        ForgetPasswordReq forgetPasswordReq = new ForgetPasswordReq();
        forgetPasswordReq.setLoginType(emailFlag ? "0" : "1");
        forgetPasswordReq.setCountryCode(countryCode);
        forgetPasswordReq.setUserName(userName);
        forgetPasswordReq.setUserPwd(MD5Utils.encrypt(password));
        UserImpl userImpl = new UserImpl();
        userImpl.resetPassword(forgetPasswordReq, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean fail) {
                if (isViewDetached()) {
                    return;
                }
                showError(fail);
            }

            @Override
            public void onSuccess(Response<String> data) {
                if (isViewDetached()) {
                    return;
                }
                // Unlike registerUser, this checks the code rather than the payload, so an Ok
                // response with null data still counts as success.
                if (data != null && data.getCode() == ErrorCode.Ok.getCode()) {
                    view.onPasswordChecked(data.getData());
                } else {
                    FailBean fail = new FailBean();
                    if (data == null) {
                        fail.setErrorCode(ErrorCode.NetworkError);
                    } else {
                        fail.setErrorCode(ErrorCode.getErrorCode(data.getCode()));
                    }
                    showError(fail);
                }
            }
        });

    }


    /**
     * Binds the account name and password; an Ok code delivers the string data to onPasswordSaved,
     * anything else goes to showError.
     */
    public void bindUser( boolean emailFlag, String countryCode, String userName,  String password) {
        UserBindReq userBindReq = new UserBindReq();
        userBindReq.setLoginType(emailFlag ? "0" : "1");
        userBindReq.setCountryCode(countryCode);
        userBindReq.setUserName(userName);
        userBindReq.setUserPwd(MD5Utils.encrypt(password));

        UserImpl userImpl = new UserImpl();
        userImpl.bindUser(userBindReq, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean fail) {
                if (isViewDetached()) {
                    return;
                }
                showError(fail);
            }

            @Override
            public void onSuccess(Response<String> data) {
                if (isViewDetached()) {
                    return;
                }
                if (data !=null && data.getCode() == ErrorCode.Ok.getCode()) {
                    view.onPasswordSaved(data.getData());
                } else {
                    FailBean fail = new FailBean();
                    if (data == null) {
                        fail.setErrorCode(ErrorCode.NetworkError);
                    } else {
                        fail.setErrorCode(ErrorCode.getErrorCode(data.getCode()));
                    }
                    showError(fail);
                }
            }
        });

    }


    @Override
    public void onDestroy() {

    }

    /**
     * Replaces a null failure with a NetworkError bean so onSetPasswordFail always gets a non-null
     * argument; it does not check detachment itself, so callers test isViewDetached first.
     */
    private void showError(FailBean fail) {
        if (fail == null) {
            fail = new FailBean();
            fail.setErrorCode(ErrorCode.NetworkError);
        }
        view.onSetPasswordFail(fail);

    }
}
