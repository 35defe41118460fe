/*
 * Wraps a loading layout in a dialog whose timer runs on a main-thread handler. showMessage sets
 * the text and shows the dialog if it is not already showing. For a positive timeout it also posts
 * a runnable that dismisses the dialog and calls the timeout callback. The overridden dismiss
 * removes that runnable, so closing the dialog by any route ends the timer. The many show, set and
 * cancelable methods are thin aliases over showMessage, setMessage and setCanCancel.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.StringRes;

import com.rd.tengfei.bdnotification.databinding.DialogLoadingLayoutBinding;

/**
 * A loading dialog: a turning wheel with a message. Shown with a timeout, it closes itself
 * when the time runs out and tells the timeout callback.
 */
public class WaitDialog extends Dialog {
    public DialogLoadingLayoutBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogListener.OnTimeOutCallback timeOutCallback;
    /**
     * True from the moment a timeout is posted until it fires or the dialog is dismissed;
     * showMessage reads it to decide whether to keep a running timer.
     */
    private boolean timeoutPending;
    private final Runnable timeoutRunnable = () -> {
        timeoutPending = false;
        // If the dialog is no longer showing, the callback is not called.
        if (isShowing()) {
            dismiss();
            if (timeOutCallback != null) timeOutCallback.onTimeOut();
        }
    };

    public WaitDialog(Context context) {
        super(context);
        binding = DialogLoadingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the loading part of the layout is used: the failed and succeeded views are hidden,
        // and the dialog starts out not cancelable by back or an outside touch.
        binding.llFailed.setVisibility(View.GONE);
        binding.llSucceeded.setVisibility(View.GONE);
        setCanCancel(false);
    }

    public void setTimeOutCallback(DialogListener.OnTimeOutCallback callback) {
        timeOutCallback = callback;
    }

    public void setCanCancel(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setMessage(String msg) {
        binding.tvText.setText(msg);
        // A null or empty message hides the text view rather than leaving a blank line.
        binding.tvText.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows msg; a timeout above zero closes the dialog after that many milliseconds. With
     * resetTimeout false, a timeout already running keeps its end time.
     */
    public void showMessage(String msg, long timeout, boolean resetTimeout) {
        setMessage(msg);
        if (!isShowing()) show();
        // Example: showMessage(a, 5000, true) at 0 ms, then showMessage(b, 5000, false) at 2000
        // ms, keeps the close at 5000 ms; with true the close moves to 7000 ms. A timeout of 0 or
        // less leaves any running timer untouched.
        if (timeout > 0 && (resetTimeout || !timeoutPending)) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeout);
            timeoutPending = true;
        }
    }

    @Override
    public void dismiss() {
        // The timer is cleared before super.dismiss, so a close from the timer, the user or the
        // caller never leaves a later timeout to fire.
        handler.removeCallbacks(timeoutRunnable);
        timeoutPending = false;
        super.dismiss();
    }

    private String text(@StringRes int msgRes) {
        return getContext().getString(msgRes);
    }

    public void showMessage(@StringRes int msgRes) {
        showMessage(text(msgRes), 0, true);
    }

    public void showWithTimeout(@StringRes int msgRes, long timeout) {
        showMessage(text(msgRes), timeout, true);
    }

    public void setDismissible(boolean dismissible) {
        setCanCancel(dismissible);
    }

    public void updateMessage(String msg) {
        setMessage(msg);
    }

    public void updateMessageRes(@StringRes int msgRes) {
        setMessage(text(msgRes));
    }

    public void showMessageRes(@StringRes int msgRes) {
        showMessage(msgRes);
    }

    public void showMessageWithDelay(String msg, long timeout) {
        showMessage(msg, timeout, true);
    }

    public void showMessageResWithDelay(@StringRes int msgRes, long timeout) {
        showMessage(text(msgRes), timeout, true);
    }

    public void showMessageResWithReset(@StringRes int msgRes, long timeout, boolean resetTimeout) {
        showMessage(text(msgRes), timeout, resetTimeout);
    }

    public void applyCancelable(boolean cancelable) {
        setCanCancel(cancelable);
    }

    public void setLoadingMessage(String msg) {
        setMessage(msg);
    }

    public void setLoadingMessageRes(@StringRes int msgRes) {
        setMessage(text(msgRes));
    }

    public void showLoadingMessage(String msg) {
        showMessage(msg, 0, true);
    }

    public void showLoadingMessageRes(@StringRes int msgRes) {
        showMessage(msgRes);
    }

    public void showLoadingMessageDelayed(String msg, long timeout) {
        showMessage(msg, timeout, true);
    }

    public void showLoadingMessageResDelayed(@StringRes int msgRes, long timeout) {
        showMessage(text(msgRes), timeout, true);
    }

    public void showLoadingMessageResDelayedReset(@StringRes int msgRes, long timeout, boolean resetTimeout) {
        showMessage(text(msgRes), timeout, resetTimeout);
    }
}
