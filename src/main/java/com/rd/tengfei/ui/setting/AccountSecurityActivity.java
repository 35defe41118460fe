/*
 * Shows the signed-in account and offers sign-out or deletion. Both actions go through confirm(),
 * so nothing happens until the user confirms the dialog. Deletion is a round trip: tapping the row
 * asks the presenter, which calls back showCancelConfirm. Confirming shows the loading view and
 * calls cancelAccount, and the answer arrives in onCancelSuccess or onCancelFail. Each of these
 * hides the loading view.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdpresenter.presenter.login.AccountSecurityPresenter;
import com.rd.rdpresenter.view.login.AccountSecurityView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAccountSecurityBinding;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

/**
 * The logged-in account (from Settings): sign out, or delete the account on the server.
 */
public class AccountSecurityActivity extends BasePresenterActivity<AccountSecurityPresenter, ActivityAccountSecurityBinding> implements AccountSecurityView {

    @Override
    public ActivityAccountSecurityBinding createBinding() {
        return ActivityAccountSecurityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.account_and_security, true);
        // Needs a stored user, because a null user from getUser() would throw here.
        binding.miAccount.setName(getBleSpUtils().getUser().getAccount());
        binding.miAccountCancellation.setName(R.string.account_cancellation);
        binding.btSingOut.setText(R.string.bt_sing_out);
        binding.btSingOut.setOnClickListener(v -> confirm(R.string.logout_confirm, this::logout));
        binding.miAccountCancellation.setOnClickListener(v -> presenter.finishAccountPage());
    }

    @Override
    public void initData() {
    }

    /**
     * The action runs only on a confirmed choice, inside the dialog's callback; cancelling does
     * nothing.
     */
    private void confirm(int message, Runnable action) {
        PromptDialog dialog = new PromptDialog(this, true);
        dialog.setContent(message);
        dialog.setOnSelectListener(confirmed -> {
            if (confirmed) action.run();
        });
        dialog.showDialog();
    }

    /** Signs out and goes back to the Me tab, which then offers login. */
    private void logout() {
        // Clears the session first and then closes the screen, so the screen underneath sees the
        // user signed out.
        UserAccountUnity.logout(this);
        finish();
    }

    @Override
    public void showCancelConfirm() {
        confirm(R.string.account_cancellation_confirm, () -> {
            // The loading view is shown before the request because both result callbacks dismiss
            // it.
            showLoading();
            presenter.cancelAccount();
        });
    }

    @Override
    public void onCancelSuccess(AccountCancellationRes accountCancellationRes) {
        dismissLoading();
        // Signs out only when checkResult accepts the server's code; otherwise the user stays
        // signed in on this screen.
        if (UserAccountUnity.checkResult(this, true, accountCancellationRes.getCode())) {
            logout();
        }
    }

    @Override
    public void onCancelFail(FailBean failBean) {
        dismissLoading();
        // The error code goes through the same check, but its result is ignored, so a failed
        // deletion never signs the user out.
        UserAccountUnity.checkResult(this, true, failBean.getErrorCode().getCode());
    }
}
