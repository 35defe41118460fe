/*
 * Signs a user in with an account and password, or through Google or another third-party helper,
 * and links to registration, password reset, country selection and the agreements. Every route
 * first requires the terms checkbox, and account login also passes the UserAccountUnity checks.
 * Each route then shows a wait dialog with a 15 second timeout and calls the presenter. The
 * presenter answers through onLoginResult, onLoginSuccess or onLoginFail, which either save the
 * login and move on or dismiss the dialog. FunctionConfig's login-required flag decides whether
 * success opens MainActivity or just closes this screen, and whether back goes to the home screen.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdpresenter.presenter.login.LoginPresenter;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.rdpresenter.view.login.LoginView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.SystemActUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityLoginBinding;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.login.GoogleLoginHelper;
import com.rd.tengfei.login.LoginCallback;
import com.rd.tengfei.login.ThirdPartyLoginHelper;
import com.rd.tengfei.ui.base.BasePresenterActivity;

public class LoginActivity extends BasePresenterActivity<LoginPresenter, ActivityLoginBinding> implements LoginCallback, LoginView, View.OnClickListener {

    public WaitDialog waitDialog;//验证登录等待
    /**
     * Code sent with a third-party login: "3" for the Google button and "5" for the other button.
     * It is set before sign-in starts, so onOtherLoginSuccess passes the matching value.
     */
    public String loginType = "";

    public GoogleLoginHelper googleLoginHelper;
    public ThirdPartyLoginHelper thirdPartyHelper;
    /**
     * Registered in the constructor because the Activity Result API requires launchers to be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> loginLauncher;
    /**
     * Time of the previous back press in milliseconds. It starts at zero, so the first press
     * always shows the hint.
     */
    public long lastBackPressTime;

    public LoginActivity() {
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                LoginActivity.this::onGoogleLoginResult);
    }

    @Override
    public ActivityLoginBinding createBinding() {
        return ActivityLoginBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        waitDialog = new WaitDialog(this);

        initTitleBar();
        initPresenters();
        UserAccountUnity.setAgreementText(this, R.string.login_agreement_text, binding.tvPrivacyPolicy);
        // One listener serves all these views, and onClick tells them apart by id. The
        // user-agreement view is found by id instead of through a binding field.
        for (View view : new View[]{binding.btSignIn, binding.ivFacebook, binding.ivGoogle, binding.rlSelectCr, binding.tvPrivacyPolicy, binding.getRoot().findViewById(R.id.tv_user_agreement), binding.tvRegister, binding.tvForgetPassword}) {
            view.setOnClickListener(this);
        }
    }

    public final void initTitleBar() {
        // In login-required mode this screen is the entry gate, so it has no back arrow and offers
        // a right-side guest login action instead.
        if (FunctionConfig.getInstance().isLoginRequired()) {
            binding.titleBarItem.init(this, 0, false);
            binding.titleBarItem.setRightText(R.string.guest_login);
            binding.titleBarItem.setOnTitleTextClickListener((title) -> onGuestTitleClicked(title));
        } else {
            binding.titleBarItem.init(this, R.string.login, true);
        }
    }

    public final void initPresenters() {
        googleLoginHelper = new GoogleLoginHelper(this, R.string.app_name);
        thirdPartyHelper = new ThirdPartyLoginHelper(this);
    }

    private void onGuestTitleClicked(View view) {
        // Guest entry from the title bar uses the fixed nickname "user" and no avatar.
        UserAccountUnity.loginAsGuest(this, "user", "", true);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The third-party helper needs the raw result to finish its own sign-in. Google results
        // arrive through loginLauncher instead.
        if (thirdPartyHelper != null) {
            thirdPartyHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Registered: the new account is logged in, so on as after a login.
        if (requestCode == VerifyAccountActivity.TYPE_REGISTER && resultCode == RESULT_OK && UserAccountUnity.isLoggedIn(this)) {
            // In login-required mode the main screen must be opened here, because nothing sits
            // behind this activity. Otherwise finishing returns to the caller.
            if (FunctionConfig.getInstance().isLoginRequired()) {
                openActivity(com.rd.tengfei.ui.main.MainActivity.class, false);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if(FunctionConfig.getInstance().isLoginRequired()){

            // Example: a press at 10000 ms shows the hint and stores 10000. A second press at
            // 11500 falls before 12000, so the home screen is brought up. The timestamp is updated
            // in both branches.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                RDToast.showHintRes(R.string.press_back_again_exit);
            }
            lastBackPressTime = System.currentTimeMillis();

        }else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sign_in -> {
                SystemActUtils.hideKeyboard(this, binding.etAccount.getEditText(),
                        binding.etPassword.getEditText());
                submitLogin();
            }
            case R.id.iv_facebook -> loginTypeFiveClicked();
            case R.id.iv_google -> onThirdPartyLoginClicked();
            case R.id.rl_select_cr -> openActivity(CountryRegionActivity.class, false);
            case R.id.tv_privacy_policy -> UserAccountUnity.openAgreement(this, 2, false);
            case R.id.tv_user_agreement -> UserAccountUnity.openAgreement(this, 1, false);
            // The extra picks register or reset mode. Both are started with the TYPE_REGISTER
            // request code, which onActivityResult checks.
            case R.id.tv_register, R.id.tv_forget_password -> startActivityForResult(new Intent(this, VerifyAccountActivity.class).putExtra(VerifyAccountActivity.TYPE_KEY,
                    v.getId() == R.id.tv_register ? VerifyAccountActivity.TYPE_REGISTER : VerifyAccountActivity.TYPE_RESET), VerifyAccountActivity.TYPE_REGISTER);
            default -> {
            }
        }
    }

    public final void submitLogin() {
        String account = binding.etAccount.getText().trim();

        // Stops at the first failed check. The country or region code sent with the request is the
        // one last saved by CountryRegionActivity.
        if (!UserAccountUnity.checkAccount(this, account)) {
            return;
        }

        String pwd = binding.etPassword.getText().trim();

        if (!UserAccountUnity.checkPassword(this, pwd)) {
            return;
        }

        if (!binding.checkbox.isChecked()) {
            RDToast.show(R.string.please_agree_terms);
            return;
        }

        // 15 * 1000 gives a 15000 ms timeout. A failing callback dismisses the dialog; on success
        // the screen moves on instead.
        waitDialog.showWithTimeout(R.string.logging_in, 15 * 1000);
        presenter.login(account, pwd, UserAccountUnity.getLoginParam(this), RdSpUtils.getInstance().getCountryRegion().code);
    }

    public final void onThirdPartyLoginClicked() {
        if (!binding.checkbox.isChecked()) {
            RDToast.show(R.string.please_agree_terms);
            return;
        }

        loginType = "3";
        googleLoginHelper.signIn(loginLauncher, this);
    }

    public final void loginTypeFiveClicked() {
        if (!binding.checkbox.isChecked()) {
            RDToast.show(R.string.please_agree_terms);
            return;
        }

        loginType = "5";
        thirdPartyHelper.login(LoginActivity.this);
    }

    /**
     * Passes the launcher result to the Google helper, which reports back through LoginCallback. A
     * null result is only logged.
     */
    private void onGoogleLoginResult(ActivityResult result) {
        if (result != null) {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            LogUtils.logErrorMessage("RDGoogleLogin =====》 resultCode:" + resultCode);
            googleLoginHelper.handleResult(resultCode, data);

        } else {
            LogUtils.logErrorMessage("RDGoogleLogin =====》 result==null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so a country chosen on CountryRegionActivity shows
        // up in the account field and label.
        UserAccountUnity.updateAccountView(this, binding.etAccount, binding.tvCr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onThirdLoginSuccess(OtherLoginBackData otherLoginBackData) {
        onOtherLoginSuccess(otherLoginBackData);
    }

    /**
     * Second stage of a third-party login: the provider's data goes to the presenter, tagged with
     * the loginType set when the button was pressed.
     */
    public final void onOtherLoginSuccess(OtherLoginBackData otherLoginBackData) {
        waitDialog.showWithTimeout(R.string.logging_in, 15 * 1000);
        presenter.otherLogin(otherLoginBackData, loginType);
    }


    @Override
    public void onThirdLoginFailed() {
        RDToast.show(R.string.login_failed);
        waitDialog.dismiss();
    }

    @Override
    public void onLoginResult(int errorCode, UserLoginData loginData) {
        // Success needs both a passing error code and non-null data. In that case the dialog is
        // not dismissed here, because the screen either opens MainActivity or closes.
        if (UserAccountUnity.checkResult(this, true, errorCode) && loginData != null) {
            RDToast.showSuccess(R.string.login_success);
            UserAccountUnity.saveLoginData(this, loginData);
            if (FunctionConfig.getInstance().isLoginRequired()) {
                openActivity(com.rd.tengfei.ui.main.MainActivity.class, false);
            } else {
                finish();
                RDApplication.getInstance().finishActivity(LoginActivity.class);
            }
        } else {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onLoginSuccess(int errorCode, UserLoginData loginData) {
        // Same handling as onLoginResult, so either presenter callback leads to the same save and
        // navigation.
        if (UserAccountUnity.checkResult(this, true, errorCode) && loginData != null) {
            RDToast.showSuccess(R.string.login_success);
            UserAccountUnity.saveLoginData(this, loginData);
            if (FunctionConfig.getInstance().isLoginRequired()) {
                openActivity(com.rd.tengfei.ui.main.MainActivity.class, false);
            } else {
                finish();
                RDApplication.getInstance().finishActivity(LoginActivity.class);
            }
        } else {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onLoginFail(FailBean failBean) {
        // Called only so that it reports the failure code; its boolean result is ignored.
        UserAccountUnity.checkResult(this, true, failBean.getErrorCode().getCode());
        waitDialog.dismiss();
    }
}
