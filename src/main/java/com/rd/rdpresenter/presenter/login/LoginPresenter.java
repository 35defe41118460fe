/*
 * Handles account login and third-party login. login hashes the password with MD5 and sends the
 * user name, country code and login type. otherLogin forwards the open id, avatar, nickname and
 * platform from a third-party sign-in. Replies are dropped once the view detaches. Successes go to
 * onLoginResult for login and to onLoginSuccess for otherLogin, and all failures go through
 * handleFailure to onLoginFail.
 */
package com.rd.rdpresenter.presenter.login;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.login.LoginView;
import com.rd.rdutils.MD5Utils;

public class LoginPresenter extends BasePresenter<LoginView, LoginPresenter> {
    public LoginPresenter(LoginView view) {
        super(view);
    }


    public void otherLogin(OtherLoginBackData otherLoginBackData, String thirdType) {
        UserOtherLoginReq req = new UserOtherLoginReq();
        // The third party's user id is sent as the open id, and thirdType is passed unchanged as
        // the platform.
        req.setOpenId(otherLoginBackData.getUserId());
        req.setAvatar(otherLoginBackData.getAvatar());
        req.setNickname(otherLoginBackData.getNickname());
        req.setPlatform(thirdType);
        new UserImpl().otherLogin(req, new NetworkCallback<Response<UserLoginData>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }

                handleFailure(failBean);
            }

            @Override
            public void onSuccess(Response<UserLoginData> response) {
                if (isViewDetached()) {
                    return;
                }

                if (response == null) {
                    view.onLoginSuccess(ErrorCode.NetworkError.getCode(), null);
                    return;
                }
                view.onLoginSuccess(response.getCode(), response.getData());
            }
        });

    }

    public void login(String userName, String modepass, boolean isPhone, String countryCode) {
        UserLoginReq req = new UserLoginReq();
        req.setUserName(userName);
        // Only the MD5 digest of the password goes into the request.
        req.setUserPwd(MD5Utils.md5(modepass));
        req.setCountryCode(countryCode);
        // Login type "0" marks a phone number as the user name, and "1" covers anything else.
        req.setLoginType(isPhone ? "0" : "1");
        new UserImpl().login(req, new NetworkCallback<Response<UserLoginData>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }

                handleFailure(failBean);
            }

            @Override
            public void onSuccess(Response<UserLoginData> response) {
                if (isViewDetached()) {
                    return;
                }

                // A null response reports the NetworkError code with null data, so the view must
                // check the code before using the data.
                if (response == null) {
                    view.onLoginResult(ErrorCode.NetworkError.getCode(), null);
                    return;
                }
                view.onLoginResult(response.getCode(), response.getData());
            }
        });
    }

    private void handleFailure(FailBean failBean) {
        // A missing failure becomes a FailBean carrying NetworkError, so onLoginFail never
        // receives null.
        if (failBean == null) {
            failBean = new FailBean();
            failBean.setErrorCode(ErrorCode.NetworkError);
        }
        view.onLoginFail(failBean);
    }

    @Override
    public void onDestroy() {

    }
}
