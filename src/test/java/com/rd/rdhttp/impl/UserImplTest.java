/*
 * Drives UserImpl, and FileImpl for avatars, against LocalServer through HttpRoundTrip.call, which
 * hands each request a callback and returns the Response it receives. The tests cover the
 * verify-code flow, registration and duplicate names, login results, password reset, token-gated
 * requests, binding and avatar upload. The token set with useToken is shared between calls, so
 * tearDown clears it after every test.
 */
package com.rd.rdhttp.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.ForgetPasswordReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserBindReq;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserRegisterReq;
import com.rd.rdhttp.bean.http.user.VerifyCodeVerificationReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdutils.MD5Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class UserImplTest {

    @After
    public void tearDown() {
        // Clears the token so that a later test's request for a logged-out user is not sent with
        // this test's token.
        HttpRoundTrip.useToken(null);
    }

    /**
     * Registration here and the reset below hash the password with MD5Utils.encrypt, while login
     * hashes with MD5Utils.md5. The successful logins asserted later pass only if the server
     * treats the two results as the same password.
     */
    private static UserRegisterReq registerReq(String name, String password) {
        UserRegisterReq req = new UserRegisterReq();
        req.setUserName(name);
        req.setUserPwd(MD5Utils.encrypt(password));
        req.setLoginType("1");
        return req;
    }

    private static Response<UserLoginData> login(String name, String password) {
        UserLoginReq req = new UserLoginReq();
        req.setUserName(name);
        req.setUserPwd(MD5Utils.md5(password));
        // Returns the whole Response, so callers can check the error code on failure or the data
        // on success.
        return HttpRoundTrip.call(cb -> new UserImpl().login(req, cb));
    }

    @Test
    public void verifyCodeRegisterLoginAndReset() {
        String name = "code@example.org";
        SendVerifyCodeReq send = new SendVerifyCodeReq();
        send.setUserName(name);
        assertEquals(200, HttpRoundTrip.<Response<String>>call(cb -> new UserImpl().sendVerifyCode(send, cb)).getCode());
        VerifyCodeVerificationReq verify = new VerifyCodeVerificationReq();
        verify.setUserName(name);
        // Prefixing "x" to the code the server recorded for this name is sure to mismatch, which
        // must give VALID_CODE_ERROR; the recorded code itself then gives 200. The lookup reads
        // what sendVerifyCode stored, so it must come after that call.
        verify.setCode("x" + LocalServer.sentCode(name));
        assertEquals(ErrorCode.VALID_CODE_ERROR.getCode(), HttpRoundTrip.<Response<String>>call(cb -> new UserImpl().verifyCode(verify, cb)).getCode());
        verify.setCode(LocalServer.sentCode(name));
        assertEquals(200, HttpRoundTrip.<Response<String>>call(cb -> new UserImpl().verifyCode(verify, cb)).getCode());

        UserQueryRegisterReq query = new UserQueryRegisterReq();
        query.setUserName(name);
        // queryRegister is false before registration and true after it, so registerUser alone
        // creates the account and also returns a token.
        assertFalse(HttpRoundTrip.<Response<Boolean>>call(cb -> new UserImpl().queryRegister(query, cb)).getData());
        Response<UserLoginData> registered = HttpRoundTrip.call(cb -> new UserImpl().registerUser(registerReq(name, "secret1"), cb));
        assertNotNull(registered.getData().getToken());
        assertTrue(HttpRoundTrip.<Response<Boolean>>call(cb -> new UserImpl().queryRegister(query, cb)).getData());
        // A second registration with the same name is rejected with USERNAME_ERROR even when the
        // password differs.
        assertEquals(ErrorCode.USERNAME_ERROR.getCode(),
                HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(registerReq(name, "x"), cb)).getCode());

        // A wrong password gives USERNAME_PWD_ERROR, while an unknown name gives
        // NOT_USERNAME_ERROR, so the server tells the two cases apart.
        assertEquals(ErrorCode.USERNAME_PWD_ERROR.getCode(), login(name, "wrong").getCode());
        assertEquals(ErrorCode.NOT_USERNAME_ERROR.getCode(), login("nobody@example.org", "secret1").getCode());
        assertEquals(name, login(name, "secret1").getData().getUserName());

        ForgetPasswordReq forget = new ForgetPasswordReq();
        forget.setUserName(name);
        forget.setUserPwd(MD5Utils.encrypt("secret2"));
        // The reset needs no token in this test. Afterwards the old password fails with
        // USERNAME_PWD_ERROR and the new one logs in with 200.
        assertEquals(200, HttpRoundTrip.<Response<String>>call(cb -> new UserImpl().resetPassword(forget, cb)).getCode());
        assertEquals(ErrorCode.USERNAME_PWD_ERROR.getCode(), login(name, "secret1").getCode());
        assertEquals(200, login(name, "secret2").getCode());
    }

    @Test
    public void tokenHeaderOpensAuthPaths() {
        // A request with no token gives NOT_LOGIN_ERROR, and an unknown token ("stale") gives
        // TOKEN_ERR, so a missing token and a bad token lead to different codes.
        assertEquals(ErrorCode.NOT_LOGIN_ERROR.getCode(),
                HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().fetchCurrentUser(cb)).getCode());
        HttpRoundTrip.useToken("stale");
        assertEquals(ErrorCode.TOKEN_ERR.getCode(),
                HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().fetchCurrentUser(cb)).getCode());

        String name = "token@example.org";
        // The token returned by registration is sent with later calls, and fetchCurrentUser then
        // answers with that user's name.
        HttpRoundTrip.useToken(HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(registerReq(name, "pw"), cb)).getData().getToken());
        assertEquals(name, HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().fetchCurrentUser(cb)).getData().getUserName());

        // A second account is registered first so that its name is taken. Binding the current user
        // to it is then expected to give NO_ROLE_ERROR.
        HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(registerReq("taken@example.org", "pw"), cb));
        UserBindReq bind = new UserBindReq();
        bind.setUserName("taken@example.org");
        bind.setUserPwd(MD5Utils.encrypt("pw"));
        assertEquals(ErrorCode.NO_ROLE_ERROR.getCode(), HttpRoundTrip.<Response<String>>call(cb -> new UserImpl().bindUser(bind, cb)).getCode());
    }

    @Test
    public void avatarUploadIsServedBack() throws Exception {
        // The upload and the following fetchCurrentUser both run for this freshly registered user,
        // so the avatar read back belongs to it.
        HttpRoundTrip.registerAndUse("avatar@example.org");
        File file = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), bytes);
        String url = HttpRoundTrip.<Response<String>>call(cb -> new FileImpl().uploadFile(file, cb)).getData();
        assertEquals(url, HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().fetchCurrentUser(cb)).getData().getAvatar());
        // The returned URL is fetched with a plain OkHttpClient and no token. The bytes must match
        // what was written: five bytes, with value 3 at index 2.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals(5, served.length);
        assertEquals(3, served[2]);
    }
}
