/*
 * Registers a user through the HTTP layer, then logs in through the presenter with a fake view. It
 * checks that the registered password succeeds and a wrong one gets the username-or-password
 * error. Each login waits for the view's result or failure callback and clears the recorded calls
 * afterwards.
 */
package com.rd.rdpresenter.presenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserRegisterReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdpresenter.FakeView;
import com.rd.rdpresenter.view.login.LoginView;
import com.rd.rdutils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /**
     * Starts a login, then polls for up to 30 seconds, idling the main looper, until either
     * onLoginResult or onLoginFail is recorded. It returns the onLoginResult record, or null if
     * only a failure came or nothing arrived. Clearing the calls means the next login reads only
     * its own callback.
     */
    private String loginResult(LoginPresenter presenter, FakeView fake, String user, String pw) {
        presenter.login(user, pw, false, "86");
        long end = System.currentTimeMillis() + 30000;
        while (fake.last("onLoginResult") == null && fake.last("onLoginFail") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        String r = fake.last("onLoginResult");
        fake.calls.clear();
        return r;
    }

    @Test
    public void logsInWithTheRegisteredPasswordOnly() {
        UserRegisterReq req = new UserRegisterReq();
        req.setUserName("login@test");
        req.setUserPwd(MD5Utils.encrypt("secret"));
        // The stored password is the MD5 of "secret", while the presenter is given the plain text.
        HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(req, cb));

        FakeView fake = new FakeView();
        LoginPresenter presenter = new LoginPresenter(fake.of(LoginView.class, RuntimeEnvironment.getApplication()));

        String ok = loginResult(presenter, fake, "login@test", "secret");
        assertNotNull(ok);
        assertTrue(ok, ok.startsWith("onLoginResult [" + ErrorCode.Ok.getCode() + ", "));
        // A wrong password yields the error code with a null data argument.
        assertEquals("onLoginResult [" + ErrorCode.USERNAME_PWD_ERROR.getCode() + ", null]",
                loginResult(presenter, fake, "login@test", "wrong"));
    }
}
