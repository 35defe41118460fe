/*
 * Lets a user enter as a guest by choosing a nickname and an optional avatar. A text watcher
 * copies the trimmed input into a UserBean while typing. The avatar button asks for camera and
 * storage permission before it opens the photo dialog. The sign-in button checks the nickname and
 * hands the name and avatar to UserAccountUnity.loginAsGuest.
 */
package com.rd.tengfei.ui.useraccount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.baeslibrary.permission.data.RDPermissionEnum;
import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdpresenter.presenter.login.GuestLoginPresenter;
import com.rd.rdpresenter.view.login.GuestLoginView;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.SystemActUtils;
import com.rd.rdutils.toast.RDToast;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityGuestLoginBinding;
import com.rd.tengfei.dialog.photo.AvatarPhotoDialog;

public class GuestLoginActivity extends BasePresenterActivity<GuestLoginPresenter, ActivityGuestLoginBinding> implements GuestLoginView, View.OnClickListener {

    public AvatarPhotoDialog avatarDialog;
    /**
     * Holds the guest's nickname and avatar. It is created in initData before the listeners are
     * bound, so they always have an instance to write to.
     */
    public UserBean userBean;

    @Override
    public ActivityGuestLoginBinding createBinding() {
        return ActivityGuestLoginBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        userBean = new UserBean();
        bindListeners();
    }

    @Override
    public void initView() {
        binding.titleBar.init(this, R.string.guest_login_title, true);
        avatarDialog = new AvatarPhotoDialog(GuestLoginActivity.this, GuestLoginActivity.this::onAvatarSelected);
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
        int id = v.getId();

        if (id == R.id.iv_clear) {
            binding.inputText.setText("");

        } else if (id == R.id.iv_avatar) {
            // The avatar dialog opens only when onPermissionResult reports that the permission was
            // granted.
            getPermissionHelper().requestCameraAndStorage(GuestLoginActivity.this::onPermissionResult);

        } else if (id == R.id.bt_sign_in) {
            SystemActUtils.hideKeyboard(this, binding.inputText);

            // Reads the nickname stored by the text watcher, which is already trimmed, so input of
            // only spaces counts as empty.
            if (StringUtils.isEmpty(userBean.getNickName())) {
                RDToast.show(getString(R.string.nickname_empty));
                return;
            }
            UserAccountUnity.loginAsGuest(this, userBean.getNickName(), userBean.getAvatar(), true);
        }
    }

    public final void bindListeners() {
        binding.signInButton.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text after every edit, so the bean always matches the current
                // field.
                if (s != null) {
                    userBean.setNickName(s.toString().trim());
                }
            }
        });
    }

    /**
     * A refused permission leaves the dialog closed and shows no message.
     */
    private void onPermissionResult(RDPermissionEnum permission, boolean isGranted) {
        if (isGranted) {
            avatarDialog.show();
        }
    }

    public final void onAvatarSelected(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }

        // The path from the dialog is only tested for emptiness. The stored avatar is whatever
        // renameCachedImage returns from the picture cache.
        String avatarUrl = PictureSelectorUtils.getInstance().renameCachedImage(this);

        if (!StringUtils.isEmpty(avatarUrl)) {
            userBean.setAvatar(avatarUrl);
            // Saved at once, so the avatar is kept before sign-in. An empty rename result saves
            // nothing, but the image view is still reloaded.
            getBleSpUtils().saveUser(userBean);
        }

        UserAccountUnity.loadAvatar(this, binding.avatarImage);
    }
}
