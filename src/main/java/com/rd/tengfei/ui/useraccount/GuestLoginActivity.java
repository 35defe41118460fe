package com.rd.tengfei.ui.useraccount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import utils.KeyboardUtils;
import utils.StringUtils;
import utils.ValidatorUtils;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import databinding.GuestLoginBinding;

import dialog.AvatarPickerDialog;

import manager.SessionManager;

import accountpresenter.GuestLoginPresenter;

import accountview.GuestLoginView;

import permission.Permission;

/**
 * Guest sign-in with a required nickname and an optional avatar.
 */
public class GuestLoginActivity extends BasePresenterActivity<GuestLoginPresenter, GuestLoginBinding> implements GuestLoginView {

    public AvatarPickerDialog avatarDialog;
    public UserBean userBean;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public GuestLoginBinding createBinding() {
        return GuestLoginBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        // Created fresh before bindListeners attaches the watcher that writes the nickname into
        // it.
        userBean = new UserBean();
        bindListeners();
    }

    @Override
    public void initView() {
        binding.titleBar.init(this, 2131821136, true);
        avatarDialog = new AvatarPickerDialog(GuestLoginActivity.this, GuestLoginActivity.this::onAvatarSelected);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public GuestLoginPresenter createPresenter() {
        return new GuestLoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        if (id == 2131296799) {
            binding.etNickName.setText("");

        } else if (id == 2131296791) {
            // The avatar dialog opens only when the permission is granted; a denial does nothing.
            getPermissionHelper().requestPermission(GuestLoginActivity.this::onPermissionResult);

        } else if (id == 2131296411) {
            KeyboardUtils.hideKeyboard(RDApplication.getInstance(), binding.etNickName);

            // The watcher stores the nickname trimmed, so text of only spaces arrives here as an
            // empty string and is rejected.
            if (StringUtils.isEmpty(userBean.getNickName())) {
                toast.ToastUtils.show(getResources().getString(2131821559), 800);
                return;
            }
            UserAccountUnity.loginAsGuest(this, userBean.getNickName(), userBean.getAvatar(), true);
        }
    }

    public final void bindListeners() {
        binding.btnLogin.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);

        binding.etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the trimmed text onto userBean; the login button reads it from
                // there, not from the field.
                if (s != null) {
                    userBean.setNickName(s.toString().trim());
                }
            }
        });
    }

    private void onPermissionResult(Permission permission, boolean isGranted) {
        if (isGranted) {
            avatarDialog.show();
        }
    }

    public final void onAvatarSelected(String path) {
        if (!ValidatorUtils.isValid(path)) {
            return;
        }

        // The picked path is used only to check validity; the stored avatar is the session's
        // avatar path. If that path is empty, nothing is saved, but the image view is still
        // reloaded.
        String avatarUrl = SessionManager.getInstance().getAvatarPath(this);

        if (!StringUtils.isEmpty(avatarUrl)) {
            userBean.setAvatar(avatarUrl);
            getUserManager().saveUser(userBean);
        }

        UserAccountUnity.loadAvatar(this, binding.ivAvatar);
    }
}
