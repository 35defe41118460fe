package com.rd.tengfei.dialog;

import android.content.Context;

/**
 * The {@link WaitDialog} as the device screens call it: shown with a message and a timeout,
 * whose timer a screen restarts while data keeps coming.
 */
public class WaitDialog1 extends WaitDialog {
    public WaitDialog1(Context context) {
        super(context);
    }

    public void showDialog(String msg, long timeout) {
        showMessage(msg, timeout, true);
    }

    public void showWithTimeout(String msg, long timeout) {
        showMessage(msg, timeout, true);
    }

    public void show(String msg, long timeout) {
        showMessage(msg, timeout, true);
    }

    /**
     * Starts the timeout again from now, if the dialog is showing.
     */
    public void resetTimeout(long timeout) {
        if (isShowing()) showMessage(binding.tvText.getText().toString(), timeout, true);
    }

    public void resetTimeOut(long timeout) {
        resetTimeout(timeout);
    }

    public void setTimeout(long timeout) {
        resetTimeout(timeout);
    }

    public void setProgressText(String text) {
        setMessage(text);
    }

    public void setOnTimeOutCallback(DialogListener.OnTimeOutCallback callback) {
        setTimeOutCallback(callback);
    }

    public void setTimeOutListener(DialogListener.OnTimeOutCallback callback) {
        setTimeOutCallback(callback);
    }

    public void setCancelOutside(boolean cancelable) {
        setCanCancel(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCanCancel(cancelable);
    }

    public void setTouchCancelable(boolean cancelable) {
        setCanCancel(cancelable);
    }

    public void setCancelEnable(boolean cancelable) {
        setCanCancel(cancelable);
    }
}
