/*
 * Three rows show whether the phone, SMS and overlay permissions are held. Taps start a request
 * through the shared permission helper. The rows are redrawn when a request answers and each time
 * the screen returns to the front.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.baeslibrary.permission.BasePermissions;
import com.rd.rdpresenter.presenter.personal.PermissionsSettingPresenter;
import com.rd.rdpresenter.view.personal.PermissionSettingView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityPermissionsSettingBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * The permissions the watch's phone features need (from Settings): calls, SMS, drawing over other
 * apps. Each shows whether it is held; a tap asks for it, and the Bluetooth service is told of a
 * newly granted call or SMS permission.
 */
public class PermissionsSettingActivity extends BasePresenterActivity<PermissionsSettingPresenter, ActivityPermissionsSettingBinding> implements PermissionSettingView {

    @Override
    public ActivityPermissionsSettingBinding createBinding() {
        return ActivityPermissionsSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PermissionsSettingPresenter createPresenter() {
        return new PermissionsSettingPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.init(this, R.string.permissions_setting, true);
        binding.phoneItem.setName(R.string.permission_phone);
        binding.smsItem.setName(R.string.permission_sms);
        binding.floatingWindowItem.setName(R.string.permission_floating_window);
        // A granted phone permission makes the presenter start the service command. The rows are
        // redrawn whether or not the permission was granted.
        binding.phoneItem.setOnClickListener(v -> getPermissionHelper().requestPhoneCallPermissions((type, granted) -> {
            if (granted) presenter.startServiceCommand();
            showPermissions();
        }));
        // The SMS answer redraws the rows the same way, and a grant is passed on to the presenter.
        binding.smsItem.setOnClickListener(v -> getPermissionHelper().requestSmsPermissions((type, granted) -> {
            if (granted) presenter.stopServiceCommand();
            showPermissions();
        }));
        // The overlay request takes no callback, so its result reaches the rows only through
        // onResume.
        binding.floatingWindowItem.setOnClickListener(v -> getPermissionHelper().requestOverlayPermission());
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing here picks up changes made outside the app and the overlay grant, which has no
        // callback.
        showPermissions();
    }

    private void showPermissions() {
        binding.phoneItem.setHint(getString(getPermissionHelper().hasPhonePermission() ? R.string.permission_granted : R.string.permission_not_granted));
        binding.smsItem.setHint(getString(getPermissionHelper().hasSmsPermission() ? R.string.permission_granted : R.string.permission_not_granted));
        binding.floatingWindowItem.setHint(getString(BasePermissions.hasOverlayPermission(this) ? R.string.permission_granted : R.string.permission_not_granted));
    }
}
