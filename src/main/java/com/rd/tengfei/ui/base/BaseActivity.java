package com.rd.tengfei.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rd.baeslibrary.permission.BasePermissions;
import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.tengfei.application.RDApplication;

/**
 * Base of the app's activities: opens other screens, asks for permissions, takes pictures and
 * receives the messages of its {@link MyHandler}.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private BasePermissions permissionHelper;

    /**
     * False lets the screen draw under a transparent status bar; true keeps the theme's bar.
     */
    public boolean isImmersiveDisabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isImmersiveDisabled()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Picture results must be registered before the screen starts (avatar and photo pickers).
        PictureSelectorUtils.getInstance().addImageHandle(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureSelectorUtils.getInstance().removeImageHandle(this);
    }

    /**
     * The application: device state, the services and what the screens share.
     */
    public RDApplication getApp() {
        return RDApplication.getInstance();
    }

    public BasePermissions getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new BasePermissions(this);
        }
        return permissionHelper;
    }

    /**
     * The stored user, bound watch and settings (also the user store of the account screens).
     */
    public BleSpUtils getBleSpUtils() {
        return BleSpUtils.getInstance();
    }

    /**
     * True keeps the back key from closing the screen.
     */
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isBackBlocked()) return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Messages of this activity's MyHandler arrive here on the main thread.
     */
    public void onHandlerMessage(Message msg) {
    }

    /**
     * Starts cls; with finish, this screen closes behind it.
     */
    public void openActivity(Class<?> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) finish();
    }

    public void launchActivity(Class<?> cls, boolean finish) {
        openActivity(cls, finish);
    }

    public void openActivityWithExtra(String key, String value, Class<?> cls) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }
}
