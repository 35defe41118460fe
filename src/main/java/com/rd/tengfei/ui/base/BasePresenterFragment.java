/*
 * Builds the fragment's binding and presenter in onCreateView and runs initView and initData once
 * the view exists. onDestroyView stops the presenter and drops pending messages. Its BaseView
 * methods show toasts and close the host activity when asked. Delayed resource messages run
 * through a main-thread handler that is emptied along with the view. registerEventHandlers adapts
 * a Java Consumer to BaseFragment.configureEvents.
 */
package com.rd.tengfei.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.base.BaseView;
import com.rd.rdutils.reposity.EventHandler;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.dialog.WaitDialog;

import java.util.function.Consumer;

import kotlin.Unit;

/**
 * Base of the fragments that have a presenter (the main tabs and others): makes the binding and
 * the presenter when the view is made, then lets the fragment set up its views and data.
 */
public abstract class BasePresenterFragment<P extends BasePresenter, B extends ViewBinding>
        extends BaseFragment implements BaseView {
    public P presenter;
    public B binding;
    private WaitDialog waitDialog;
    /**
     * Runs showResMessageDelayed's messages on the main thread; onDestroyView removes whatever is
     * still pending.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper());

    /**
     * parent is onCreateView's container and may be null.
     */
    public abstract B createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);

    public abstract P createPresenter();

    public abstract void initView();

    public void initData() {
    }

    /**
     * Fragments that restore state take the saved state here; the others get initData().
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        // The default ignores the saved state, so a fragment overrides just one of the two forms.
        initData();
    }

    public View getContentView() {
        return binding.getRoot();
    }

    /**
     * The host activity; throws when the fragment is not attached.
     */
    public BaseFragmentActivity requireBaseActivity() {
        return (BaseFragmentActivity) requireActivity();
    }

    /**
     * Registers this fragment's handlers of the app's events (BaseFragment.configureEvents, in a
     * form Java and Kotlin callers both pass a lambda to).
     */
    public void registerEventHandlers(Consumer<EventHandler> block) {
        configureEvents(handler -> {
            block.accept(handler);
            // Returns Unit because configureEvents takes a Kotlin function.
            return Unit.INSTANCE;
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is made together with the binding, before initView runs in onViewCreated,
        // so initView may use both.
        binding = createBinding(inflater, container);
        presenter = createPresenter();
        return getContentView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // savedInstanceState is null on first creation and holds the fragment's saved state when
        // it is recreated.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        // A null token removes every pending callback and message, so no delayed message shows
        // after the view is gone.
        messageHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            // Each new view gets a new presenter, so this one is stopped and detached here rather
            // than when the fragment itself is destroyed.
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showResToast(@StringRes int resId) {
        RDToast.showTextRes(resId);
    }

    @Override
    public void showTipWithFlag(String msg, boolean executeExit) {
        RDToast.showText(msg);
        // A detached fragment still shows the toast but has no activity to finish.
        if (executeExit && getActivity() != null) getActivity().finish();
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
        showResMessageDelayed(resId, delayMillis, false, executeExit);
    }

    @Override
    public void showToast(String msg, long delayMillis) {
        // Posted on the content view rather than through messageHandler, so onDestroyView does not
        // remove it.
        getContentView().postDelayed(() -> RDToast.showText(msg), delayMillis);
    }

    @Override
    public void showResMessage(@StringRes int resId, boolean executeExit) {
        showTipWithFlag(getString(resId), executeExit);
    }

    @Override
    public void showResMessageDelayed(@StringRes int resId, long delayMillis, boolean firstMessage, boolean executeExit) {
        messageHandler.postDelayed(() -> showResMessage(resId, executeExit), delayMillis);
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
        // Null when the fragment is not attached.
        return getContext();
    }

    @Override
    public void showLoading() {
        // requireContext throws when the fragment is not attached.
        if (waitDialog == null) waitDialog = new WaitDialog(requireContext());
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
