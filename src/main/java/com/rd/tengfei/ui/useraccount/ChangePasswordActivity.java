/*
 * Takes the new password twice after VerifyAccountActivity has checked the code. It then asks
 * SetPasswordPresenter to register the account or reset its password, depending on the type extra.
 * The presenter answers through the SetPasswordView callbacks. Each success goes through done,
 * whose RESULT_OK also closes VerifyAccountActivity. A failure only shows the error and leaves the
 * form open.
 */
package com.rd.tengfei.ui.useraccount;

import android.app.Activity;
import android.view.LayoutInflater;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdpresenter.presenter.personal.SetPasswordPresenter;
import com.rd.rdpresenter.view.personal.SetPasswordView;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityChangePasswordBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Second step of registering or resetting a password ({@link VerifyAccountActivity}): the password
 * twice; a new account is logged in at once, a reset one logs in again. Answers RESULT_OK.
 */
public class ChangePasswordActivity extends BasePresenterActivity<SetPasswordPresenter, ActivityChangePasswordBinding> implements SetPasswordView {
    /**
     * Defaults to registration when the extra is missing.
     */
    private int type;
    /**
     * This is the account verified on the previous screen; it is shown as the title message.
     */
    private String account;

    @Override
    public ActivityChangePasswordBinding createBinding() {
        return ActivityChangePasswordBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra(VerifyAccountActivity.TYPE_KEY, VerifyAccountActivity.TYPE_REGISTER);
        account = getIntent().getStringExtra(VerifyAccountActivity.ACCOUNT_KEY);
        binding.titleBarItem.init(this, type == VerifyAccountActivity.TYPE_REGISTER ? R.string.account_registration : R.string.forget_password, true);
        binding.tvTitleMsg.setText(account);
        binding.etPassword.getEditText().setHint(R.string.password_hint);
        binding.etPasswordAgain.getEditText().setHint(R.string.register_input_password_again);
        binding.btSignIn.setText(R.string.confirm);
        binding.btSignIn.setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    private void submit() {
        String password = binding.etPassword.getText().trim();
        // checkPassword shows its own toast, for example when the password is shorter than six
        // characters.
        if (!UserAccountUnity.checkPassword(this, password)) return;
        // Both entries are compared after trimming.
        if (!password.equals(binding.etPasswordAgain.getText().trim())) {
            RDToast.showTextRes(R.string.password_mismatch);
            return;
        }
        // Loading is dismissed in done or in onSetPasswordFail.
        showLoading();
        // getLoginParam is true for a phone account, so with country code 86 email is false.
        boolean email = !UserAccountUnity.getLoginParam(this);
        String countryCode = RdSpUtils.getInstance().getCountryRegion().code;
        // Any type other than registration resets the password.
        if (type == VerifyAccountActivity.TYPE_REGISTER) {
            presenter.registerUser(email, countryCode, account, password);
        } else {
            presenter.resetPassword(email, countryCode, account, password);
        }
    }

    /**
     * Every success ends here: the given message is shown, then RESULT_OK is set and the screen
     * closes.
     */
    private void done(int message) {
        dismissLoading();
        RDToast.showTextRes(message);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** registered: the new account is logged in */
    @Override
    public void onLoginSuccess(UserLoginData userLoginData) {
        // The token and profile are stored before the screen closes.
        UserAccountUnity.saveLoginData(this, userLoginData);
        done(R.string.login_success);
    }

    /** the password was reset */
    @Override
    public void onPasswordChecked(String pwd) {
        done(R.string.password_reset_success);
    }

    @Override
    public void onPasswordSaved(String pwd) {
        done(R.string.save_success);
    }

    @Override
    public void onSetPasswordFail(FailBean failBean) {
        dismissLoading();
        // The error is shown as a toast, and the form stays open for another try.
        UserAccountUnity.checkResult(this, true, failBean.getErrorCode().getCode());
    }
}
