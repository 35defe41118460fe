/*
 * Covers the user account: verification codes, registration, login and third-party login, binding,
 * profile updates, password changes and deletion, plus feedback, medals, step uploads, daily
 * rankings and OSS tokens. Most POSTs carry their data as a serialized @Body, while the GETs and
 * getOssToken use a query map. registerUser, register, login, otherLogin, bindVisitor and
 * getUserInfo return UserLoginData, and checkUserRegistered returns a Boolean. Most of the
 * remaining calls return a plain string payload.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.AddMedalReq;
import com.rd.rdhttp.bean.http.user.FeedbackBeanReq;
import com.rd.rdhttp.bean.http.user.FeedbackReq;
import com.rd.rdhttp.bean.http.user.ForgetPasswordReq;
import com.rd.rdhttp.bean.http.user.MedalRes;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserBindReq;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserApi {


    //注册/登录时发送验证码
    @POST("/api/user/open/sendCode")
    Observable<Response<String>> sendVerifyCode(@Body SendVerifyCodeReq req);

    //添加奖章
    @POST("/api/medal/auth/addMedal")
    Observable<Response<String>> addMedal(@Body AddMedalReq req);

    //绑定账号
    @POST("/api/user/auth/bind")
    Observable<Response<String>> bindUser(@Body UserBindReq req);

    //注册
    @POST("/api/user/open/userRegister")
    Observable<Response<UserLoginData>> registerUser(@Body UserAuthReq req);

    //反馈建议
    @POST("/api/system/open/issue")
    Observable<Response<String>> submitIssue(@Body FeedbackReq req);

    //更新用户信息
    @POST("/api/user/auth/userUpdate")
    Observable<Response<String>> updateUser(@Body UserUpdateReq req);

    //获取奖章集合
    @GET("/api/medal/auth/getAll")
    Observable<Response<List<MedalRes>>> getAllMedals();

    //用户绑定
    @POST("/api/user/auth/userBind")
    Observable<Response<String>> bindUserAuth(@Body UserAuthReq req);

    //意见反馈
    @POST("/api/feedback/open/feedback")
    Observable<Response<String>> submitFeedback(@Body FeedbackBeanReq req);

    //获取每日排行榜数据
    @GET("/api/health/auth/getRankingDay")
    Observable<Response<RankData>> getDayRanking(@QueryMap Map<String, String> map);

    //第三方登录
    @POST("/api/user/open/otherlogin")
    Observable<Response<UserLoginData>> otherLogin(@Body UserOtherLoginReq req);

    //注销账号
    @POST("/api/user/auth/deleteUser")
    Observable<Response<String>> deleteUser(@Body AccountCancellationReq req);

    //登陆或者注册时-发送验证码
    @POST("/api/user/open/sendUserCode")
    Observable<Response<String>> sendUserVerifyCode(@Body SendVerifyCodeReq req);

    //登录
    @POST("/api/user/open/login")
    Observable<Response<UserLoginData>> login(@Body UserLoginReq req);

    //删除账号
    @POST("/api/user/auth/delete")
    Observable<Response<String>> deleteAccount(@Body AccountCancellationReq req);

    //查询(是否注册)
    @POST("/api/user/open/query")
    Observable<Response<Boolean>> checkUserRegistered(@Body UserQueryRegisterReq req);

    //游客绑定
    @POST("/api/user/auth/visitorBind")
    Observable<Response<UserLoginData>> bindVisitor(@Body UserAuthReq req);

    //获取OSS访问令牌
    @POST("/api/feedback/open/ossToken")
    Observable<Response<TokenData>> getOssToken(@QueryMap Map<String, String> appName);


    //获取用户信息
    @POST("/api/user/auth/userInfo")
    Observable<Response<UserLoginData>> getUserInfo();

    //上传用户步数数据
    @POST("/api/health/auth/steps")
    Observable<Response<String>> uploadSteps(@Body UserStepReq userStepReq);

    //验证码校验
    @POST("/api/user/open/verification")
    Observable<Response<String>> verifyVerificationCode(@Body VerifyCodeVerificationReq req);

    //注册
    @POST("/api/user/open/register")
    Observable<Response<UserLoginData>> register(@Body UserRegisterReq req);

    //忘记密码
    @POST("/api/user/open/forget")
    Observable<Response<String>> forgetPassword(@Body ForgetPasswordReq req);


    //获取奖章列表
    @GET("/api/medal/auth/getMedal")
    Observable<Response<List<MedalData>>> getMedals(@QueryMap Map<String, String> map);

    //修改密码
    @POST("/api/user/open/updatePassword")
    Observable<Response<String>> updatePassword(@Body UserAuthReq req);

}
