/*
 * Maps account actions onto UserApi calls, including login, third-party login, registration
 * checks, verification codes, password reset, profile, OSS token, medals, rankings, step upload,
 * feedback and account deletion. Each public method passes one UserApi call, with the caller's
 * NetworkCallback, to the inherited request helper and returns its Disposable. The retrofit and
 * api fields come from BaseImpl; this class only supplies createApi. Several method names differ
 * from the endpoint they call, so the UserApi method named in each body is the one that decides
 * the request sent.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.UserApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.AddMedalReq;
import com.rd.rdhttp.bean.http.user.FeedbackBeanReq;
import com.rd.rdhttp.bean.http.user.FeedbackReq;
import com.rd.rdhttp.bean.http.user.ForgetPasswordReq;
import com.rd.rdhttp.bean.http.user.MedalRes;
import com.rd.rdhttp.bean.http.user.RankingListReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserBindReq;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserMedalReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserRegisterReq;
import com.rd.rdhttp.bean.http.user.UserStepReq;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.http.user.VerifyCodeVerificationReq;
import com.rd.rdhttp.bean.other.MedalData;
import com.rd.rdhttp.bean.other.RankData;
import com.rd.rdhttp.bean.other.TokenData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * 用户相关请求实现
 *
 */
public class UserImpl extends BaseImpl<UserApi> {

    /**
     * Unlike SDKImpl, this class assigns no retrofit of its own, so the proxy is built from
     * whatever Retrofit instance the inherited field holds when createApi runs.
     */
    @Override
    public UserApi createApi() {
        return retrofit.create(UserApi.class);
    }

    //------------------------------------登录相关------------------------------------

    public Disposable login(UserLoginReq request, NetworkCallback<Response<UserLoginData>> callback) {
        return request(api.login(request), callback);
    }

    public Disposable otherLogin(UserOtherLoginReq request, NetworkCallback<Response<UserLoginData>> callback) {
        return request(api.otherLogin(request), callback);
    }

    /**
     * Despite the name, this sends the UserAuthReq to bindVisitor and reads back full
     * UserLoginData, the same payload type as login.
     */
    public Disposable fetchAuthLogin(UserAuthReq request, NetworkCallback<Response<UserLoginData>> callback) {
        return request(api.bindVisitor(request), callback);
    }

    /**
     * The payload is a Boolean returned by checkUserRegistered.
     */
    public Disposable queryRegister(UserQueryRegisterReq request, NetworkCallback<Response<Boolean>> callback) {
        return request(api.checkUserRegistered(request), callback);
    }

    /**
     * Calls sendUserVerifyCode. resendVerifyCode further down takes the same SendVerifyCodeReq but
     * calls a separate UserApi method, sendVerifyCode.
     */
    public Disposable sendVerifyCode(SendVerifyCodeReq request, NetworkCallback<Response<String>> callback) {
        return request(api.sendUserVerifyCode(request), callback);
    }

    public Disposable verifyCode(VerifyCodeVerificationReq request, NetworkCallback<Response<String>> callback) {
        return request(api.verifyVerificationCode(request), callback);
    }

    public Disposable registerUser(UserRegisterReq request, NetworkCallback<Response<UserLoginData>> callback) {
        return request(api.register(request), callback);
    }

    public Disposable bindUser(UserBindReq request, NetworkCallback<Response<String>> callback) {
        return request(api.bindUser(request), callback);
    }

    public Disposable authenticateUser(UserAuthReq request, NetworkCallback<Response<String>> callback) {
        // UserAuthReq is shared by four methods: fetchAuthLogin calls bindVisitor,
        // authenticateUser calls bindUserAuth, fetchAuthUserData calls registerUser, and
        // submitAuth calls updatePassword. A change to that bean therefore affects all four
        // requests.
        return request(api.bindUserAuth(request), callback);
    }

    public Disposable resetPassword(ForgetPasswordReq request, NetworkCallback<Response<String>> callback) {
        return request(api.forgetPassword(request), callback);
    }

    //------------------------------------用户信息相关------------------------------------

    public Disposable fetchAuthUserData(UserAuthReq request, NetworkCallback<Response<UserLoginData>> callback) {
        // Calls registerUser, not getUserInfo. Compare fetchCurrentUser below, which takes no
        // request argument and calls getUserInfo.
        return request(api.registerUser(request), callback);
    }

    public Disposable fetchCurrentUser(NetworkCallback<Response<UserLoginData>> callback) {
        return request(api.getUserInfo(), callback);
    }

    public Disposable updateUser(UserUpdateReq request, NetworkCallback<Response<String>> callback) {
        return request(api.updateUser(request), callback);
    }

    public Disposable fetchToken(Map<String, String> maps, NetworkCallback<Response<TokenData>> callback) {
        // The caller's map goes to getOssToken as given, with no bean conversion in between.
        return request(api.getOssToken(maps), callback);
    }
//------------------------------------其他------------------------------------

    public Disposable fetchMedalList(NetworkCallback<Response<List<MedalRes>>> callback) {
        // Takes no request argument, so no filter is sent from this side. getAllMedals yields
        // MedalRes items, while fetchUserMedals below yields MedalData for one UserMedalReq.
        return request(api.getAllMedals(), callback);
    }

    public Disposable fetchUserMedals(UserMedalReq request, NetworkCallback<Response<List<MedalData>>> callback) {
        // The medal and ranking lookups flatten their beans with RetrofitUtils.toMap, while the
        // submit, add and update calls around them pass the bean object itself.
        return request(api.getMedals(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchRankingList(RankingListReq request, NetworkCallback<Response<RankData>> callback) {
        return request(api.getDayRanking(RetrofitUtils.toMap(request)), callback);
    }


    public Disposable submitUserStep(UserStepReq request, NetworkCallback<Response<String>> callback) {
        return request(api.uploadSteps(request), callback);
    }


    public Disposable addMedal(AddMedalReq request, NetworkCallback<Response<String>> callback) {
        return request(api.addMedal(request), callback);
    }

    public Disposable submitFeedback(FeedbackReq request, NetworkCallback<Response<String>> callback) {
        return request(api.submitIssue(request), callback);
    }

    public Disposable submitFeedbackDetail(FeedbackBeanReq request, NetworkCallback<Response<String>> callback) {
        return request(api.submitFeedback(request), callback);
    }

    public Disposable submitAuth(UserAuthReq request, NetworkCallback<Response<String>> callback) {
        // Despite its name, this sends the UserAuthReq to updatePassword.
        return request(api.updatePassword(request), callback);
    }


    public Disposable resendVerifyCode(SendVerifyCodeReq request, NetworkCallback<Response<String>> callback) {
        return request(api.sendVerifyCode(request), callback);
    }

    public Disposable confirmCancelAccount(AccountCancellationReq request, NetworkCallback<Response<String>> callback) {
        // confirmCancelAccount and cancelAccount take the same AccountCancellationReq but call
        // deleteAccount and deleteUser respectively. Choose between them by the endpoint each
        // calls, not by the method name.
        return request(api.deleteAccount(request), callback);
    }



    public Disposable cancelAccount(AccountCancellationReq request, NetworkCallback<Response<String>> callback) {
        return request(api.deleteUser(request), callback);
    }
}
