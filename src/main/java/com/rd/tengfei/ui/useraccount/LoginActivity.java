package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import utils.KeyboardUtils;
import utils.Logger;

import accountpresenter.LoginPresenter;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import config.AppConfig;

import databinding.LoginBinding;

import login.GoogleLoginHelper;
import login.LoginCallback;
import login.ThirdPartyLoginHelper;

import org.litepal.R;

import accountview.LoginView;

/**
 * Login screen offering account and password, a Google flow, a second third-party flow, and guest
 * entry when login is required.
 */
public class LoginActivity extends BasePresenterActivity<LoginPresenter, LoginBinding> implements LoginCallback, LoginView {

    public WaitDialog waitDialog;//验证登录等待
    /**
     * Passed to presenter.otherLogin with the third-party result: "3" for the Google flow, "5" for
     * the ThirdPartyLoginHelper flow. It is set just before each sign-in starts.
     */
    public String loginType = "";

    public GoogleLoginHelper googleLoginHelper;
    public ThirdPartyLoginHelper thirdPartyHelper;
    public final ActivityResultLauncher<Intent> loginLauncher;
    public long lastBackPressTime;

    /**
     * An AndroidX result launcher must be registered before the activity reaches STARTED, so it is
     * registered here in the constructor.
     */
    public LoginActivity() {
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                LoginActivity.this::onGoogleLoginResult);
    }

    @Override
    public LoginBinding createBinding() {
        return LoginBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        waitDialog = new WaitDialog(this);

        initTitleBar();
        initPresenters();
        UserAccountUnity.setAgreementText(this, 2131821250, binding.tvAgreement);
    }

    public final void initTitleBar() {
        // When login is required there is no back arrow, and the right title text offers guest
        // login instead.
        if (AppConfig.getInstance().isLoginRequired()) {
            binding.titleBar.init(this, 0, false);
            binding.titleBar.setRightText(2131820590);
            binding.titleBar.setOnTitleTextClickListener((title) -> onGuestTitleClicked(title));
        } else {
            binding.titleBar.init(this, 2131822032, true);
        }
    }

    public final void initPresenters() {
        googleLoginHelper = new GoogleLoginHelper(this, R.string.app_name);
        thirdPartyHelper = new ThirdPartyLoginHelper(this);
    }

    private void onGuestTitleClicked(View view) {
        // Guest entry with the fixed nickname "user" and no avatar.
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
        // Results are forwarded for the type "5" flow; Google results arrive through loginLauncher
        // instead.
        super.onActivityResult(requestCode, resultCode, data);

        if (thirdPartyHelper != null) {
            thirdPartyHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While login is required, back never closes this screen. The first press shows a hint,
        // and a second press within 2000 ms goes to the home screen. The time is updated on every
        // press, so presses at 0 and 1500 ms go home, while presses at 0 and 2500 ms show the hint
        // again.
        if(AppConfig.getInstance().isLoginRequired()){

            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                toast.ToastUtils.showHint(2131821672);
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
            case 2131296411 -> {
                KeyboardUtils.hideKeyboard(RDApplication.getInstance(), binding.accountInput.getEditText(),
                        binding.passwordInput.getEditText());
                submitLogin();
            }
            case 2131296812 -> loginTypeFiveClicked();
            case 2131296817 -> onThirdPartyLoginClicked();
            case 2131297300 -> openActivity(CountryRegionActivity.class, false);
            case 2131297659 -> UserAccountUnity.openAgreement(this, 2, false);
            case 2131297723 -> UserAccountUnity.openAgreement(this, 1, false);
            default -> {
            }
        }
    }

    public final void submitLogin() {
        // Checks run in order: account, then password, then the agreement box. Any failure returns
        // before the wait dialog appears.
        String account = binding.accountInput.getText().trim();

        if (!UserAccountUnity.checkAccount(this, account)) {
            return;
        }

        String pwd = binding.passwordInput.getText().trim();

        if (!UserAccountUnity.checkPassword(this, pwd)) {
            return;
        }

        if (!binding.cbAgree.isChecked()) {
            toast.ToastUtils.show(2131821557);
            return;
        }

        waitDialog.showLoading(2131821248, 15 * 1000);
        // The country code comes from settings, which CountryRegionActivity writes when a country
        // is picked.
        presenter.login(account, pwd, UserAccountUnity.getLoginParam(this), getSettingsManager().getCountry().code);
    }

    public final void onThirdPartyLoginClicked() {
        if (!binding.cbAgree.isChecked()) {
            toast.ToastUtils.show(2131821557);
            return;
        }

        loginType = "3";
        googleLoginHelper.signIn(loginLauncher, this);
    }

    public final void loginTypeFiveClicked() {
        if (!binding.cbAgree.isChecked()) {
            toast.ToastUtils.show(2131821557);
            return;
        }

        loginType = "5";
        thirdPartyHelper.login(LoginActivity.this);
    }

    private void onGoogleLoginResult(ActivityResult result) {
        if (result != null) {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            Logger.e("RDGoogleLogin =====》 resultCode:" + resultCode);
            googleLoginHelper.handleResult(resultCode, data);

        } else {
            Logger.e("RDGoogleLogin =====》 result==null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume so a country picked in CountryRegionActivity shows on return.
        UserAccountUnity.updateAccountView(this, binding.accountInput, binding.countryView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onThirdLoginSuccess(OtherLoginBackData otherLoginBackData) {
        onOtherLoginSuccess(otherLoginBackData);
    }

    public final void onOtherLoginSuccess(OtherLoginBackData otherLoginBackData) {
        // Both third-party flows end here; loginType tells the presenter which one succeeded.
        waitDialog.showLoading(2131821248, 15 * 1000);
        presenter.otherLogin(otherLoginBackData, loginType);
    }


    @Override
    public void onThirdLoginFailed() {
        toast.ToastUtils.show(2131821249);
        waitDialog.dismiss();
    }

    @Override
    public void onLoginResult(int errorCode, UserLoginData loginData) {
        // Success needs both a passing checkResult and non-null data. On success the wait dialog
        // is left open while the screen moves on; every failure path dismisses it.
        if (UserAccountUnity.checkResult(this, true, errorCode) && loginData != null) {
            toast.ToastUtils.showSuccess(2131821251);
            UserAccountUnity.saveLoginData(this, loginData);
            if (AppConfig.getInstance().isLoginRequired()) {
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
    public void onAccountLoginResult(int errorCode, UserLoginData loginData) {
        if (UserAccountUnity.checkResult(this, true, errorCode) && loginData != null) {
            toast.ToastUtils.showSuccess(2131821251);
            UserAccountUnity.saveLoginData(this, loginData);
            if (AppConfig.getInstance().isLoginRequired()) {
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
    public void onLoginFailed(FailBean failBean) {
        // Called only for its own handling of the code; the return value is ignored.
        UserAccountUnity.checkResult(this, true, failBean.getErrorCode().getCode());
        waitDialog.dismiss();
    }
}
