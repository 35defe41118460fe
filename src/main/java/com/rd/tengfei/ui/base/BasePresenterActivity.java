/*
 * Creates a screen's binding and presenter in onCreate, then calls the screen's initView and
 * initData, and tears the presenter down in onDestroy. The BaseView methods it implements show
 * toasts, some of them delayed through the window's decor view. They also finish the screen when
 * asked and show a single wait dialog that is made only when first needed.
 */
package com.rd.tengfei.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.base.BaseView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.dialog.WaitDialog;


/**
 * Base of the screens that have a presenter: makes the binding and the presenter, shows the
 * binding's content, then lets the screen set up its views and data. Implements the display
 * side of {@link BaseView} that every presenter calls.
 */
public abstract class BasePresenterActivity<P extends BasePresenter, B extends ViewBinding>
        extends BaseFragmentActivity implements BaseView {
    public P presenter;
    public B binding;
    /**
     * Made on the first showLoading and reused; isLoading and dismissLoading treat null as not
     * showing.
     */
    private WaitDialog waitDialog;

    public abstract B createBinding();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * Subclasses may give another root; BaseRemoteControlActivity returns getRootView.
     */
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes first because getContentView reads it; the presenter is made before
        // initView so both init methods can use it.
        binding = createBinding();
        setContentView(getContentView());
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes; the presenter is told onDestroy, then
        // detached, before the activity itself is destroyed.
        dismissLoading();
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showResToast(@StringRes int resId) {
        RDToast.showTextRes(resId);
    }

    @Override
    public void showTipWithFlag(String msg, boolean executeExit) {
        RDToast.showText(msg);
        // With executeExit the toast is shown first, then the screen closes.
        if (executeExit) finish();
    }

    @Override
    public void showLongTip(String msg) {
        RDToast.showText(msg);
    }

    @Override
    public void showTip(String msg) {
        RDToast.showText(msg);
    }

    @Override
    public void showResTip(@StringRes int resId) {
        RDToast.showTextRes(resId);
    }

    @Override
    public void showResTipWithOptions(@StringRes int resId, long delayMillis, boolean executeExit) {
        // Runs showResMessageDelayed: after delayMillis the text shows and, with executeExit, the
        // screen finishes.
        showResMessageDelayed(resId, delayMillis, false, executeExit);
    }

    @Override
    public void showToast(String msg, long delayMillis) {
        // Posted on the decor view, so the toast appears on the main thread after delayMillis.
        getWindow().getDecorView().postDelayed(() -> RDToast.showText(msg), delayMillis);
    }

    @Override
    public void showResMessage(@StringRes int resId, boolean executeExit) {
        showTipWithFlag(getString(resId), executeExit);
    }

    @Override
    public void showResMessageDelayed(@StringRes int resId, long delayMillis, boolean firstMessage, boolean executeExit) {
        getWindow().getDecorView().postDelayed(() -> showResMessage(resId, executeExit), delayMillis);
    }

    @Override
    public void showTextTimed(String msg, long delayMillis, boolean firstMessage) {
        showToast(msg, delayMillis);
    }

    @Override
    public void clearMessage() {
    }

    @Override
    public void showResMessageTimed(@StringRes int resId, long delayMillis) {
        showToast(getString(resId), delayMillis);
    }

    @Override
    public Context getContext2() {
        // The activity is its own context.
        return this;
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        waitDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

    @Override
    public boolean isLoading() {
        return waitDialog != null && waitDialog.isShowing();
    }

    @Override
    public BleSpUtils getBleSpUtils() {
        return BleSpUtils.getInstance();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.Companion.getInstance().getChangesDeviceEvent();
    }
}
