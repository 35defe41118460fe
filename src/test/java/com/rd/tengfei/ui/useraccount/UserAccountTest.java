/*
 * Exercises UserAccountUnity's rules and the account screens against LocalServer under
 * Robolectric. setUp gives each test an empty stored user, an empty country region, no token and a
 * plain activity; tearDown clears the token and user again. Server work happens in one of two
 * ways. It runs directly through HttpRoundTrip.call, or a test clicks a screen and then polls with
 * await, which idles the main looper until a condition holds. logIn and verify build the logged-in
 * or verified state that later steps depend on.
 */
package com.rd.tengfei.ui.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserRegisterReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdhttp.utils.RetrofitUtils;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.MD5Utils;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.view.dlsidebar.AreaBean;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.setting.AccountSecurityActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.dialog.PromptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The account: its rules, the nickname edit, the country pick, guest entry, sign-out and deletion. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    /**
     * A bare Activity, used as the Context for UserAccountUnity calls and for the toasts they
     * show.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // AppProvider and MMKV are set up with the test application before the stored user and
        // region are reset below.
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        LocalServer.start();
        // Starts with no token, so a request carries one only after the test logs in.
        HttpRoundTrip.useToken(null);
        BleSpUtils.getInstance().saveUser(new UserBean());
        // An empty region starts the account rules in the non-phone case, where an email passes
        // and a phone number fails.
        RdSpUtils.getInstance().setCountryRegion(new AreaBean());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the token and user so that a login made during the test does not remain once it
        // ends.
        HttpRoundTrip.useToken(null);
        BleSpUtils.getInstance().saveUser(new UserBean());
    }

    /**
     * Polls done and runs every due main-looper task between checks. After 30 seconds of
     * wall-clock time it stops without failing; callers assert afterwards, so a timeout appears as
     * a failed assertion.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding lets other threads run between idles.
            Thread.yield();
        }
    }

    /** registers an account on the server and stores its login as the login screen does */
    private UserLoginData logIn(String name) {
        UserRegisterReq req = new UserRegisterReq();
        // nanoTime makes every call register a new user name, even on a server shared by several
        // tests.
        req.setUserName(name + System.nanoTime());
        // The password is sent as its MD5 digest, the same form the direct login at the end of
        // registerThenResetThePassword uses.
        req.setUserPwd(MD5Utils.encrypt("secret"));
        // call returns the response that the callback received, so registration has finished
        // before the login data is stored.
        UserLoginData data = HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(req, cb)).getData();
        // saveLoginData makes isLoggedIn true and puts the token into RetrofitUtils' headers, as
        // loginStoresTheUserAndItsTokenGoesWithRequests checks.
        UserAccountUnity.saveLoginData(activity, data);
        return data;
    }

    @Test
    public void accountRulesFollowTheCountry() {
        // An empty account fails first, showing account_empty, before any region rule applies.
        assertFalse(UserAccountUnity.checkAccount(activity, ""));
        assertEquals(activity.getString(R.string.account_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(UserAccountUnity.checkAccount(activity, "me@example.org"));
        assertFalse(UserAccountUnity.checkAccount(activity, "13800138000"));
        AreaBean china = new AreaBean();
        // Setting PHONE_COUNTRY_CODE switches the rules: getLoginParam becomes true, a phone
        // number passes, and an email is refused with phone_invalid.
        china.code = UserAccountUnity.PHONE_COUNTRY_CODE;
        RdSpUtils.getInstance().setCountryRegion(china);
        assertTrue(UserAccountUnity.getLoginParam(activity));
        assertTrue(UserAccountUnity.checkAccount(activity, "13800138000"));
        assertFalse(UserAccountUnity.checkAccount(activity, "me@example.org"));
        assertEquals(activity.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
        // Five characters fail and six pass, so the boundary sits at six.
        assertFalse(UserAccountUnity.checkPassword(activity, "12345"));
        assertTrue(UserAccountUnity.checkPassword(activity, "123456"));
    }

    @Test
    public void serverCodesAreToldToTheUser() {
        // Ok passes. A known error code toasts its own message, while an unlisted code such as 500
        // toasts request_fail.
        assertTrue(UserAccountUnity.checkResult(activity, true, ErrorCode.Ok.getCode()));
        assertFalse(UserAccountUnity.checkResult(activity, true, ErrorCode.USERNAME_PWD_ERROR.getCode()));
        assertEquals(ErrorCode.USERNAME_PWD_ERROR.getMessage(), ShadowToast.getTextOfLatestToast());
        assertFalse(UserAccountUnity.checkResult(activity, true, 500));
        assertEquals(activity.getString(R.string.request_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresTheUserAndItsTokenGoesWithRequests() {
        // Height 182 is saved before login to show that saveLoginData keeps local profile fields
        // while taking userId and account from the server's data.
        UserBean local = BleSpUtils.getInstance().getUser();
        local.setHeight(182);
        BleSpUtils.getInstance().saveUser(local);
        UserLoginData data = logIn("store@test");
        UserBean user = BleSpUtils.getInstance().getUser();
        assertEquals(data.getUserId(), user.getUserId());
        assertEquals(data.getUserName(), user.getAccount());
        assertEquals(182, user.getHeight());
        assertTrue(UserAccountUnity.isLoggedIn(activity));
        assertFalse(UserAccountUnity.isGuest(activity));
        // The token is sent as a header under the key token.
        assertEquals(data.getToken(), RetrofitUtils.getInstance().getHeaderParams().getHeaders().get("token"));
    }

    @Test
    public void loginScreenSignsInOnceTheTermsAreAgreedAndOpensTheUserAgreement() {
        // The account is registered first, with its reply ignored; the login screen then signs in
        // with it.
        String account = "screen" + System.nanoTime() + "@example.org";
        UserRegisterReq req = new UserRegisterReq();
        req.setUserName(account);
        req.setUserPwd(MD5Utils.encrypt("secret1"));
        HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(req, cb));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement link starts PrivacyPolicyActivity with TYPE_USER_AGREEMENT under TYPE_KEY.
        // The default of 0 would mean the extra was absent.
        screen.findViewById(R.id.tv_user_agreement).performClick();
        assertEquals(PrivacyPolicyActivity.TYPE_USER_AGREEMENT, shadowOf(screen).getNextStartedActivity().getIntExtra(PrivacyPolicyActivity.TYPE_KEY, 0));

        screen.binding.etAccount.getEditText().setText(account);
        screen.binding.etPassword.getEditText().setText("secret1");
        // With the box unticked, sign-in is refused with please_agree_terms. After ticking it, the
        // second click logs in and the screen finishes.
        screen.binding.btSignIn.performClick();
        assertEquals(screen.getString(R.string.please_agree_terms), ShadowToast.getTextOfLatestToast());
        screen.binding.checkbox.setChecked(true);
        screen.binding.btSignIn.performClick();
        await(screen::isFinishing);
        assertTrue(UserAccountUnity.isLoggedIn(screen));
        assertEquals(account, BleSpUtils.getInstance().getUser().getAccount());
    }

    @Test
    public void blankNicknameIsRefusedAndAnAccountsGoesToTheServer() {
        NickNameActivity guest = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        // A name of only spaces counts as blank, so the screen stays open.
        guest.binding.etNickName.setText("  ");
        guest.submitNickName();
        assertFalse(guest.isFinishing());

        // After login the same edit goes to the server; once the screen finishes, the stored user
        // has the new name.
        logIn("nick@test");
        NickNameActivity account = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        account.binding.etNickName.setText("Runner");
        account.submitNickName();
        await(account::isFinishing);
        assertEquals("Runner", BleSpUtils.getInstance().getUser().getNickName());

        // With an unknown token the server answers TOKEN_ERR. Its message is toasted, the stored
        // name stays Runner and the screen stays open.
        HttpRoundTrip.useToken("unknown");
        NickNameActivity expired = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        expired.binding.etNickName.setText("Nobody");
        expired.submitNickName();
        // Waits for that exact text, since an earlier toast could still be the latest one.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(ErrorCode.TOKEN_ERR.getMessage()));
        assertEquals(ErrorCode.TOKEN_ERR.getMessage(), ShadowToast.getTextOfLatestToast());
        assertEquals("Runner", BleSpUtils.getInstance().getUser().getNickName());
        assertFalse(expired.isFinishing());
    }

    @Test
    public void pickedCountryIsStored() {
        // Trampoline runs io work on the calling thread, so the country list can load while the
        // test idles. The reset in finally restores the default schedulers for the other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            CountryRegionActivity screen = Robolectric.buildActivity(CountryRegionActivity.class).setup().get();
            await(() -> !screen.countries.isEmpty());
            AreaBean japan = screen.countries.stream().filter(c -> "81".equals(c.code)).findFirst().get();
            // Touching the letter J must move selectedPosition to Japan's row, code 81.
            screen.onTouchingLetterChanged("J");
            assertEquals(screen.countries.indexOf(japan), screen.selectedPosition);
            // Laying the list out 20000 pixels tall creates view holders for rows far down it, so
            // the selected row's holder can be found.
            screen.binding.recyclerView.measure(0, 0);
            screen.binding.recyclerView.layout(0, 0, 1080, 20000);
            // Clicking the row's rl_item stores that country as the region and closes the screen.
            screen.binding.recyclerView.findViewHolderForAdapterPosition(screen.selectedPosition).itemView.findViewById(R.id.rl_item).performClick();
            assertEquals("81", RdSpUtils.getInstance().getCountryRegion().code);
            assertTrue(screen.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void guestEntryNeedsANickname() {
        GuestLoginActivity screen = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        // With no nickname, sign-in is refused with nickname_empty. With a name, it starts
        // MainActivity, saves the name and leaves the user both logged in and a guest.
        screen.binding.signInButton.performClick();
        assertEquals(screen.getString(R.string.nickname_empty), ShadowToast.getTextOfLatestToast());
        screen.binding.inputText.setText("Visitor");
        screen.binding.signInButton.performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.rd.tengfei.ui.main.MainActivity", main.getComponent().getClassName());
        assertEquals("Visitor", BleSpUtils.getInstance().getUser().getNickName());
        assertTrue(UserAccountUnity.isLoggedIn(screen));
        assertTrue(UserAccountUnity.isGuest(screen));
    }

    /** runs the verify step for account and returns the password step it opens */
    private ChangePasswordActivity verify(int type, String account) {
        Intent intent = new Intent().putExtra(VerifyAccountActivity.TYPE_KEY, type);
        VerifyAccountActivity screen = Robolectric.buildActivity(VerifyAccountActivity.class, intent).setup().get();
        screen.binding.etAccount.getEditText().setText(account);
        screen.binding.checkbox.setChecked(true);
        screen.binding.btNext.performClick();
        // Waits for codeSent before any code is typed in.
        await(() -> screen.codeSent);
        // A wrong code must be refused with VALID_CODE_ERROR before the real one is tried.
        screen.binding.etVerCode.getEditText().setText("x");
        screen.binding.btNext.performClick();
        await(() -> !screen.isLoading());
        assertEquals(ErrorCode.VALID_CODE_ERROR.getMessage(), ShadowToast.getTextOfLatestToast());
        // LocalServer.sentCode gives the code issued to this account, which lets the next click
        // pass verification.
        screen.binding.etVerCode.getEditText().setText(LocalServer.sentCode(account));
        screen.binding.btNext.performClick();
        // Success starts ChangePasswordActivity for a result, and that same intent is used to
        // build the password screen.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
    }

    private static void setPassword(ChangePasswordActivity screen, String password) {
        screen.binding.etPassword.getEditText().setText(password);
        screen.binding.etPasswordAgain.getEditText().setText(password);
        // Both fields get the same value, then the submit waits for the screen to finish.
        screen.binding.btSignIn.performClick();
        await(screen::isFinishing);
    }

    @Test
    public void registerThenResetThePassword() {
        String account = "reg" + System.nanoTime() + "@example.org";
        ChangePasswordActivity register = verify(VerifyAccountActivity.TYPE_REGISTER, account);
        register.binding.etPassword.getEditText().setText("secret1");
        // Different entries are refused with password_mismatch, and the screen stays usable for
        // the retry below.
        register.binding.etPasswordAgain.getEditText().setText("secret2");
        register.binding.btSignIn.performClick();
        assertEquals(register.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());
        setPassword(register, "secret1");
        // Finishing the register path leaves the new account stored and logged in.
        assertEquals(account, BleSpUtils.getInstance().getUser().getAccount());
        assertTrue(UserAccountUnity.isLoggedIn(activity));

        // A verify screen built without a type extra, given the now-registered account, is refused
        // with USERNAME_ERROR, and codeSent stays false.
        VerifyAccountActivity again = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        again.binding.etAccount.getEditText().setText(account);
        again.binding.checkbox.setChecked(true);
        again.binding.btNext.performClick();
        await(() -> !again.isLoading());
        assertEquals(ErrorCode.USERNAME_ERROR.getMessage(), ShadowToast.getTextOfLatestToast());
        assertFalse(again.codeSent);

        // The reset path sets secret3 on the same account; a direct login with that digest must
        // then return Ok.
        setPassword(verify(VerifyAccountActivity.TYPE_RESET, account), "secret3");
        UserLoginReq login = new UserLoginReq();
        login.setUserName(account);
        login.setUserPwd(MD5Utils.encrypt("secret3"));
        assertEquals(ErrorCode.Ok.getCode(), HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().login(login, cb)).getCode());
    }

    @Test
    public void signOutAndAccountDeletion() {
        logIn("leave@test");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // Sign-out asks for confirmation in a PromptDialog; confirming logs the user out and
        // closes the screen.
        security.binding.btSingOut.performClick();
        ((PromptDialog) ShadowDialog.getLatestDialog()).binding.confirmText.performClick();
        assertFalse(UserAccountUnity.isLoggedIn(security));
        assertTrue(security.isFinishing());

        // The deleted account's name is kept so the test can prove the deletion by registering
        // that name again successfully.
        String deleted = logIn("delete@test").getUserName();
        AccountSecurityActivity deletion = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // Cancellation also confirms through a PromptDialog. The test then waits for the screen to
        // finish, because that happens only after the server answers.
        deletion.binding.miAccountCancellation.performClick();
        ((PromptDialog) ShadowDialog.getLatestDialog()).binding.confirmText.performClick();
        await(deletion::isFinishing);
        assertFalse(UserAccountUnity.isLoggedIn(deletion));
        UserRegisterReq again = new UserRegisterReq();
        again.setUserName(deleted);
        again.setUserPwd(MD5Utils.encrypt("secret"));
        assertEquals(ErrorCode.Ok.getCode(), HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(again, cb)).getCode());
    }
}
