/*
 * Shows a message with confirm and cancel buttons and reports one boolean to a single listener.
 * Both buttons go through answer, which dismisses the dialog before calling back. A back press
 * goes through the cancel listener and reports false. The various text and listener setters are
 * aliases that write the same view or field, so the last one called wins.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.StringRes;

import com.rd.tengfei.bdnotification.databinding.DialogSelectBinding;

/**
 * A question with cancel and confirm buttons. Both close the dialog; the listener hears true for
 * confirm and false for cancel (also when the dialog is cancelled with back).
 */
public class SelectDialog extends Dialog {
    public DialogSelectBinding binding;
    private OnSelectListener onSelectListener;

    public SelectDialog(Context context) {
        super(context);
        binding = DialogSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.confirmText.setOnClickListener(v -> answer(true));
        binding.cancelText.setOnClickListener(v -> answer(false));
        setOnCancelListener(d -> {
            if (onSelectListener != null) onSelectListener.onSelect(false);
        });
    }

    /**
     * dismiss does not fire the cancel listener, so a button press reports exactly once, with its
     * own value.
     */
    private void answer(boolean confirmed) {
        dismiss();
        if (onSelectListener != null) onSelectListener.onSelect(confirmed);
    }

    public void setMessage(String message) {
        binding.messageText.setText(message);
    }

    public void setMessageRes(@StringRes int res) {
        binding.messageText.setText(res);
    }

    public void setContentText(@StringRes int res) {
        setMessageRes(res);
    }

    public void setConfirmText(String text) {
        binding.confirmText.setText(text);
    }

    /**
     * Skips show when the dialog is already visible, so repeated calls still leave one window.
     */
    public void showDialog() {
        if (!isShowing()) show();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnConfirm(OnSelectListener listener) {
        setOnSelectListener(listener);
    }

    public void setOnResultListener(OnSelectListener listener) {
        setOnSelectListener(listener);
    }

    public interface OnSelectListener {
        void onSelect(boolean confirmed);
    }
}
