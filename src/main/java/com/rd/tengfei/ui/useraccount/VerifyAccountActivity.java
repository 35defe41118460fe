/*
 * Runs one button in two passes. In the first pass the account is checked and looked up, and a
 * code is sent; in the second the entered code is checked and ChangePasswordActivity opens.
 * codeSent switches next between the passes and locks the account field, so the account looked up
 * is the one verified. The presenter answers through onRegisterQueried, onCodeSent and onCountdown
 * in turn; loading stays shown after a successful lookup while the code is sent. A RESULT_OK from
 * ChangePasswordActivity is passed on and this screen closes.
 */
package com.rd.tengfei.ui.useraccount;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterRes;
import com.rd.rdpresenter.presenter.login.AccountVerifyPresenter;
import com.rd.rdpresenter.view.login.AccountVerifyView;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityVerifyAccountBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;

/**
 * First step of registering ({@link #TYPE_REGISTER}) or resetting a password ({@link #TYPE_RESET}),
 * from the login screen: the account must be new (or known), a code is sent to it, and the code
 * entered opens {@link ChangePasswordActivity}. Answers RESULT_OK once that is done.
 */
public class VerifyAccountActivity extends BasePresenterActivity<AccountVerifyPresenter, ActivityVerifyAccountBinding> implements AccountVerifyView {
    /**
     * These keys and types are also read by ChangePasswordActivity.
     */
    public static final String TYPE_KEY = "type";
    public static final String ACCOUNT_KEY = "account";
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_RESET = 2;
    /**
     * Defaults to registration when the extra is missing.
     */
    public int type;
    /**
     * Set to true only in onCodeSent; after that, next checks the code instead of the account.
     */
    public boolean codeSent;
    private String account;
    /**
     * Registered in initView, before the activity starts, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> passwordLauncher;

    @Override
    public ActivityVerifyAccountBinding createBinding() {
        return ActivityVerifyAccountBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AccountVerifyPresenter createPresenter() {
        return new AccountVerifyPresenter(this);
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra(TYPE_KEY, TYPE_REGISTER);
        passwordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only RESULT_OK is passed on. Coming back any other way leaves this screen open at
            // the code step.
            if (result.getResultCode() == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        binding.titleBarItem.init(this, type == TYPE_REGISTER ? R.string.account_registration : R.string.forget_password, true);
        binding.tvTitleMsg.setText(R.string.verify_account_msg);
        binding.etVerCode.getEditText().setHint(R.string.verify_code_hint);
        // The code field stays hidden until a code has been sent.
        binding.etVerCode.setVisibility(View.GONE);
        // The terms row is shown only when registering.
        binding.lrBottom.setVisibility(type == TYPE_REGISTER ? View.VISIBLE : View.GONE);
        binding.tvPrivacyPolicy.setText(R.string.login_agreement_text);
        binding.tvPrivacyPolicy.setOnClickListener(v -> UserAccountUnity.openAgreement(this, PrivacyPolicyActivity.TYPE_PRIVACY_POLICY, false));
        // The country chosen there decides between a phone number and an e-mail; onResume then
        // refreshes the field.
        binding.rlSelectCr.setOnClickListener(v -> openActivity(CountryRegionActivity.class, false));
        binding.btNext.setText(R.string.bt_next);
        binding.btNext.setOnClickListener(v -> next());
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, so a newly chosen country updates the code and hint.
        UserAccountUnity.updateAccountView(this, binding.etAccount, binding.tvCr);
    }

    /** Before the code is sent: check the account and send it a code; after: check the code. */
    private void next() {
        if (!codeSent) {
            // The account is kept for the lookup, the code check and the password screen.
            account = binding.etAccount.getText().trim();
            if (!UserAccountUnity.checkAccount(this, account)) return;
            // Registration also needs the terms box checked.
            if (type == TYPE_REGISTER && !binding.checkbox.isChecked()) {
                RDToast.show(R.string.please_agree_terms);
                return;
            }
            showLoading();
            // Loading stays shown until the lookup or the code request answers.
            presenter.queryRegister(account);
        } else {
            String code = binding.etVerCode.getText().trim();
            if (StringUtils.isEmptyOrNull(code)) {
                RDToast.showTextRes(R.string.verify_code_hint);
                return;
            }
            showLoading();
            presenter.verifyCode(account, code);
        }
    }

    @Override
    public void onRegisterQueried(UserQueryRegisterRes res) {
        if (!UserAccountUnity.checkResult(this, true, res.getCode())) {
            dismissLoading();
        } else if (res.isRegister() == (type == TYPE_REGISTER)) {
            dismissLoading();
            RDToast.showText((type == TYPE_REGISTER ? ErrorCode.USERNAME_ERROR : ErrorCode.NOT_USERNAME_ERROR).getMessage());
        } else {
            // Loading stays shown until onCodeSent.
            presenter.sendVerifyCode(account);
        }
    }

    @Override
    public void onCodeSent(int requestVerifyCodeType) {
        dismissLoading();
        // requestVerifyCodeType is checked as a server result code; only Ok moves on to the code
        // step.
        if (UserAccountUnity.checkResult(this, true, requestVerifyCodeType)) {
            codeSent = true;
            // The account is locked so it cannot change after the code was sent to it.
            binding.etAccount.getEditText().setEnabled(false);
            binding.etVerCode.setVisibility(View.VISIBLE);
            RDToast.showTextRes(R.string.verify_code_sent);
        }
    }

    /** the code's check */
    @Override
    public void onCountdown(int leftSecond) {
        dismissLoading();
        // leftSecond is checked as the result code of the code check; Ok opens the password
        // screen.
        if (UserAccountUnity.checkResult(this, true, leftSecond)) {
            // The type and account are passed so the password screen registers or resets that same
            // account.
            passwordLauncher.launch(new Intent(this, ChangePasswordActivity.class).putExtra(TYPE_KEY, type).putExtra(ACCOUNT_KEY, account));
        }
    }

    @Override
    public void onVerifyFail(FailBean failBean) {
        dismissLoading();
        // The state is left unchanged, so the user can press Next again.
        UserAccountUnity.checkResult(this, true, failBean.getErrorCode().getCode());
    }

    @Override
    public void onAccountCancelled(AccountCancellationRes accountCancellationRes) {
    }
}
